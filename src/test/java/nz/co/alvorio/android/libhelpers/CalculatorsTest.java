/*
 * Plain JUnit checks of small numeric and coroutine helpers on worked examples, each including its
 * failure path. Each test calls static helpers or small adapter objects directly and asserts exact
 * results, identities or exception types. No Android runtime is needed here.
 */
package nz.co.alvorio.android.libhelpers;

import static org.junit.Assert.*;

import app.coroutines.CoroutinesKtKt;
import app.bridge.BucketedPeriodMapper;
import app.bridge.StringHelper;
import app.bridge.XChaCha20KeyParser;
import app.timing.ClockUtils;
import app.ui.rx.TimeToSampleConverter;
import app.util.UtilKtKt;
import extractor.StreamMetadata;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import media.LoadEventListener;
import nz.co.alvorio.android.model.smarttariff.BucketedPeriod;
import nz.co.alvorio.android.repository.SwitchingFunctionAdapter;
import nz.co.alvorio.android.model.smarttariff.serializable.SerializableBucketedPeriod;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import app.timing.ScopeCoroutine;
import app.timing.CompletionStates;
import org.junit.Test;
import rx.exceptions.CompositeException;

/** The calculators of the helpers on examples, and their error paths. */
public class CalculatorsTest {

    @Test public void decimalScaleGivesThePlaceOfTheLastDigit() {
        // With 2 significant digits, 1000 has its leading digit in the thousands place, so the
        // last kept digit sits at 100.
        assertEquals(100.0, UtilKtKt.decimalScale(2, 1000.0), 0);
        // For 0.0123 the leading digit is at 0.01, so the second digit sits at 0.001.
        assertEquals(0.001, UtilKtKt.decimalScale(2, 0.0123), 1e-12);
        // A negative value is rejected with IllegalStateException rather than being scaled.
        assertThrows(IllegalStateException.class, () -> UtilKtKt.decimalScale(2, -1.0));
    }

    @Test public void doubleBlockShiftsAndReduces() {
        byte[] one = new byte[16];
        one[15] = 1;
        byte[] two = new byte[16];
        two[15] = 2;
        // Doubling shifts the whole 16-byte block left by one bit, so 1 in the last byte becomes
        // 2.
        assertArrayEquals(two, ClockUtils.doubleBlock(one));
        byte[] top = new byte[16];
        top[0] = (byte) 0x80;
        byte[] reduced = new byte[16];
        reduced[15] = (byte) 0x87;
        // When the top bit of the first byte is set, it is shifted out and the last byte receives
        // 0x87 instead.
        assertArrayEquals(reduced, ClockUtils.doubleBlock(top));
        // Only 16-byte blocks are accepted; 15 bytes throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ClockUtils.doubleBlock(new byte[15]));
    }

    @Test public void alignUpperToStepGivesTheLastElement() {
        // Stepping by 3 from 0 gives 0, 3, 6, 9, so 9 is the last element before reaching 10.
        assertEquals(9, ClockUtils.alignUpperToStep(0, 10, 3));
        // Counting down by 3 from 10 gives 10, 7, 4, 1, so 1 is the last element before reaching
        // 0.
        assertEquals(1, ClockUtils.alignUpperToStep(10, 0, -3));
        // Equal bounds give the start itself, and a zero step is rejected.
        assertEquals(5, ClockUtils.alignUpperToStep(5, 5, 2));
        assertThrows(IllegalArgumentException.class, () -> ClockUtils.alignUpperToStep(0, 1, 0));
    }

    @Test public void runUndispatchedCompletesWithTheResultOrRethrows() {
        ScopeCoroutine coroutine = new ScopeCoroutine();
        // The block runs inline; its result is returned and is also stored as the coroutine's
        // state.
        assertEquals("done", ClockUtils.runUndispatched(coroutine, coroutine, (a, b) -> "done"));
        assertEquals("done", coroutine.state);
        RuntimeException failure = new RuntimeException("x");
        // A throwing block is rethrown as the very same exception object, not wrapped.
        assertSame(failure, assertThrows(RuntimeException.class, () -> ClockUtils.runUndispatched(coroutine, coroutine, (a, b) -> { throw failure; })));
        ScopeCoroutine waiting = new ScopeCoroutine() {
            @Override public Object makeCompletingOnce(Object proposed) { return CompletionStates.COMPLETING_WAITING_CHILDREN; }
        };
        // If completion has to wait for children, the call returns the suspension marker instead
        // of the result.
        assertSame(kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(), ClockUtils.runUndispatched(waiting, waiting, (a, b) -> "done"));
    }

    @Test public void aStartedCoroutineRunsThroughTheInterceptorOfItsContext() {
        java.util.List<Runnable> dispatched = new ArrayList<>();
        java.util.List<String> results = new ArrayList<>();
        CoroutineDispatcher dispatcher = new CoroutineDispatcher() {
            @Override public void dispatch(CoroutineContext context, Runnable block) { dispatched.add(block); block.run(); }
        };
        AbstractCoroutine<String> coroutine = new AbstractCoroutine<String>(dispatcher, true, true) {
            @Override protected void onCompleted(String value) { results.add(value); }
        };
        // The dispatcher runs each block at once, so the coroutine has completed when
        // startCoroutine returns.
        UtilKtKt.startCoroutine((receiver, continuation) -> "done", coroutine, coroutine);
        // Exactly one dispatch shows that the start went through the context's interceptor.
        assertEquals(1, dispatched.size());
        assertEquals(Arrays.asList("done"), results);
    }

    @Test public void timeIsScaledToASampleIndexWithinBounds() {
        TimeToSampleConverter converter = new TimeToSampleConverter(new StreamMetadata(250, 1000));
        // The time is scaled by the first metadata value per second: 3,000,000 µs × 250 /
        // 1,000,000 = 750.
        assertEquals(750, converter.timeUsToTargetTime(3_000_000));
        // The unclamped index would be 2,500,000, which is clamped to 999, one less than the
        // second metadata value.
        assertEquals(999, converter.timeUsToTargetTime(10_000_000_000L));
    }

    @Test public void throwIfMultipleRethrowsOneAndCombinesMany() {
        // An empty list throws nothing.
        CoroutinesKtKt.throwIfMultiple(new ArrayList<>());
        IllegalStateException one = new IllegalStateException();
        // A single unchecked exception is rethrown as the same instance.
        assertSame(one, assertThrows(IllegalStateException.class, () -> CoroutinesKtKt.throwIfMultiple(new ArrayList<>(Arrays.asList(one)))));
        // A single checked exception is wrapped in a RuntimeException.
        assertThrows(RuntimeException.class, () -> CoroutinesKtKt.throwIfMultiple(new ArrayList<>(Arrays.asList(new Exception()))));
        // Two or more exceptions are combined into one CompositeException.
        assertThrows(CompositeException.class, () -> CoroutinesKtKt.throwIfMultiple(new ArrayList<>(Arrays.asList(one, new Exception()))));
    }

    @Test public void mappersConvertPeriodsAndText() {
        Calendar start = Calendar.getInstance();
        BucketedPeriod period = new BucketedPeriod(start);
        // The mapper copies the period's start into the serializable form.
        assertEquals(start.getTime(), ((SerializableBucketedPeriod) new BucketedPeriodMapper().call(period)).getStart());
        // Called with a period, this parser's call returns the period's start time.
        assertEquals(start.getTime(), new XChaCha20KeyParser().call(period));
        // appendBoth appends the separator and then the second part to the builder, and returns
        // the joined text.
        assertEquals("Pixel 8", StringHelper.appendBoth(new StringBuilder("Pixel"), " ", "8"));
    }

    @Test public void loadErrorReachesItsListenerAndAdaptersCastResults() {
        media.MediaLoadData data = new media.MediaLoadData();
        java.util.List<Object> heard = new ArrayList<>();
        // The five-argument form forwards only the load data to onLoadError; the IOException and
        // the false flag do not reach this listener method.
        new SwitchingFunctionAdapter(new LoadEventListener.EventTime(), new media.LoadEventInfo(), data, new java.io.IOException(), false).invoke(new LoadEventListener() {
            @Override public void onLoadError(media.MediaLoadData loaded) { heard.add(loaded); }
        });
        assertEquals(Arrays.asList(data), heard);
        // With mode 0, call applies the function and returns its result unchanged.
        assertEquals(Arrays.asList(1), new SwitchingFunctionAdapter(0, value -> Arrays.asList(value)).call(1));
        // Mode 1 casts the function's result to a Single, so a String fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new SwitchingFunctionAdapter(1, value -> value).call("not a Single"));
    }
}
