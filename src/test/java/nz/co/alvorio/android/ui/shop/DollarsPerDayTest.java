/*
 * Checks which explanation DollarsPerDayActivity shows. Without extras it shows
 * dollars_per_day_copy, and with extra_future_pack set to true it shows
 * dollars_per_day_future_copy.
 */
package nz.co.alvorio.android.ui.shop;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.R;

@RunWith(RobolectricTestRunner.class)
public class DollarsPerDayTest {

    @Test public void theFuturePackExtraPicksTheFutureExplanation() {
        assertEquals(R.string.dollars_per_day_copy, copyShownFor(new Intent()));
        assertEquals(R.string.dollars_per_day_future_copy, copyShownFor(new Intent().putExtra("extra_future_pack", true)));
    }

    /**
     * Builds the activity for the given intent and maps its shown text back to a resource id by
     * comparing it with the future copy. Any other text maps to dollars_per_day_copy.
     */
    private static int copyShownFor(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), DollarsPerDayActivity.class);
        DollarsPerDayActivity activity = Robolectric.buildActivity(DollarsPerDayActivity.class, intent).setup().get();
        // A non-null action bar shows that the toolbar has been installed as the support action
        // bar.
        assertNotNull(activity.getSupportActionBar());
        // This relies on the layout placing the copy as the second child of the toolbar's parent.
        String shown = ((TextView) ((ViewGroup) activity.findViewById(R.id.toolbar).getParent()).getChildAt(1)).getText().toString();
        return shown.equals(activity.getString(R.string.dollars_per_day_future_copy)) ? R.string.dollars_per_day_future_copy : R.string.dollars_per_day_copy;
    }
}
