/*
 * Drives the home screen under Robolectric. One test follows the launcher into home and checks the
 * injected instances. The other walks through the header, the drawer, the account and property
 * choosers and the rates selector, using idle to wait for loads.
 */
package app.injection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.login.StartActivity;
import nz.co.alvorio.android.ui.rates.YourRatesActivity;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity;

/** Signed in without a PIN, the launcher opens home, which the component fills from the app graph. */
@RunWith(RobolectricTestRunner.class)
public class HomeInjectionTest {

    @Test public void launcherReachesAnInjectedHome() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        // A saved access token makes the start screen treat the app as signed in.
        app.appState.accessToken = "token";
        app.appState.save();
        // Only create runs, which is enough for the start screen to launch its next activity.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Home is built from the same intent the start screen produced, again with create only.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).create().get();
        AppComponent2 component = app.getComponent();
        assertSame(app.getDataProvider(), home.getDataProvider());
        assertSame(component.customerRepository.get(), home.getCustomerInteractor().customerRepository);
        assertSame(component.initialSetupManager.get(), home.getInitialSetupManager());
        assertNotNull(home.getTimeoutDetector());
        // A presenter on the account selector shows that the nested view was filled as well.
        assertNotNull(home.getAccountSelector().getPresenter());
    }

    /** Demo customer: 1000001 has one property, 1000002 two; the header, drawer and choosers follow the pick. */
    @Test public void headerDrawerAndChoosersFollowTheSelection() {
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).getComponent().appState.get();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TextView header = home.findViewById(R.id.textView1);
        // The header and alert are filled only after queued main-looper work runs, so idle comes
        // before reading them.
        idle();
        assertEquals("Property 501", header.getText().toString());
        assertEquals(View.VISIBLE, home.alertView.getVisibility());
        assertEquals("Planned outage", ((TextView) home.findViewById(R.id.alert_title)).getText().toString());

        home.onSupportNavigateUp();
        // Forty 20 ms steps advance the looper clock and drive the drawer's scroll until it has
        // settled open.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            home.drawer.computeScroll();
        }
        assertTrue(home.drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(4, home.drawerAccounts.getAdapter().getCount());
        assertTrue(((ListView) home.findViewById(R.id.drawer_menu)).getAdapter().getCount() > 0);

        home.findViewById(R.id.image).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(SwitchAccountActivity.class.getName(), chooser.getComponent().getClassName());
        pick(chooser, 1);
        assertEquals("1000002", state.getSelectedAccount().getAccountNumber());
        // Cycling the lifecycle makes home read the new selection, after which the header shows
        // the second account's property count.
        controller.pause().stop().start().resume();
        idle();
        assertEquals("2 properties", header.getText().toString());

        home.findViewById(R.id.button).performClick();
        Intent properties = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(1, properties.getIntExtra(SwitchAccountActivity.EXTRA_SELECTION_TYPE, 0));
        pick(properties, 1);
        // The result comes back with null data, so the property shown next cannot come from the
        // returned intent.
        shadowOf(home).receiveResult(properties, android.app.Activity.RESULT_OK, null);
        assertEquals("Property 602", ((TextView) home.findViewById(R.id.view_property_text)).getText().toString());
        assertEquals(View.VISIBLE, home.propertySelector.getVisibility());

        YourRatesActivity rates = Robolectric.buildActivity(YourRatesActivity.class).setup().get();
        View selector = rates.findViewById(R.id.property_selector);
        // Only a change of visibility is checked, whichever way the tap toggles it.
        int before = selector.getVisibility();
        rates.findViewById(R.id.property_field).performClick();
        assertNotEquals(before, selector.getVisibility());
    }

    private static void pick(Intent intent, int position) {
        SwitchAccountActivity chooser = Robolectric.buildActivity(SwitchAccountActivity.class, intent).setup().get();
        ListView list = chooser.findViewById(R.id.switch_account_list);
        // populateItems lays out the list rows so that the item click can be performed, and the
        // chooser must finish after the pick.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        assertTrue(chooser.isFinishing());
    }

    private static void idle() {
        // Thirty rounds of draining the main looper, with real 10 ms sleeps between them, give
        // work on other threads time to post back. An interrupt fails the test.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
