/*
 * Checks the dashboard shown instead of home for accounts that need a meter reading. The first
 * test flags the customer's first account, clicks it in home's drawer and captures the intent home
 * starts. It builds the dashboard from that intent and checks its title, offer pager, purchase,
 * alert and button. The second test sets a bare account directly in the app state to cover the
 * other title and the return to home. Both read and change the AppState held by the application
 * component, so an account changed there is what the next activity sees.
 */
package nz.co.alvorio.android.ui.dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.meter.MeterReadingDoneActivity;

/** An account that needs a meter reading: home opens the no-info dashboard with the account's alert; its button opens the reading-done screen. */
@RunWith(RobolectricTestRunner.class)
public class NoInfoDashboardTest {

    @Test public void homeOpensTheDashboardAndItsMeterButton() {
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).getComponent().appState.get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home loads the selected account's products; the dashboard offers them.
        nz.co.alvorio.android.ui.timeline.TimelineTest.waitFor(() -> home.getDataProvider().isLoaded(nz.co.alvorio.android.core.DataProvider.DataType.PRODUCT_DATA));
        // The flag is set on the shared account before the drawer click, so home decides on the
        // already-flagged account and starts the dashboard.
        Account account = state.getCustomer().getAccounts().get(0);
        account.setInE322State(true);
        ListView accounts = home.drawerAccounts;
        accounts.performItemClick(accounts, 0, 0);
        // Home finishes itself after starting the dashboard, so it does not stay on the back
        // stack.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NoInfoDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // Built from the captured intent, so the dashboard gets whatever extras home put there.
        NoInfoDashboardActivity activity = Robolectric.buildActivity(NoInfoDashboardActivity.class, next).setup().get();
        NoInfoDashboardFragment fragment = (NoInfoDashboardFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(activity.getString(R.string.no_info_e322_title), fragment.titleView.getText().toString());
        assertEquals(View.VISIBLE, fragment.actionButton.getVisibility());
        // The title and the later consumer-id extra both carry 501, tying the screen to one
        // property.
        assertEquals("Property 501", activity.getTitle().toString());
        assertEquals(3, fragment.pager.getAdapter().getCount());
        // instantiateItem gives the view for page 0, and it is cast to a ProductItem; clicking its
        // action button must mark that product as purchased in the shared cart.
        nz.co.alvorio.android.ui.widget.ProductItem offer = (nz.co.alvorio.android.ui.widget.ProductItem) fragment.pager.getAdapter().instantiateItem(fragment.pager, 0);
        offer.findViewById(R.id.product_action).performClick();
        assertTrue(state.getCart().isPurchased(offer.product));
        // Thirty idle rounds of 10 ms let the alert load and post back before the alert view is
        // checked.
        for (int i = 0; i < 30; i++) { ShadowLooper.idleMainLooper(); try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); } }
        assertEquals(View.VISIBLE, fragment.alertView.getVisibility());
        assertEquals("Planned outage", ((TextView) activity.findViewById(R.id.alert_title)).getText().toString());

        fragment.actionButton.performClick();
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeterReadingDoneActivity.class.getName(), done.getComponent().getClassName());
        // The default 0 means a missing extra fails the check rather than passing by accident.
        assertEquals(501, done.getIntExtra("extra_consumer_id", 0));
    }

    /** Without the reading state the button hides; an account with reviews goes back to home. */
    @Test public void otherStatesHideTheButtonOrReturnHome() {
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).getComponent().appState.get();
        // A fresh account with only a number is neither flagged nor loaded with products, so the
        // dashboard falls back to the plain title, hides the button and has no pages.
        Account account = new Account();
        account.setAccountNumber("1");
        state.setSelectedAccount(account);
        NoInfoDashboardActivity activity = Robolectric.buildActivity(NoInfoDashboardActivity.class).setup().get();
        NoInfoDashboardFragment fragment = (NoInfoDashboardFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(activity.getString(R.string.no_info_title), fragment.titleView.getText().toString());
        assertEquals(View.GONE, fragment.actionButton.getVisibility());
        assertEquals(0, fragment.pager.getAdapter().getCount());

        // The same account object, still selected, gains a review; the next dashboard then starts
        // home on the dashboard nav id and finishes straight away.
        account.setAccountReviews(Collections.singletonList("review"));
        NoInfoDashboardActivity reviewed = Robolectric.buildActivity(NoInfoDashboardActivity.class).setup().get();
        Intent home = shadowOf(reviewed).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(R.id.nav_dashboard, home.getIntExtra(HomeActivity.EXTRA_NAV_ID, 0));
        assertTrue(reviewed.isFinishing());
    }
}
