/*
 * Hosts AdjustPaymentsFragment in a bare activity, with an account selected on the application
 * component's shared AppState so that the demo customer service answers for it. Loading is
 * asynchronous, so setup and the confirm step poll the main looper until a label or a toast
 * appears. The first test checks that the slider takes its limits and start value from the
 * account's adjustment, that moving it updates the presenter, and that confirming goes through a
 * dialog to a toast. The second test checks which views the "choose a different amount" button
 * hides.
 */
package nz.co.alvorio.android.payments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.slider.Slider;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.ui.BaseActivity;
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment;
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The regular payment amount, injected by the app's component, over the demo customer service. */
@RunWith(RobolectricTestRunner.class)
public class AdjustPaymentsTest {
    /**
     * An empty public static subclass, so Robolectric can build an activity that has
     * BaseActivity's behaviour and fragment manager.
     */
    public static class Host extends BaseActivity {}

    private AdjustPaymentsFragment fragment;

    @Before public void open() {
        Account account = new Account();
        account.setAccountNumber("1000001");
        // This is the component's single AppState, so the selected account has to be set before
        // the activity and fragment are built and read it.
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        state.setSelectedAccount(account);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Assigning the same instance means the fragment sees the account set above, whatever the
        // activity would otherwise get.
        host.appState = state;
        fragment = new AdjustPaymentsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Each round runs the queued main-thread work and then sleeps 10 ms, so the wait is capped
        // at about 3 s; an empty minLabel means the summary has not loaded yet, and if it never
        // loads the loop just ends and the assertions fail.
        for (int i = 0; i < 300 && text(fragment.requireView(), R.id.minLabel).isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /**
     * Returns "" when the view is not there yet, so the poll above can run before the child
     * fragment has inflated.
     */
    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test public void theSliderShowsTheLimitsAndConfirmUpdatesTheChosenAmount() {
        // The slider and its labels live in the child fragment placed in chooseAmountContainer,
        // not in the outer fragment's own layout.
        View child = ((ChoosePaymentsAmountFragment) fragment.getChildFragmentManager().findFragmentById(R.id.chooseAmountContainer)).requireView();
        Slider slider = child.findViewById(R.id.slider);
        // The demo summary's adjustment has a minimum of 20, a maximum of 120 and a recommended
        // amount of 45, which become the slider's range and start value.
        assertEquals(20f, slider.getValueFrom(), 0);
        assertEquals(120f, slider.getValueTo(), 0);
        assertEquals(45f, slider.getValue(), 0);
        assertEquals("$20", text(child, R.id.minLabel));
        assertEquals("$120", text(child, R.id.maxLabel));
        assertEquals("$45", text(fragment.requireView(), R.id.amountField));

        slider.setValue(60f);
        // Setting the value fires the slider's listener at once, so the label and the presenter's
        // chosen amount are up to date without idling the looper.
        assertEquals("$60", text(child, R.id.chosenAmount));
        assertEquals(60.0, fragment.presenter.getChosenAmount(), 0);

        fragment.requireView().findViewById(R.id.confirmButton).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Change your regular payment?", shadowOf(dialog).getTitle().toString());
        // Pressing the dialog's positive button starts the update asynchronously, so the toast is
        // polled for in the same capped way as the setup.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals("Your regular payment is now $60", ShadowToast.getTextOfLatestToast());
    }

    @Test public void chooseADifferentAmountLiftsTheOverlayAndHidesTheRecommendedAmount() {
        fragment.requireView().findViewById(R.id.chooseDifferentAmountButton).performClick();
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.amountField).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.overlayView).getVisibility());
    }
}
