package nz.co.alvorio.android.ui.shop;

import static org.junit.Assert.*;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Product;
import nz.co.alvorio.android.ui.widget.ProductItem;

/** The shop lists the selected account's products. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Test public void listsTheAccountsProducts() {
        Product pack = new Product();
        pack.setId("p1");
        pack.setName("Winter Pack");
        Product topUp = new Product();
        topUp.setId("p2");
        topUp.setName("Top up");
        Account account = new Account();
        account.setProducts(Arrays.asList(pack, topUp));
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);

        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.shop_list_view);
        // The pinned header is the list's first row.
        assertEquals(3, list.getCount());
        ProductItem item = (ProductItem) list.getAdapter().getView(1, null, list);
        assertTrue(item.getText().toString().contains("Winter Pack") || item.getText().toString().contains("Top up"));
    }
}
