/*
 * Drives the meter-reading screen end to end. Each test stores a property with its registers in
 * the application's app state, then builds EnterMeterReadingActivity with an intent carrying the
 * same consumer id. Readings are typed into the reading field and sent with the submit button. The
 * tests then check the result text, the title, the presenter's submitted, pending and
 * enteredValues fields, and which activity starts next. The failure test calls the presenter's
 * meterInteractor directly, and the done-screen test builds MeterReadingDoneActivity on its own.
 */
package nz.co.alvorio.android.ui.meter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.SocketTimeoutException;
import java.util.Arrays;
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
import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.model.MeterRegister;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity;
import retrofit.RetrofitError;

/** A reading typed for each visible register of the current property is submitted, its success is shown and the done screen opens; a failure shows the error. */
@RunWith(RobolectricTestRunner.class)
public class EnterMeterReadingTest {

    /**
     * The default fixture puts a hidden R2 before a visible R1, so the first register shown must
     * be R1. This proves that hidden registers are skipped rather than shown in list order.
     */
    private EnterMeterReadingActivity open() {
        return open(register("R2", true), register("R1", false));
    }

    /**
     * Builds a bare register that has only a number and a hidden flag; every other field keeps its
     * default.
     */
    private static MeterRegister register(String number, boolean hidden) {
        MeterRegister register = new MeterRegister();
        register.registerNumber = number;
        register.setHidden(hidden);
        return register;
    }

    /**
     * The property must be stored in app state before the activity is built, because setup() runs
     * the whole create-to-resume lifecycle at once. Consumer id 7 is set on both the property and
     * the extra_consumer_id extra so that the two agree.
     */
    private EnterMeterReadingActivity open(MeterRegister... registers) {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        Property property = new Property();
        property.setConsumerId(7);
        property.setRegisters(Arrays.asList(registers));
        app.component.appState.get().setCurrentProperty(property);
        Intent intent = new Intent(app, EnterMeterReadingActivity.class).putExtra("extra_consumer_id", 7);
        return Robolectric.buildActivity(EnterMeterReadingActivity.class, intent).setup().get();
    }

    @Test public void submittedReadingShowsTheServicesMessage() {
        EnterMeterReadingActivity activity = open();
        // R1 is the only visible register here, so after one submit no register is left to read.
        assertEquals("R1", ((TextView) activity.findViewById(R.id.register_number)).getText().toString());
        ((EditText) activity.findViewById(R.id.reading_value)).setText("12345");
        activity.findViewById(R.id.submit_reading).performClick();
        assertEquals("Reading received", ((TextView) activity.findViewById(R.id.result_message)).getText().toString());
        assertEquals(activity.getString(R.string.success), activity.getTitle().toString());
        // After a successful send, submitted is true, pending is false and enteredValues has been
        // emptied, and the done screen is the next started activity.
        assertTrue(activity.presenter.submitted);
        assertFalse(activity.presenter.pending);
        assertTrue(activity.presenter.enteredValues.isEmpty());
        assertEquals(MeterReadingDoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second reading, sent once the title reads success, is bound back to its register before the values are cleared.
        ((EditText) activity.findViewById(R.id.reading_value)).setText("12346");
        activity.findViewById(R.id.submit_reading).performClick();
        assertEquals("R1", ((TextView) activity.findViewById(R.id.register_number)).getText().toString());
        assertEquals("12346", ((EditText) activity.findViewById(R.id.reading_value)).getText().toString());
    }

    @Test public void eachVisibleRegisterIsReadInTurnThenTheDoneScreenOpens() {
        // R2 is hidden, so after R1 the screen must jump straight to R3. The done screen may open
        // only after the last visible register is sent.
        EnterMeterReadingActivity activity = open(register("R1", false), register("R2", true), register("R3", false));
        ((EditText) activity.findViewById(R.id.reading_value)).setText("100");
        activity.findViewById(R.id.submit_reading).performClick();
        assertEquals("R3", ((TextView) activity.findViewById(R.id.register_number)).getText().toString());
        // The field is emptied for the next register, and no activity has started yet.
        assertEquals("", ((EditText) activity.findViewById(R.id.reading_value)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.reading_value)).setText("200");
        activity.findViewById(R.id.submit_reading).performClick();
        assertEquals(MeterReadingDoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aFailedSubmitHidesTheProgressAndShowsTheError() {
        EnterMeterReadingActivity activity = open();
        // Shows the progress view first, so the failure can be seen to hide it.
        activity.progressView.show();
        // Advances the main looper clock by a second, so that any posted or delayed work from
        // show() has run before visibility is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        // Feeds a network error wrapping a read timeout straight into the interactor's failure
        // callback, without sending any request. Idling the looper afterwards lets the hide and
        // the error-screen start run.
        activity.presenter.meterInteractor.failure(RetrofitError.networkError("http://localhost/readings", new SocketTimeoutException("read")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.progressView.getVisibility());
        Intent error = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorWithTryAgainActivity.class.getName(), error.getComponent().getClassName());
    }

    /**
     * The customer with one account is stored in app state before the done screen is built, so the
     * screen has an account whose reviews it can load.
     */
    @Test public void doneScreenLoadsTheAccountsReviewsThenHidesItsLoading() {
        Account account = new Account();
        account.setAccountNumber("1000001");
        Customer customer = new Customer();
        customer.setAccounts(Arrays.asList(account));
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setCustomer(customer);
        MeterReadingDoneActivity activity = Robolectric.buildActivity(MeterReadingDoneActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress);
        // The load finishes off the main thread, so the test polls up to 300 times with a 10 ms
        // sleep, about three seconds. Each pass idles the main looper so a posted result can hide
        // the progress view.
        for (int i = 0; i < 300 && progress.getVisibility() != View.GONE; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(View.GONE, progress.getVisibility());
        // The reviews land on the same Account object held by the stored customer.
        assertNotNull(account.getAccountReviews());
    }

    /**
     * An empty entry does not parse as a number, so nothing is submitted and no result message is
     * written.
     */
    @Test public void aValueThatIsNotANumberIsNotSent() {
        EnterMeterReadingActivity activity = open();
        ((EditText) activity.findViewById(R.id.reading_value)).setText("");
        activity.findViewById(R.id.submit_reading).performClick();
        assertFalse(activity.presenter.submitted);
        assertEquals("", ((TextView) activity.findViewById(R.id.result_message)).getText().toString());
    }
}
