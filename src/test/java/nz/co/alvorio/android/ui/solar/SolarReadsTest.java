/*
 * A Robolectric test of HalfHourReadForProperty, built over
 * GetHalfHourReadForCurrentPropertyInteractor with the application's solar read repository and a
 * range from the epoch to now. The call turns a property into a Triple of the property, a flag and
 * its reads. A feed-in smart-meter property gets its reads on the main thread, any other property
 * gets false with no reads straight away, and RequiredPropertyMapper turns a missing property into
 * an error.
 */
package nz.co.alvorio.android.ui.solar;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Triple;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The solar call: a feed-in smart-meter property with its reads, another property without, none as an error. */
@RunWith(RobolectricTestRunner.class)
public class SolarReadsTest {

    @Test public void solarCallGivesItsThreeResults() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        GetHalfHourReadForCurrentPropertyInteractor interactor =
                new GetHalfHourReadForCurrentPropertyInteractor(app.getComponent().getSolarReadRepository().get());
        HalfHourReadForProperty call = new HalfHourReadForProperty(interactor, new Date(0), new Date());

        Property feedIn = new Property();
        feedIn.setConsumerId(501);
        // Only a property with feed-in and a smart meter makes the call fetch reads.
        feedIn.setFeedInAndUserHasSmartMeter(true);
        // The reads arrive on the main thread, so the test idles its looper until they come.
        AtomicReference<Object> result = new AtomicReference<>();
        call.call(feedIn).subscribe(result::set);
        // The same bounded poll as waitFor, 300 rounds of idling and 10 ms sleeps, here waiting on
        // the result reference.
        for (int i = 0; i < 300 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        Triple<?, ?, ?> reads = (Triple<?, ?, ?>) result.get();
        assertSame(feedIn, reads.getFirst());
        assertEquals(true, reads.getSecond());
        assertEquals(1, ((List<?>) reads.getThird()).size());
        // The interactor keeps the very list it delivered.
        assertSame(reads.getThird(), interactor.halfHourReads);

        Property other = new Property();
        // A default Property gives false and null without any fetch, so toBlocking returns without
        // idling the looper.
        assertEquals(new Triple<>(other, false, null), call.call(other).toBlocking().value());

        try {
            // A null property becomes an error whose message the test checks.
            RequiredPropertyMapper.INSTANCE.call(null).toBlocking().value();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Selected property unavailable.", e.getMessage());
        }
    }
}
