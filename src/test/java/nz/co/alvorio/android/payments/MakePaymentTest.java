/*
 * Fills in the make-payment screen for an account with one card payment method, presses pay and
 * waits until the transaction status from the demo payment service is shown. The account goes onto
 * the component's shared AppState before the host activity is built, because the fragment reads
 * its payment methods from there.
 */
package nz.co.alvorio.android.payments;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.util.Collections;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.PaymentMethod;
import nz.co.alvorio.android.ui.BaseActivity;
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Make a payment, injected by the app's component, over the demo payment service. */
@RunWith(RobolectricTestRunner.class)
public class MakePaymentTest {
    /**
     * An empty public static BaseActivity subclass, so Robolectric can build a host for the
     * fragment.
     */
    public static class Host extends BaseActivity {}

    @Test public void aPaymentWithAMethodShowsItsTransactionStatus() {
        PaymentMethod method = new PaymentMethod();
        method.setId("pm1");
        method.setAccountName("Visa");
        method.setPaymentMethodType("card");
        Account account = new Account();
        account.setAccountNumber("1000001");
        // One method only, so one choice is offered to the payment form.
        account.setPaymentMethods(Collections.singletonList(method));
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MakePaymentFragment fragment = new MakePaymentFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ((EditText) fragment.requireView().findViewById(R.id.amountField)).setText("25");
        ((RadioGroup) fragment.requireView().findViewById(R.id.paymentMethods)).check(1);
        fragment.requireView().findViewById(R.id.payButton).performClick();
        // The payment and its status lookup complete asynchronously; the loop idles the main
        // looper and sleeps 10 ms up to 300 times (about 3 s) while the status text is still
        // empty.
        for (int i = 0; i < 300 && ((TextView) fragment.requireView().findViewById(R.id.transactionStatus)).length() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals("Payment status: approved", ((TextView) fragment.requireView().findViewById(R.id.transactionStatus)).getText().toString());
    }
}
