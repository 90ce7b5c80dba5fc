/*
 * Tests home's mini statement on the balance screen. The setup builds home, selects an account
 * with a closed period 11 and a current period 12 totalling 60, refreshes the balance fragment and
 * settles so the statement can load. The tests read the mini-statement child fragment from the
 * balance fragment and check the shown products, totals and the powerpacks screen its button
 * opens. They also feed results straight into a subscriber built on the fragment's presenter, swap
 * the selected account, and recreate the activity. The controller, balance fragment and current
 * period are kept in fields so tests can recreate home, look the fragment up again, or change the
 * period after loading.
 */
package nz.co.alvorio.android.ui.dashboard.ministatements;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.interactor.MiniStatementSubscriber;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.BillingPeriod;
import nz.co.alvorio.android.model.PeriodList;
import nz.co.alvorio.android.model.ministatement.ProductsUsedP4;
import nz.co.alvorio.android.model.ministatement.UsedProductP4;
import nz.co.alvorio.android.ui.dashboard.BalanceFragment;
import nz.co.alvorio.android.ui.home.HomeActivity;

/** Home's mini statement: the current period's products and total (demo data), and its button's powerpacks list. */
@RunWith(RobolectricTestRunner.class)
public class MiniStatementTest {

    /**
     * Kept so a test can recreate home through the same controller.
     */
    private org.robolectric.android.controller.ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private BalanceFragment balance;
    /**
     * Kept so the mismatch test can change the period the statement was loaded for.
     */
    private BillingPeriod current;

    @Before public void homeWithPeriods() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        balance = (BalanceFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        BillingPeriod closed = new BillingPeriod();
        closed.setClosed(true);
        closed.setPeriodId(11);
        current = new BillingPeriod();
        current.setCurrent(true);
        current.setPeriodId(12);
        current.setTotalValue(60f);
        PeriodList periods = new PeriodList();
        periods.add(closed);
        periods.add(current);
        Account account = new Account();
        account.setAccountNumber("1000001");
        account.setBillingPeriods(periods);
        // The account must be selected before the refresh, which rebuilds the balance screen for
        // whatever account is then selected.
        app.appState.setSelectedAccount(account);
        balance.refresh();
        settle();
    }

    @Test public void listsThePeriodsProductsAndTotalAndItsButtonOpensThePowerpacks() {
        MiniStatementP4Fragment.Views views = statement().getBinding().getBindings();
        assertEquals(View.VISIBLE, views.getContent().getVisibility());
        assertEquals(home.getString(R.string.powerCurrentStatementPowerProductsUsedHeader), views.getProducts().titleView.getText().toString());
        // Two product rows are shown. The total 60.00 matches the current period's total value of
        // 60, so the total comes from the period while the rows come from the loaded statement.
        assertEquals(2, views.getProducts().productsContainer.getChildCount());
        assertEquals("Powerpack 10", text(views.getProducts().productsContainer.getChildAt(0), R.id.product_name));
        assertEquals("60.00", views.getTotal().getText().toString());
        assertTrue(views.getCredits().getText().toString().contains("5.00"));

        // The button replaces the activity content with the powerpacks fragment, which is then
        // found at android.R.id.content rather than in the balance fragment.
        home.findViewById(R.id.mini_statement_button_action).performClick();
        settle();
        PowerpacksUsedP4Fragment powerpacks = (PowerpacksUsedP4Fragment) home.getSupportFragmentManager().findFragmentById(android.R.id.content);
        MiniStatementProductContainer list = powerpacks.requireView().findViewById(R.id.powerpacks_used_list);
        assertEquals(home.getString(R.string.powerpacksToBeUsed), list.titleView.getText().toString());
        assertEquals(2, list.productsContainer.getChildCount());
        // The powerpacks screen shows the same 60 total, but with a dollar sign, unlike the mini
        // statement's 60.00.
        assertEquals("$60.00", text(powerpacks.requireView(), R.id.powerpacks_used_total));
    }

    @Test public void emptyErrorAndMismatchedStatements() {
        MiniStatementP4Fragment fragment = statement();
        MiniStatementP4Fragment.Views views = fragment.getBinding().getBindings();
        // A subscriber on the fragment's own presenter lets results be pushed synchronously,
        // without waiting for a load.
        MiniStatementSubscriber subscriber = new MiniStatementSubscriber(fragment.presenter);
        // An empty statement shows the no-data view and makes the content INVISIBLE, not GONE, so
        // it keeps its layout space.
        subscriber.onNext(new ProductsUsedP4());
        assertEquals(View.VISIBLE, views.getNoDataCurrent().getVisibility());
        assertEquals(View.INVISIBLE, views.getContent().getVisibility());

        // An error then shows the error view and hides the no-data view again.
        subscriber.onError(new RuntimeException("offline"));
        assertEquals(View.VISIBLE, views.getError().getVisibility());
        assertEquals(View.INVISIBLE, views.getNoDataCurrent().getVisibility());

        List<Throwable> reports = new ArrayList<>();
        // The crash reporter is replaced by a method reference that collects reports, so it must
        // be a single-method interface.
        fragment.crashReporter = reports::add;
        // The current period is closed and dated after loading; the one product costs 50 against
        // an API total of 55. Two reports are expected, and the second must name the API total and
        // the period's date string.
        current.setClosed(true);
        current.setDateString("May");
        ProductsUsedP4 statement = new ProductsUsedP4();
        UsedProductP4 pack = new UsedProductP4();
        pack.setPrice(50f);
        List<UsedProductP4> products = new ArrayList<>();
        products.add(pack);
        statement.setProducts(products);
        statement.setTotalCost(55f);
        subscriber.onNext(statement);
        assertEquals(2, reports.size());
        assertTrue(reports.get(1).getMessage().contains("totalCostFromApi=55"));
        assertTrue(reports.get(1).getMessage().contains("May"));
    }

    /**
     * Selecting an account without periods and refreshing must remove the mini statement entirely,
     * not leave the previous account's one in place.
     */
    @Test public void anAccountWithoutPeriodsTakesThePreviousStatementAway() {
        Account other = new Account();
        other.setAccountNumber("1000002");
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).appState.setSelectedAccount(other);
        balance.refresh();
        settle();
        assertNull(statement());
    }

    /** Turning the phone recreates home: the restored statement finds its periods. */
    @Test public void aRecreatedHomeRestoresItsStatement() {
        // Recreation destroys the old activity, so the balance field is read again from the new
        // one before the statement is looked up.
        controller.recreate();
        settle();
        balance = (BalanceFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(statement());
    }

    private MiniStatementP4Fragment statement() {
        return (MiniStatementP4Fragment) balance.getChildFragmentManager().findFragmentById(R.id.mini_statement_container);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets the demo statement load on its io thread and arrive on the main looper. */
    private static void settle() {
        // Fifty rounds of 10 ms give roughly half a second for the load to finish.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
