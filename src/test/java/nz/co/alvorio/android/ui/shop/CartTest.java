/*
 * Drives the cart in ShopActivity for an account numbered 1001 that has one card payment method,
 * held in the shared AppState. openCart builds the shop, adds one ShopProduct per amount to the
 * state's cart, and then calls onCartOpened. child() reads whichever fragment CartFragment
 * currently holds in cart_content, so a test sees the cart fragment or the results fragment
 * depending on the step. texts() flattens every TextView under a view into one string so
 * assertions can search it for amounts and names. The tests cover paying with a picked method,
 * refusing pay-later for an instant cart, autopay with its terms, and an empty cart.
 */
package nz.co.alvorio.android.ui.shop;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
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
import nz.co.alvorio.android.model.PaymentMethod;
import nz.co.alvorio.android.model.Product;

/** The shop's cart: its lines and total, the payment method, checkout and its results. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Taken from the component, so the tests and the activity share the same AppState and the same
     * cart.
     */
    private final AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();

    private ShopActivity openCart(double... amounts) {
        Account account = new Account();
        account.setAccountNumber("1001");
        // The account's only method is one card that is not pay-later, with id c1, and the first
        // test picks it by index 0.
        account.setPaymentMethods(Collections.singletonList(method(false)));
        state.setSelectedAccount(account);
        // The lines go in after the shop has started: with a full cart its banner pulses for as long as it shows.
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Product ids run p0, p1 and so on, with names Pack 0, Pack 1 and so on. For example,
        // openCart(20, 30) gives a 20-dollar line for Pack 0 and a 30-dollar line for Pack 1.
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) {
            Product product = new Product();
            product.setId("p" + i);
            product.setName("Pack " + i);
            products.add(product);
            ShopProduct line = new ShopProduct(product);
            line.setDollars(amounts[i]);
            state.getCart().add(line);
        }
        // The products are set on the account after the loop, so the account lists the same items
        // the cart holds.
        account.setProducts(products);
        // onCartOpened is called by hand once the lines are in, and the idle lets the work it
        // posts run before the test looks.
        activity.onCartOpened();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static PaymentMethod method(boolean payLater) {
        PaymentMethod method = new PaymentMethod();
        method.setId(payLater ? "later" : "c1");
        method.setPaymentMethodType("card");
        method.setAccountName("Visa 1234");
        method.setPayLaterType(payLater);
        return method;
    }

    /**
     * This is an unchecked generic cast: the caller's variable type names the expected fragment,
     * and a wrong expectation fails with ClassCastException at the assignment.
     */
    private static <T> T child(ShopActivity activity) {
        CartFragment host = (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return (T) host.getChildFragmentManager().findFragmentById(R.id.cart_content);
    }

    /**
     * Recursion ends at TextViews, each of which adds its text followed by "|". ViewGroups add
     * their children's texts in order, and other views add nothing. For example, a row holding
     * "Pack 0" and "20.00" yields "Pack 0|20.00|".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    @Test public void listsTheCartPaysWithAPickedMethodAndShowsTheResults() {
        ShopActivity activity = openCart(20, 30);
        ShoppingCartFragment cart = child(activity);
        // Two lines and the total row.
        assertEquals(3, cart.container.getChildCount());
        // The total row shows 20 + 30 as 50.00CR, and the flattened texts double as the failure
        // message.
        assertTrue(texts(cart.container), texts(cart.container).contains("50.00CR"));
        // No payment method has been picked yet, so checkout stays disabled.
        assertFalse(cart.checkoutButton.isEnabled());

        // Picking the account's card sets the title to Card and enables checkout.
        cart.onPaymentMethodSelected(state.getSelectedAccount().getPaymentMethods().get(0));
        assertEquals("Card", cart.titleText.getText().toString());
        assertTrue(cart.checkoutButton.isEnabled());

        cart.checkoutButton.performClick();
        ShadowLooper.idleMainLooper();
        // After the click and the idle, cart_content holds the results fragment.
        ShoppingCartResultsFragment results = child(activity);
        String shown = texts(results.container);
        assertTrue(shown, shown.contains("Pack 1") && shown.contains("Your top-up"));
        // The total is paid with the picked method (demo mode's makeTopUpPayment), then the transaction's status shows.
        TextView header = activity.findViewById(R.id.cart_header);
        nz.co.alvorio.android.ui.timeline.TimelineTest.waitFor(() -> header.getText().toString().equals("Payment status: approved"));

        results.getView().findViewById(R.id.return_button).performClick();
        // executePendingTransactions applies the return transaction at once, before the container
        // is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShopFragment);
        // Returning from the results also leaves the shared cart empty.
        assertTrue(state.getCart().isEmpty());
    }

    @Test public void refusesPayLaterForAnInstantCartAndAZeroTotalClearsDebt() {
        // The cart holds a single zero-dollar line.
        ShopActivity activity = openCart(0);
        ShoppingCartFragment cart = child(activity);
        cart.onPaymentMethodSelected(method(true));
        // A pay-later method is refused here: the cart's paymentMethod stays null and checkout
        // stays disabled.
        assertNull(state.getCart().paymentMethod);
        assertFalse(cart.checkoutButton.isEnabled());

        ((CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onCheckout();
        // onCheckout is called on the host directly because the button is disabled. With a zero
        // total, the header then reads Debt cleared.
        ShadowLooper.idleMainLooper();
        assertEquals("Debt cleared", ((TextView) activity.findViewById(R.id.cart_header)).getText().toString());
    }

    @Test public void autopayIsStoredAndTakesAPayLaterMethodOnceTheTermsAreAccepted() {
        ShoppingCartFragment cart = child(openCart(10));
        // The terms row starts hidden.
        assertEquals(View.GONE, cart.checkRow.getVisibility());
        cart.autoPayRow.performClick();
        // Tapping the autopay row stores the AUTOPAY choice in the presenter's cart settings.
        assertEquals(nz.co.alvorio.android.core.PaymentMethodTracker.PaymentChoice.AUTOPAY, cart.presenter.cartSettings.paymentChoice);
        cart.onPaymentMethodSelected(method(true));
        // Unlike the instant cart, autopay accepts the pay-later method and shows the terms row.
        assertNotNull(state.getCart().paymentMethod);
        assertEquals(View.VISIBLE, cart.checkRow.getVisibility());
        assertFalse(cart.checkoutButton.isEnabled());
        // Ticking the terms box is what enables checkout.
        cart.checkBox.performClick();
        assertTrue(cart.checkoutButton.isEnabled());
        cart.bankRow.performClick();
        // Switching to the bank row hides the terms row again.
        assertEquals(View.GONE, cart.checkRow.getVisibility());
    }

    @Test public void anEmptyCartShowsOnlyItsWarning() {
        // With no amounts, the cart has no lines.
        ShopActivity activity = openCart();
        ShoppingCartFragment cart = child(activity);
        assertEquals(View.VISIBLE, cart.emptyText.getVisibility());
        assertEquals(View.GONE, cart.paymentGroup.getVisibility());
        // Tapping the warning leads back to ShopFragment in the container.
        cart.emptyText.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ShopFragment);
    }
}
