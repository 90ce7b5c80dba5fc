/*
 * Checks MeterReadingStatusHelper, taken from the application component, against properties that
 * are active, smart-metered and have one actual reading of a chosen age. getMeterStatusIcon is
 * expected to return an icon plus the positive colour for a one-day-old reading, and the error
 * colour for a forty-day-old one. hasStaleMeterReadings is then checked against the selected
 * account stored in app state.
 */
package nz.co.alvorio.android.ui.meter;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.meter.MeterReadingStatusHelper;
import kotlin.Pair;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.MeterRegister;
import nz.co.alvorio.android.model.Property;

/** The meter status is a checkmark for a fresh actual smart reading, a warning once readings are stale. */
@RunWith(RobolectricTestRunner.class)
public class MeterReadingStatusTest {

    /**
     * The reading date is daysAgo days before now, at 86400000 ms per day. The long literal
     * matters: for 40 days the product is 3,456,000,000 ms, which would overflow an int.
     */
    private static Property property(int daysAgo) {
        MeterRegister register = new MeterRegister();
        register.setLastReadingType("actual");
        register.setLastReadingDate(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        Property property = new Property();
        property.setActive(true);
        property.setSmartMeter(true);
        property.setRegisters(Arrays.asList(register));
        return property;
    }

    @Test public void freshReadingsAreGoodAndOldOnesStale() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        MeterReadingStatusHelper helper = app.component.getMeterReadingStatusHelperProvider().get();
        // The second argument is passed as null in both calls.
        Pair<?, Integer> fresh = helper.getMeterStatusIcon(property(1), null);
        assertNotNull(fresh.getFirst());
        assertEquals(R.color.pc_positive, (int) fresh.getSecond());
        Property old = property(40);
        Pair<?, Integer> stale = helper.getMeterStatusIcon(old, null);
        assertNotNull(stale.getFirst());
        assertEquals(R.color.pc_error, (int) stale.getSecond());

        Account account = new Account();
        account.setProperties(Arrays.asList(property(1)));
        app.component.appState.get().setSelectedAccount(account);
        assertFalse(helper.hasStaleMeterReadings());
        // The properties are swapped on the account already in app state, without storing it
        // again, so the helper must read the list at call time. One stale property among fresh
        // ones is enough to report stale readings.
        account.setProperties(Arrays.asList(property(1), old));
        assertTrue(helper.hasStaleMeterReadings());
    }
}
