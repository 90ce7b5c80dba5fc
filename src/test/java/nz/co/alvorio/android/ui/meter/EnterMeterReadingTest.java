package nz.co.alvorio.android.ui.meter;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.MeterRegister;
import nz.co.alvorio.android.model.Property;

/** J25: a reading typed for the current property's register is submitted and its success is shown. */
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
    }

    @Test public void aValueThatIsNotANumberIsNotSent() {
        EnterMeterReadingActivity activity = open();
        ((EditText) activity.findViewById(R.id.reading_value)).setText("");
        activity.findViewById(R.id.submit_reading).performClick();
        assertFalse(activity.presenter.submitted);
        assertEquals("", ((TextView) activity.findViewById(R.id.result_message)).getText().toString());
    }
}
