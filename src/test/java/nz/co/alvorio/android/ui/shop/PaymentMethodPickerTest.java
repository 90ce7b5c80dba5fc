/*
 * Sets up a customer with one account holding three card methods: pm1 preferred, pm2 plain and pm3
 * pay-later. This state goes into the shared AppState, and PaymentMethodSelectionDialog is then
 * shown over a DollarsPerDayActivity. Picking pm2 ticks save-as-default, and Done hands pm2 to the
 * listener. Both the account and a customer reloaded from customerService then report pm2 as
 * preferred. A second dialog, given the earlier pick through setSelectedMethod, is checked to open
 * with that row ticked.
 */
package nz.co.alvorio.android.ui.shop;

import static org.junit.Assert.*;

import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.model.PaymentMethod;

/** The picker against demo mode's setDefaultPaymentMethod, answered from the request and the demo customer. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodPickerTest {

    @Test public void pickingAnotherMethodAndDoneSavesItAsDefaultAndHandsItBack() {
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        Account account = new Account();
        account.setAccountNumber("1000001");
        account.setPaymentMethods(Arrays.asList(method("pm1", true, false), method("pm2", false, false), method("pm3", false, true)));
        Customer customer = new Customer();
        customer.setAccounts(Arrays.asList(account));
        state.setCustomer(customer);
        state.setSelectedAccount(account);

        DollarsPerDayActivity host = Robolectric.buildActivity(DollarsPerDayActivity.class).setup().get();
        PaymentMethodSelectionDialog dialog = new PaymentMethodSelectionDialog();
        List<PaymentMethod> picked = new ArrayList<>();
        // picked::add records every method the listener receives, and the test reads only the
        // first.
        dialog.setListener(picked::add);
        dialog.showIn(host);
        ShadowLooper.idleMainLooper();

        ListView list = dialog.requireView().findViewById(R.id.payment_method_list);
        CheckedTextView saveAsDefault = dialog.requireView().findViewById(R.id.payment_method_check);
        // Only two of the three methods are listed, so pay-later pm3 is left out.
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is pm1, checked because it is preferred, and the save-as-default box starts
        // unticked.
        assertEquals(0, list.getCheckedItemPosition());
        assertFalse(saveAsDefault.isChecked());

        // performItemClick on row 1 (pm2) needs a row view, which is built here from the adapter.
        // Choosing a method other than the default ticks save-as-default.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(saveAsDefault.isChecked());
        dialog.requireView().findViewById(R.id.payment_method_done).performClick();
        // Polls up to 300 times with 10 ms sleeps, about 3 seconds, until the listener has
        // received a method.
        for (int i = 0; i < 300 && picked.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals("pm2", picked.get(0).getId());
        // The demo answer is the account's methods with the picked one as default, and later customer answers keep it.
        assertEquals(2, account.getPaymentMethods().size());
        assertEquals("pm2", account.getPreferredPaymentMethod().getId());
        // toBlocking().single() waits for the one customer the service emits and fails if it emits
        // none or several.
        Customer reloaded = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.customerService.get().getCustomer().toBlocking().single().data;
        assertEquals("pm2", reloaded.getAccount("1000001").getPreferredPaymentMethod().getId());
        // A null dialog shows that Done dismissed the picker.
        assertNull(dialog.getDialog());

        // Reopened on the earlier choice, the picker ticks it in the saved answer's list.
        PaymentMethodSelectionDialog again = new PaymentMethodSelectionDialog();
        again.setSelectedMethod(picked.get(0));
        again.showIn(host);
        ShadowLooper.idleMainLooper();
        // Index 1 is pm2, the method handed back earlier.
        assertEquals(1, ((ListView) again.requireView().findViewById(R.id.payment_method_list)).getCheckedItemPosition());
    }

    private static PaymentMethod method(String id, boolean preferred, boolean payLater) {
        PaymentMethod method = new PaymentMethod();
        method.setId(id);
        method.setPaymentMethodType("card");
        method.setPreferred(preferred);
        method.setPayLaterType(payLater);
        return method;
    }
}
