/*
 * Checks the balance card on home and the PeriodData it shows. The first test puts an account with
 * a closed and an open billing period into the shared app state, calls refresh, and reads each
 * row's value and caption as the chevron flips the open row between dollars and days. The second
 * test checks the projected balance and a Parcel round trip without any UI. The third test picks
 * the second account in the drawer and follows it into daily usage and the shop, all sharing one
 * app state.
 */
package nz.co.alvorio.android.ui.dashboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.BillingPeriod;
import nz.co.alvorio.android.model.PeriodList;
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.shop.ShopActivity;
import nz.co.alvorio.android.ui.widget.ProductItem;
import periodrow.PeriodRowToggle;

/** Home's balance card: a closed period shows its bill, an open one its dollars, and the chevron flips open rows to days and back. */
@RunWith(RobolectricTestRunner.class)
public class BalanceRowsTest {

    @Test public void closedBillOpenDollarsFlipToDaysAndBack() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The balance card is the fragment in home's main container right after setup.
        BalanceFragment balance = (BalanceFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        BillingPeriod closed = new BillingPeriod();
        closed.setClosed(true);
        closed.setTotalValue(96.5f);
        BillingPeriod open = new BillingPeriod();
        open.setCurrent(true);
        open.setStartDate(new Date(0));
        open.setEndDate(new Date(TimeUnit.DAYS.toMillis(29)));
        open.setShopperDollarBalance(42.5f);
        open.setTotalValue(60f);
        open.setUtilityCost(90f);
        open.setCoveredUtilityCost(30f);
        // dayBalance is set directly on the field; it is what the open row shows as "12 days" once
        // flipped.
        open.dayBalance = 12;
        PeriodList periods = new PeriodList();
        periods.add(closed);
        periods.add(open);
        Account account = new Account();
        account.setAccountNumber("1");
        account.setBillingPeriods(periods);
        app.appState.setSelectedAccount(account);
        // refresh is called by hand so the rows are rebuilt from the account just set.
        balance.refresh();

        // The app state hands back the same PeriodList instance the account holds, not a copy.
        assertSame(periods, app.appState.getBillingPeriods());
        assertEquals(2, balance.periodList.getCount());
        View closedRow = balance.periodList.getViewAt(0);
        View openRow = balance.periodList.getViewAt(1);
        assertEquals("$96.50", text(closedRow, R.id.period_value));
        assertEquals(home.getString(R.string.periodRow_closed), text(closedRow, R.id.period_caption));
        // The open row shows its shopper dollar balance, 42.5 as "$42.50", not its total value of
        // 60.
        assertEquals("$42.50", text(openRow, R.id.period_value));
        // Redrawn without the flip, the closed row still shows its bill.
        ((PeriodRowToggle) closedRow.getTag()).animateExpansion(false);
        assertEquals("$96.50", text(closedRow, R.id.period_value));
        assertEquals(home.getString(R.string.periodRow_closed), text(closedRow, R.id.period_caption));

        openRow.findViewById(R.id.period_chevron).performClick();
        // Idling advances the looper clock by one second so the flip animation's posted steps run
        // before the text is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("12 days", text(openRow, R.id.period_value));
        // The flip is recorded once in the presenter's shared period state, yet the closed row
        // keeps showing dollars.
        assertTrue(balance.presenter.periodState.showingDays);
        assertEquals("$96.50", text(closedRow, R.id.period_value));

        openRow.findViewById(R.id.period_chevron).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("$42.50", text(openRow, R.id.period_value));
        assertFalse(balance.presenter.periodState.showingDays);
    }

    /** A period whose whole cost is covered keeps its day balance; a period read back from a parcel keeps its fields and credit. */
    @Test public void coveredCostProjectsTheDayBalanceAndAPeriodSurvivesAParcel() {
        BillingPeriod covered = new BillingPeriod();
        covered.setPeriodId(7);
        covered.setCurrent(true);
        covered.setStartDate(new Date(0));
        covered.setEndDate(new Date(TimeUnit.DAYS.toMillis(29)));
        covered.setUtilityCost(90f);
        covered.setCoveredUtilityCost(90f);
        covered.setCoveredDays(10);
        covered.setTotalValue(60f);
        covered.dayBalance = 12;
        PeriodData data = new PeriodData();
        data.period = covered;
        data.credit = 5f;
        // With utility cost 90 fully covered (90 of 90), the projected balance is the day balance
        // of 12, and the credit of 5 does not change it.
        assertEquals(12, data.getProjectedBalance(), 0);

        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Reading must restart at position 0; after writing, the position sits at the end of the
        // data.
        parcel.setDataPosition(0);
        PeriodData read = PeriodData.CREATOR.createFromParcel(parcel);
        assertEquals(5f, read.credit, 0);
        assertEquals(7, read.period.getPeriodId());
        assertEquals(new Date(TimeUnit.DAYS.toMillis(29)), read.period.getEndDate());
        assertEquals(90f, read.period.getCoveredUtilityCost(), 0);
        assertEquals(12, read.period.dayBalance, 0);
        // isCurrent on the read copy reflects the current flag that survived the parcel.
        assertTrue(read.isCurrent());
    }

    /** Demo account 1000002, picked in the drawer, has its period rows, its daily bars, and Cover this period adds a line. */
    @Test public void theSecondDemoAccountHasItsPeriodsDaysAndCover() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // settle advances 10 ms of looper time and sleeps 10 ms in each of 30 rounds, so both
        // posted and delayed work can finish.
        settle();
        shadowOf(home.drawerAccounts).populateItems();
        // populateItems builds the account list's item views, so position 1, the second account,
        // can be clicked.
        shadowOf(home.drawerAccounts).performItemClick(1);
        settle();
        BalanceFragment balance = (BalanceFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("1000002", app.appState.getSelectedAccount().getAccountNumber());
        assertEquals(2, balance.periodList.getCount());

        ListView menu = home.findViewById(R.id.drawer_menu);
        shadowOf(menu).populateItems();
        shadowOf(menu).performItemClick(1);
        settle();
        assertEquals(3, ((DailyUsageFragment) home.getDailyUsageFragment()).usageGraph.getChildCount());

        // The shop is a separate activity, but it reads the same application state and cart as
        // home.
        ListView shop = Robolectric.buildActivity(ShopActivity.class).setup().get().findViewById(R.id.shop_list_view);
        settle();
        ProductItem topUp = (ProductItem) shop.getAdapter().getView(shop.getCount() - 1, null, shop);
        topUp.findViewById(R.id.product_cover_period).performClick();
        // After Cover this period is tapped, the last product is set to 35 dollars and is marked
        // purchased in the shared cart.
        assertEquals(35.0, topUp.product.getDollars(), 0.001);
        assertTrue(app.appState.getCart().isPurchased(topUp.product));
    }

    private static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /**
     * Reads a row's text by id; a missing id or a view that is not a TextView throws, failing the
     * test.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
