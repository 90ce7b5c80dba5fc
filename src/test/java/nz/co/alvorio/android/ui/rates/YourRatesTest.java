/*
 * Drives YourRatesActivity against the demo customer. With the default selected account, which has
 * one property, it checks that the best rates and their note are shown while the base rates, the
 * property switcher and the progress view are hidden. With the second account selected, the
 * switcher appears with three entries. Picking the first property entry loads the base rates, and
 * the last entry opens SwitchAccountActivity. waitFor is also used by ProductRatesTest.
 */
package nz.co.alvorio.android.ui.rates;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity;

/** Your rates against the demo customer (src/main/assets/mock): one account with one property, one with two. */
@RunWith(RobolectricTestRunner.class)
public class YourRatesTest {

    @Test public void onePropertyShowsItsRatesWithoutASwitcher() {
        YourRatesActivity activity = Robolectric.buildActivity(YourRatesActivity.class).setup().get();
        ViewGroup best = activity.findViewById(R.id.best_rates);
        waitFor(() -> best.getVisibility() == View.VISIBLE);
        // More than two children are expected in the best-rates group once it is visible.
        assertTrue(best.getChildCount() > 2);
        assertEquals(View.GONE, activity.findViewById(R.id.base_rates).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.best_rates_note).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.disclaimer)).getText().toString().contains("30 days"));
        assertEquals(View.GONE, activity.findViewById(R.id.property_switcher).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test public void twoPropertiesShowTheSwitcherWhosePickLoadsRates() {
        Account second = new Account();
        second.setAccountNumber("1000002");
        // The account is selected before the activity is built, so its first load already uses the
        // account with two properties.
        AppState state = ((AlvorioApplication) org.robolectric.RuntimeEnvironment.getApplication()).component.appState.get();
        state.setSelectedAccount(second);
        YourRatesActivity activity = Robolectric.buildActivity(YourRatesActivity.class).setup().get();
        ViewGroup switcher = activity.findViewById(R.id.property_switcher);
        waitFor(() -> switcher.getVisibility() == View.VISIBLE);
        assertEquals(3, switcher.getChildCount());
        View base = activity.findViewById(R.id.base_rates);
        assertEquals(View.GONE, base.getVisibility());
        // Entry 1 is a property, and entry 2 is the switch-account action: three children make two
        // properties plus that action.
        switcher.getChildAt(1).performClick();
        waitFor(() -> base.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) ((ViewGroup) base).getChildAt(0)).getText().toString().contains("Alvorio pack rates"));
        switcher.getChildAt(2).performClick();
        assertEquals(SwitchAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 10 ms, about three seconds
     * in all. It asserts at the end, so a condition that never holds fails the test instead of
     * letting it go on.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(condition.getAsBoolean());
    }
}
