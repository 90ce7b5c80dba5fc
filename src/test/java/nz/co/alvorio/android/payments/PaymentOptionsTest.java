/*
 * Builds PaymentOptionsActivity over an account and a property on the component's AppState and
 * taps its options. tap clicks a view, lets the main looper run the resulting fragment
 * transaction, and returns whatever fragment now fills the options container. Screens opened
 * outside the app are checked through the intents Robolectric records rather than by starting
 * them.
 */
package nz.co.alvorio.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsActivity;
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment;
import nz.co.alvorio.android.ui.paymentoptions.topuppayment.AddPaymentMethodFragment;
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Payment options: the hub the component injects, its list and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsTest {
    private PaymentOptionsActivity activity;

    /**
     * The property's consumerId of 77 is what later appears in the add-payment-method redirect
     * path, so it has to be on the state before the activity is set up.
     */
    @Before public void open() {
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        Account account = new Account();
        account.setAccountNumber("1000001");
        state.setSelectedAccount(account);
        Property property = new Property();
        property.setConsumerId(77);
        state.setCurrentProperty(property);
        activity = Robolectric.buildActivity(PaymentOptionsActivity.class).setup().get();
    }

    /**
     * Idling the looper lets the fragment transaction started by the click commit, so the lookup
     * returns the new fragment rather than the previous one.
     */
    private Fragment tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.paymentOptionsContainer);
    }

    @Test public void addingAPaymentMethodOpensTheWebLoginAtItsAddress() {
        assertTrue(tap(R.id.cardOptions) instanceof AddPaymentMethodFragment);
        tap(R.id.addPaymentMethodButton);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAuthActivity.class.getName(), web.getComponent().getClassName());
        // The redirect is a relative path built from the current property's consumer id, and the
        // label goes along as a separate extra.
        assertEquals("/payment-methods/add?consumerId=77", web.getStringExtra(WebAuthActivity.REDIRECT_URL));
        assertEquals("Add a payment method", web.getStringExtra(WebAuthActivity.GA_LABEL));
    }

    @Test public void directDebitOpensThePaymentAmountAndInternetBankingTheBanksSite() {
        assertTrue(tap(R.id.directDebitOptions) instanceof AdjustPaymentsFragment);
        // Popping back returns to the hub so the internet banking option can be tapped next.
        activity.getSupportFragmentManager().popBackStackImmediate();
        tap(R.id.internetBanking);
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        // Internet banking leaves the app as a view intent for the URL held in the string
        // resource.
        assertEquals(activity.getString(R.string.internet_banking_url), bank.getDataString());
    }
}
