/*
 * Opens ProductDetailActivity through its newIntent factory after selecting an account numbered
 * 1001 in the shared AppState. The tests drive the buy action, the product's rates card, the
 * availability rules and the links to the explanation screens. pack() builds a fresh product on
 * each call, and a cart line built from a new pack() still counts as purchased after Buy. Steps
 * that wait on loaded data poll with short sleeps, and the top-up test uses ShopTest's helpers for
 * the amount dialog.
 */
package nz.co.alvorio.android.ui.shop;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Product;

/** A product's detail: its name and prices, and Buy putting it in the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * This is the component's AppState, so the account set here and the cart read in the
     * assertions are the ones the activity uses.
     */
    private final AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();

    /**
     * The account is set before the activity is built, and one idle afterwards runs the work
     * posted during setup.
     */
    private ProductDetailActivity open(Product product) {
        Account account = new Account();
        account.setAccountNumber("1001");
        state.setSelectedAccount(account);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.newIntent(RuntimeEnvironment.getApplication(), product)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Builds a pack priced 50 with value 55. Each call returns a new object, so a test can mark
     * its own copy sold out or got-it without affecting the others.
     */
    private static Product pack() {
        Product product = new Product();
        product.setId("w1");
        product.setName("Winter Pack");
        product.setPack(true);
        product.setPricePerPack(50);
        product.setValuePerPack(55);
        return product;
    }

    @Test public void buyPutsThePackInTheCartAndOpensIt() {
        ProductDetailActivity activity = open(pack());
        assertEquals("Winter Pack", ((TextView) activity.findViewById(R.id.product_name)).getText().toString());
        // A turned device recreates the screen; the toolbar keeps the product's name.
        ProductDetailActivity turned = Robolectric.buildActivity(ProductDetailActivity.class,
                ProductDetailActivity.newIntent(RuntimeEnvironment.getApplication(), pack())).setup().recreate().get();
        assertEquals("Winter Pack", ((androidx.appcompat.widget.Toolbar) turned.findViewById(R.id.toolbar)).getTitle().toString());
        // The layout's "product_rates" child shows the product's rates card (demo getProductRates).
        nz.co.alvorio.android.product.rates.ProductRatesFragment rates = (nz.co.alvorio.android.product.rates.ProductRatesFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().findFragmentByTag("product_rates");
        // Polls up to 100 times with 10 ms sleeps, about 1 second, until the rates card has been
        // added.
        for (int i = 0; i < 100 && rates.ratesContainer.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(1, rates.ratesContainer.getChildCount());
        View buy = activity.findViewById(R.id.product_action);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        // Buy adds the pack to the cart and finishes the detail with RESULT_OK.
        assertTrue(state.getCart().isPurchased(new ShopProduct(pack())));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    @Test public void aTopUpsChooseAmountPutsTheDollarsInTheCartAndOpensIt() {
        Product topUp = new Product();
        topUp.setId("t1");
        topUp.setCustomAmount(true);
        topUp.setReferencePrice(0.28);
        ProductDetailActivity activity = open(topUp);
        android.widget.Button choose = activity.findViewById(R.id.product_action);
        // The test waits until the action button carries the choose-amount label before clicking
        // it.
        nz.co.alvorio.android.ui.timeline.TimelineTest.waitFor(() -> choose.getText().toString().equals(activity.getString(R.string.shop_choose_amount)));
        assertEquals(View.VISIBLE, choose.getVisibility());
        choose.performClick();
        // The dollars dialog is found and 40 is entered, and that amount becomes the only cart
        // line's dollars, compared exactly with a delta of 0.
        ShopTest.enterDollars(ShopTest.dollarsDialog(activity), "40");
        assertEquals(40, state.getCart().getProducts().iterator().next().getDollars(), 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }

    @Test public void aSoldOutOrNotYetAvailablePackCannotBeBought() {
        Product soldOut = pack();
        soldOut.setSoldOut(true);
        // A sold-out pack hides the action.
        assertEquals(View.GONE, open(soldOut).findViewById(R.id.product_action).getVisibility());

        Product gotIt = pack();
        // A separate id keeps this product distinct from the first one.
        gotIt.setId("w2");
        gotIt.setGotIt(true);
        // Next availability is three days ahead (3 × 86,400,000 ms), and with got-it set the
        // action stays disabled.
        gotIt.setNextAvailableDate(new Date(System.currentTimeMillis() + 3 * 86400000L));
        assertFalse(open(gotIt).findViewById(R.id.product_action).isEnabled());
    }

    @Test public void theDetailsLinksOpenPowerpackExplainedYourRatesAndDollarsPerDay() {
        ProductDetailActivity activity = open(pack());
        // One shadow reads the three started intents in order, each call taking the next intent.
        org.robolectric.shadows.ShadowActivity shadow = Shadows.shadowOf(activity);
        activity.findViewById(R.id.powerpack_explained_cta).performClick();
        assertEquals(PowerpackExplainedActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rates_link).performClick();
        assertEquals(nz.co.alvorio.android.ui.rates.YourRatesActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.dollars_per_day).performClick();
        android.content.Intent dollarsPerDay = shadow.getNextStartedActivity();
        assertEquals(DollarsPerDayActivity.class.getName(), dollarsPerDay.getComponent().getClassName());
        // Up closes the explanation screens.
        DollarsPerDayActivity explanation = Robolectric.buildActivity(DollarsPerDayActivity.class, dollarsPerDay).setup().get();
        // A true return for android.R.id.home shows that the activity handled Up itself.
        assertTrue(explanation.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home)));
        assertTrue(explanation.isFinishing());
    }

    @Test public void powerpackExplainedShowsThePremiumPageAndItsLinkOpensTheHelpCentre() {
        // With extra_premium_pack set to true, the premium view pay_now_credit_premium is present,
        // as checked below.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), PowerpackExplainedActivity.class)
                .putExtra("extra_premium_pack", true).putExtra("extra_billing_unit", "kWh").putExtra("extra_power_copy", "Power");
        PowerpackExplainedActivity activity = Robolectric.buildActivity(PowerpackExplainedActivity.class, intent).setup().get();
        assertNotNull(activity.findViewById(R.id.pay_now_credit_premium));
        activity.findViewById(R.id.view_bill).performClick();
        android.content.Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        // The link starts an ACTION_VIEW intent whose data contains the help page path.
        assertTrue(opened.getDataString().contains("what-makes-up-a-powerpack"));
        // Here only the finishing is asserted, not the return value.
        activity.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
