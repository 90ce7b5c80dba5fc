package nz.co.alvorio.android.ui.meter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.model.MeterRegister;
import nz.co.alvorio.android.model.Property;

/** J25: a reading typed for the current property's register is submitted, its success is shown and the done screen opens. */
@RunWith(RobolectricTestRunner.class)
public class EnterMeterReadingTest {

    private EnterMeterReadingActivity open() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        MeterRegister register = new MeterRegister();
        register.registerNumber = "R1";
        MeterRegister hidden = new MeterRegister();
        hidden.registerNumber = "R2";
        hidden.setHidden(true);
        Property property = new Property();
        property.setConsumerId(7);
        property.setRegisters(Arrays.asList(hidden, register));
        app.component.appState.get().setCurrentProperty(property);
        Intent intent = new Intent(app, EnterMeterReadingActivity.class).putExtra("extra_consumer_id", 7);
        return Robolectric.buildActivity(EnterMeterReadingActivity.class, intent).setup().get();
    }

    @Test public void submittedReadingShowsTheServicesMessage() {
        EnterMeterReadingActivity activity = open();
        assertEquals("R1", ((TextView) activity.findViewById(R.id.register_number)).getText().toString());
        ((EditText) activity.findViewById(R.id.reading_value)).setText("12345");
        activity.findViewById(R.id.submit_reading).performClick();
        assertEquals("Reading received", ((TextView) activity.findViewById(R.id.result_message)).getText().toString());
        assertEquals(activity.getString(R.string.success), activity.getTitle().toString());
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

    @Test public void doneScreenLoadsTheAccountsReviewsThenHidesItsLoading() {
        Account account = new Account();
        account.setAccountNumber("1000001");
        Customer customer = new Customer();
        customer.setAccounts(Arrays.asList(account));
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setCustomer(customer);
        MeterReadingDoneActivity activity = Robolectric.buildActivity(MeterReadingDoneActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress);
        for (int i = 0; i < 300 && progress.getVisibility() != View.GONE; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(View.GONE, progress.getVisibility());
        assertNotNull(account.getAccountReviews());
    }

    @Test public void aValueThatIsNotANumberIsNotSent() {
        EnterMeterReadingActivity activity = open();
        ((EditText) activity.findViewById(R.id.reading_value)).setText("");
        activity.findViewById(R.id.submit_reading).performClick();
        assertFalse(activity.presenter.submitted);
        assertEquals("", ((TextView) activity.findViewById(R.id.result_message)).getText().toString());
    }
}
