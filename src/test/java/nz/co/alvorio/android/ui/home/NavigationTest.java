/*
 * Walks the app's navigation from the launcher. demoHome goes from the start screen to the intro,
 * taps the demo link and builds the home it starts. drawer clicks a menu position and returns the
 * class of any started activity, or null when home swapped a fragment in place. click does the
 * same for settings preferences by key. The tests cover drawer entries, nav-id intents, settings,
 * account-state routing, Play update sheets and one-time screens. The application instance and its
 * component are shared: tests set fakes and preferences on it before building screens, so those
 * must be set first.
 */
package nz.co.alvorio.android.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.ui.contactus.ContactUsActivity;
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment;
import nz.co.alvorio.android.ui.dashboard.BalanceFragment;
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity;
import nz.co.alvorio.android.ui.help.HelpFragment;
import nz.co.alvorio.android.ui.legal.LegalActivity;
import nz.co.alvorio.android.ui.login.StartActivity;
import nz.co.alvorio.android.ui.moving.MovingActivity;
import nz.co.alvorio.android.ui.changepayment.ChangePaymentDateActivity;
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsActivity;
import nz.co.alvorio.android.ui.rates.YourRatesActivity;
import nz.co.alvorio.android.ui.register.IntroActivity;
import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment;
import nz.co.alvorio.android.ui.settings.MainPreferenceActivity;
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog;
import nz.co.alvorio.android.ui.shop.ShopActivity;
import nz.co.alvorio.android.ui.smarttariff.SmartTariffFragment;
import nz.co.alvorio.android.ui.smarttariff.SmartTariffGraphFragmentOld;
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity;
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesActivity;
import nz.co.alvorio.android.ui.timeline.TimelineActivity;
import nz.co.alvorio.android.ui.walkthrough.WalkthroughActivity;
import nz.co.alvorio.android.ui.welcome.WelcomeActivity;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity;

/** Every screen opens from the launcher through the demo link: drawer, nav ids, settings entries and account states. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The application's component is where tests set the app updater and shared preferences before
     * home reads them.
     */
    private final AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();

    /** Launcher, intro, demo link: the home it opens, loaded. */
    private ActivityController<HomeActivity> demoHome() {
        // The start activity is only created, which is enough for it to start the intro; that
        // intent then builds the intro.
        Intent intro = shadowOf(Robolectric.buildActivity(StartActivity.class).create().get()).getNextStartedActivity();
        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.fragment_intro_textview_demomode).performClick();
        // The home is built from the intent the demo link started, then idled so its loads finish
        // before the caller uses it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(introActivity).getNextStartedActivity()).setup();
        idle();
        return home;
    }

    private static String drawer(HomeActivity home, int position) {
        // populateItems makes the list lay out its rows, which the shadow's item click needs.
        ListView menu = home.findViewById(R.id.drawer_menu);
        shadowOf(menu).populateItems();
        shadowOf(menu).performItemClick(position);
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Drawer positions: 0 balance, 1 daily usage and 7 smart tariff swap fragments inside home
     * (null result), while 2 to 6 start the timeline, shop, rates, contact-us and settings
     * activities.
     */
    @Test public void drawerEntriesOpenTheirScreensAndBackReturnsHome() {
        HomeActivity home = demoHome().get();
        assertTrue(screen(home) instanceof BalanceFragment);
        assertTrue(drawer(home, 1) == null && screen(home) instanceof DailyUsageFragment);
        assertNull(drawer(home, 0));
        assertTrue(screen(home) instanceof BalanceFragment);
        assertEquals(TimelineActivity.class.getName(), drawer(home, 2));
        assertEquals(ShopActivity.class.getName(), drawer(home, 3));
        assertEquals(YourRatesActivity.class.getName(), drawer(home, 4));
        assertEquals(ContactUsActivity.class.getName(), drawer(home, 5));
        assertEquals(MainPreferenceActivity.class.getName(), drawer(home, 6));
        assertFalse(home.isFinishing());

        assertNull(drawer(home, 7));
        assertTrue(screen(home) instanceof SmartTariffFragment);
        // activeScreen must track the fragment actually in the container.
        assertSame(screen(home), home.activeScreen);
        SmartTariffGraphFragmentOld graph = (SmartTariffGraphFragmentOld) screen(home).getChildFragmentManager().findFragmentById(R.id.smart_tariff_graph);
        // The old smart tariff graph's first data set holds 7 entries.
        assertEquals(7, graph.barChart.getData().getDataSetByIndex(0).getEntryCount());
        // Back from smart tariff returns to the balance screen instead of leaving home.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(screen(home) instanceof BalanceFragment);

        // A nav id in the intent opens its screen over the dashboard.
        HomeActivity named = Robolectric.buildActivity(HomeActivity.class, HomeActivity.newIntent(app, R.id.nav_smart_tariff)).setup().get();
        idle();
        assertTrue(screen(named) instanceof SmartTariffFragment);
    }

    /** Timeline from the drawer before home has its account opens without a crash. */
    @Test public void timelineOpensBeforeHomeHasItsAccount() {
        // The activity is only created, so its account load has not run when the timeline entry is
        // clicked; the test passes if building the timeline throws nothing.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).create().get();
        ListView menu = home.findViewById(R.id.drawer_menu);
        shadowOf(menu).populateItems();
        shadowOf(menu).performItemClick(2);
        Robolectric.buildActivity(TimelineActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        idle();
    }

    @Test public void settingsEntriesOpenTheirScreens() {
        HomeActivity home = demoHome().get();
        // Built here because drawer only returns the class name, and the activity below needs a
        // full intent.
        Intent settings = new Intent(app, MainPreferenceActivity.class);
        assertEquals(settings.getComponent().getClassName(), drawer(home, 6));
        MainPreferenceActivity activity = Robolectric.buildActivity(MainPreferenceActivity.class, settings).setup().get();
        assertEquals(SwitchYourMatesActivity.class.getName(), click(activity, "switch_your_mates"));
        assertEquals(LegalActivity.class.getName(), click(activity, "legal"));
        // Help and send feedback replace the settings content instead of starting activities; back
        // pops each one before the next key is looked up.
        assertNull(click(activity, "help"));
        assertTrue(content(activity) instanceof HelpFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNull(click(activity, "send_feedback"));
        assertTrue(content(activity) instanceof SendFeedbackFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();

        // The result is ignored; later keys are looked up in whatever fragment then holds the
        // content.
        click(activity, "account_details");
        assertEquals(PaymentOptionsActivity.class.getName(), click(activity, "payment_options"));
        assertEquals(ChangePaymentDateActivity.class.getName(), click(activity, "change_payment_date"));
        assertEquals(MovingActivity.class.getName(), click(activity, "moving"));
        assertNull(click(activity, "payment_method"));
        // The payment method entry shows a dialog tagged with its simple class name rather than
        // starting an activity.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PaymentMethodSelectionDialog.class.getSimpleName()));
    }

    private static Fragment content(MainPreferenceActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String click(MainPreferenceActivity activity, String key) {
        // Idling first lets pending fragment transactions finish, so findPreference runs on the
        // fragment now in the content.
        idle();
        ((PreferenceFragmentCompat) content(activity)).findPreference(key).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Demo accounts 1000003 (no active property yet) and 1000004 (E322) get their own screens instead of home; an E322 account with reviews stays on home. */
    @Test public void switchingOverAndE322AccountsOpenTheirScreens() {
        HomeActivity home = demoHome().get();
        // Index 3 is the E322 account; with a review it must leave home running.
        home.getAppState().getCustomer().getAccounts().get(3).setAccountReviews(java.util.Collections.singletonList("review"));
        home.drawerAccounts.performItemClick(home.drawerAccounts, 3, 3);
        assertFalse(home.isFinishing());
        // Reviews cleared again so the later switch to index 3 routes to the dashboard.
        home.getAppState().getCustomer().getAccounts().get(3).setAccountReviews(null);
        // Index 2 has no active property yet, so home starts switching-over and finishes.
        home.drawerAccounts.performItemClick(home.drawerAccounts, 2, 2);
        Intent switching = shadowOf(home).getNextStartedActivity();
        assertEquals(SwitchingYouOverActivity.class.getName(), switching.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The selected account is still the one from index 2, so a fresh home starts
        // switching-over again at once.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertEquals(SwitchingYouOverActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.drawerAccounts.performItemClick(again.drawerAccounts, 3, 3);
        assertEquals(NoInfoDashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Switching to the E322 account also moves the current property to consumer 801.
        assertEquals(801, again.getAppState().getCurrentProperty().getConsumerId());
        // Switching to an account that has a property goes on to home.
        ActivityController<SwitchingYouOverActivity> over = Robolectric.buildActivity(SwitchingYouOverActivity.class, switching).setup();
        over.get().findViewById(R.id.switching_switch_account).performClick();
        SwitchAccountActivity chooser = Robolectric.buildActivity(SwitchAccountActivity.class, shadowOf(over.get()).getNextStartedActivity()).setup().get();
        ListView accounts = chooser.findViewById(R.id.switch_account_list);
        shadowOf(accounts).populateItems();
        shadowOf(accounts).performItemClick(0);
        // Cycling the lifecycle makes switching-over run its restart and resume steps after the
        // chooser pick at index 0; with that account it starts home and finishes.
        over.pause().stop().restart().start().resume();
        assertEquals(HomeActivity.class.getName(), shadowOf(over.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(over.get().isFinishing());
    }

    @Test public void homeShowsTheUpdateSheetsThatPlayReportsUnlessSnoozed() {
        FakeAppUpdateManager fake = new FakeAppUpdateManager(app);
        // The fake reports an update with version code 2; the component's updater is swapped
        // before demoHome so home uses the fake.
        fake.setUpdateAvailable(2);
        app.component.setAppUpdater(() -> (AppUpdateManager) fake);
        ActivityController<HomeActivity> controller = demoHome();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        Fragment sheet = fragments.findFragmentByTag("update");
        assertNotNull(sheet);
        ((androidx.fragment.app.DialogFragment) sheet).requireDialog().findViewById(R.id.update_available_snooze).performClick();
        idle();
        controller.pause().stop().start().resume();
        idle();
        assertNull(fragments.findFragmentByTag("update"));

        // A flexible update is carried through acceptance and a finished download; the next resume
        // must then show the install sheet.
        fake.startUpdateFlowForResult(fake.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, controller.get(), 0);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        controller.pause().stop().start().resume();
        idle();
        assertNotNull(fragments.findFragmentByTag("installUpdate"));
    }

    /** The welcome after the first sign-in and the walkthrough on a shopper's first shop each open once. */
    @Test public void welcomeAndWalkthroughOpenOnce() {
        // The flag is set before home is built, and home then starts the welcome screen.
        app.component.sharedPreferences.get().edit().putBoolean("hasPreviouslyLoggedIn", true).commit();
        HomeActivity home = demoHome().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Account index 1 is selected before the shop opens, and the first shop then starts the
        // walkthrough.
        home.drawerAccounts.performItemClick(home.drawerAccounts, 1, 1);
        Intent shop = new Intent(app, ShopActivity.class);
        assertEquals(shop.getComponent().getClassName(), drawer(home, 3));
        ShopActivity first = Robolectric.buildActivity(ShopActivity.class, shop).setup().get();
        assertEquals(WalkthroughActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second home and a second shop start nothing, so both screens show only once.
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertNull(shadowOf(Robolectric.buildActivity(ShopActivity.class, shop).setup().get()).getNextStartedActivity());
    }

    private static void idle() {
        // Thirty rounds of 10 ms, about 0.3 s, a shorter wait than the other tests' settle.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
