/*
 * Drives home's insights card under Robolectric: home is built, queued work is settled, and the
 * test walks from the balance fragment to its insights child, then to the legend, the usage-circle
 * legend and the stats fragment. The legend's text is read as a baseline account number. It is
 * checked again after a load error, after an account-update event posted on the application's
 * event bus, after a drawer account click and after a pick in a separately built chooser. All of
 * these reach the legend through shared application state, so the steps must run in this order.
 */
package nz.co.alvorio.android.ui.dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import events.AccountUpdatedEvent;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.ShoppingCart;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity;
import nz.co.alvorio.android.ui.widget.usagecircle.UsageCircleLegend;

/** Home's insights card: the legend shows the account and holds its usage legend, keeps it on a failed load and reloads on an account update, as a switch in the drawer or the chooser posts. */
@RunWith(RobolectricTestRunner.class)
public class InsightsTest {

    @Test public void legendShowsTheAccountAndReloadsOnUpdate() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BalanceFragment balance = (BalanceFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The insights fragment is a child of the balance fragment; queued main-looper work is run
        // first so the lookup below finds it.
        settle();
        InsightsFragment insights = (InsightsFragment) balance.getChildFragmentManager().findFragmentById(R.id.insights_container);
        InsightsGraphLegend legend = insights.insightsLegendButton.getInsightsGraphLegend();
        assertNotNull(legend.getAccount());
        // Captured as the baseline; the error and update checks below expect this same number
        // back.
        String number = legend.getAccount().accountNumber;
        assertEquals(number, legend.getText().toString());
        UsageCircleLegend usage = insights.getView().findViewById(R.id.usage_circle_legend);
        assertSame(usage, usage.getLegendHolder().legendContainer);
        InsightsStatsFragment stats = (InsightsStatsFragment) insights.getChildFragmentManager().findFragmentById(R.id.insights_stats_container);
        assertSame(stats, stats.presenter.getFragment());

        // The presenter is fed an error directly; the legend must keep showing the account it
        // already had.
        insights.presenter.onError(new RuntimeException("offline"));
        assertEquals(number, legend.getText().toString());

        // The legend's account is cleared and an update with an empty cart and 0 is posted; after
        // settling, the legend must show the same number again, so the update reloads the account
        // rather than leaving it empty.
        legend.setAccount(null);
        app.component.eventBusProvider.get().post(new AccountUpdatedEvent(new ShoppingCart(), 0));
        settle();
        assertEquals(number, legend.getText().toString());

        // Drawer position 1 selects the second account, whose number the legend must then show.
        home.drawerAccounts.performItemClick(home.drawerAccounts, 1, 1);
        settle();
        assertEquals("1000002", legend.getText().toString());

        // The chooser is a separate activity with no link to home, yet picking its first item
        // changes home's legend, so the switch travels through shared state or the bus.
        SwitchAccountActivity chooser = Robolectric.buildActivity(SwitchAccountActivity.class).setup().get();
        ListView list = chooser.findViewById(R.id.switch_account_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(0);
        settle();
        assertEquals("1000001", legend.getText().toString());
    }

    /**
     * Runs 50 rounds of main-looper idling with a 10 ms sleep each, about half a second, so work
     * finishing off the main thread can post back; an interrupt fails the test instead of being
     * ignored.
     */
    private static void settle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
