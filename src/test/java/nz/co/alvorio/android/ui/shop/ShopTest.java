/*
 * Robolectric tests for the shop screen, which reads products from the shared AppState held by the
 * application's component. Building HomeActivity starts the product load, and the first two tests
 * wait until DataProvider reports PRODUCT_DATA loaded before the shop lists anything. Rows come
 * from calling the list adapter's getView with no view to reuse, so every call builds a fresh row
 * bound to the current cart. The third test sets its own account and drives the dollars dialog
 * through the two static helpers at the end of the file.
 */
package nz.co.alvorio.android.ui.shop;

import static org.junit.Assert.*;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.DataProvider;
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.timeline.TimelineTest;
import nz.co.alvorio.android.ui.widget.ProductItem;

/** Home loads the selected demo account's products; the shop lists them with prices, and a row adds to the cart and buys. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test public void listsTheAccountsProductsAndARowAddsToTheCartAndBuys() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        AppState state = app.component.appState.get();
        // Building HomeActivity starts the selected account's product load; waitFor then idles the
        // main looper until the load completes, and only then does the account hold its three
        // products.
        Robolectric.buildActivity(HomeActivity.class).setup();
        TimelineTest.waitFor(() -> app.getDataProvider().isLoaded(DataProvider.DataType.PRODUCT_DATA));
        assertEquals(3, state.getSelectedAccount().getProducts().size());

        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Runs work the shop posted to the main looper during setup, so the adapter is filled
        // before its count is read.
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.shop_list_view);
        // The pinned header is the list's first row; the packs come before the top-up.
        assertEquals(4, list.getCount());
        // Position 1 is the first product, because position 0 is the header; a null convertView
        // makes the adapter inflate a new row bound to its current data.
        ProductItem pack = (ProductItem) list.getAdapter().getView(1, null, list);
        assertEquals("Powerpack 10", ((TextView) pack.findViewById(R.id.product_name)).getText().toString());
        assertEquals("$10.00", ((TextView) pack.findViewById(R.id.primary_price)).getText().toString());
        // Clicking a pack's action adds that product to the cart.
        pack.findViewById(R.id.product_action).performClick();
        assertTrue(state.getCart().isPurchased(pack.product));
        ProductItem topUp = (ProductItem) list.getAdapter().getView(3, null, list);
        // The last row, the top-up, is added to the cart through its cover period control rather
        // than the action button.
        topUp.findViewById(R.id.product_cover_period).performClick();
        assertTrue(state.getCart().isPurchased(topUp.product));

        // The row is rebuilt so that it reflects the cart, where its action now reads the shop_buy
        // text.
        pack = (ProductItem) list.getAdapter().getView(1, null, list);
        // A pack's line costs its price.
        assertEquals("$10.00", ((TextView) pack.findViewById(R.id.primary_price)).getText().toString());
        Button buy = pack.findViewById(R.id.product_action);
        assertEquals(activity.getString(R.string.shop_buy), buy.getText().toString());
        buy.performClick();
        // The fragment transaction started by the click is committed at once, so findFragmentById
        // can see the CartFragment in the container.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CartFragment);
    }

    /** A shop opened straight after an account switch lists the new account's products once they arrive. */
    @Test public void aShopOpenedRightAfterASwitchListsTheNewAccountsProducts() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TimelineTest.waitFor(() -> app.getDataProvider().isLoaded(DataProvider.DataType.PRODUCT_DATA));
        // The TestScheduler stands in for the IO scheduler, so the new account's product load
        // waits until triggerActions; the shop is therefore built while no products are loaded.
        rx.schedulers.TestScheduler io = new rx.schedulers.TestScheduler();
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ListView list;
        try {
            // Picking drawer row 1 switches account, and the assertFalse below shows that the
            // switch clears the loaded state of PRODUCT_DATA.
            home.drawerAccounts.performItemClick(home.drawerAccounts, 1, 1);
            assertFalse(app.getDataProvider().isLoaded(DataProvider.DataType.PRODUCT_DATA));
            list = Robolectric.buildActivity(ShopActivity.class).setup().get().findViewById(R.id.shop_list_view);
            io.triggerActions();
        } finally {
            // The hook is reset in finally, so later tests get the default IO scheduler even if an
            // assertion above fails.
            rx.plugins.RxJavaHooks.reset();
        }
        // Four rows means the header plus the new account's three products.
        TimelineTest.waitFor(() -> list.getCount() == 4);
    }

    @Test public void aCustomAmountTakesItsDollarsFromTheDialogWhichEditsTheLineAndACartLineIsRemoved() {
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        // A bare custom-amount product with id t1 becomes the only product of a new selected
        // account, so it sits at position 1.
        nz.co.alvorio.android.model.Product topUp = new nz.co.alvorio.android.model.Product();
        topUp.setId("t1");
        topUp.setCustomAmount(true);
        nz.co.alvorio.android.model.Account account = new nz.co.alvorio.android.model.Account();
        account.setProducts(java.util.Collections.singletonList(topUp));
        state.setSelectedAccount(account);
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.shop_list_view);
        ProductItem row = (ProductItem) list.getAdapter().getView(1, null, list);
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.product_cover_period).getVisibility());
        row.findViewById(R.id.product_action).performClick();
        // Confirming 25 dismisses the dialog, so the tag lookup then returns null, and the rebuilt
        // row shows $25.00.
        enterDollars(dollarsDialog(activity), "25");
        assertNull(dollarsDialog(activity));
        row = (ProductItem) list.getAdapter().getView(1, null, list);
        assertEquals("$25.00", ((TextView) row.findViewById(R.id.primary_price)).getText().toString());

        // Edit starts from the line's dollars; an empty amount is refused and the dialog stays.
        row.findViewById(R.id.product_edit_dollars).performClick();
        ProductDollarsDialogFragment dialog = dollarsDialog(activity);
        // The dialog starts from the line's dollars as a double, so 25 is shown as 25.0.
        assertEquals("25.0", ((TextView) dialog.requireView().findViewById(R.id.product_dollars_amount)).getText().toString());
        enterDollars(dialog, "");
        // An empty amount is refused: the same dialog instance is still found under its tag.
        assertSame(dialog, dollarsDialog(activity));
        enterDollars(dialog, "30");
        // Editing changes the existing line rather than adding one, so the cart still holds a
        // single item.
        assertEquals(1, state.getCart().itemCount());
        row = (ProductItem) list.getAdapter().getView(1, null, list);
        assertEquals("$30.00", ((TextView) row.findViewById(R.id.primary_price)).getText().toString());
        row.findViewById(R.id.product_cancel).performClick();
        assertTrue(state.getCart().isEmpty());
    }

    /** Runs the dialog's show or dismiss without idling the looper, which plays the cart banner's endless fades. */
    static ProductDollarsDialogFragment dollarsDialog(androidx.fragment.app.FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        // The tag has to match the one the dialog is shown with; null means no dialog is showing.
        return (ProductDollarsDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ProductDollarsDialogFragment");
    }

    /**
     * Sets the amount field and clicks confirm, which runs synchronously on the calling thread;
     * the caller checks afterwards whether the dialog stayed or went.
     */
    static void enterDollars(ProductDollarsDialogFragment dialog, String dollars) {
        ((TextView) dialog.requireView().findViewById(R.id.product_dollars_amount)).setText(dollars);
        dialog.requireView().findViewById(R.id.product_dollars_confirm).performClick();
    }
}
