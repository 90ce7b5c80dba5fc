/*
 * Starts WalkthroughActivity and waits for its pager adapter. It then pages with the next button
 * to the last of three pages, where done takes next's place and finishes the activity.
 */
package nz.co.alvorio.android.ui.walkthrough;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;

/** The shopper walkthrough from src/main/assets/shopper_walkthrough.json (three pages). */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {

    @Test public void nextPagesThroughToDoneWhichFinishes() {
        WalkthroughActivity activity = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The adapter is set later, so each round runs the posted main-looper work and sleeps 10
        // ms, for up to 300 rounds, until the adapter is there.
        for (int i = 0; i < 300 && pager.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Welcome to the shop", ((TextView) pager.findViewById(R.id.walkthrough_title)).getText().toString());
        View next = activity.findViewById(R.id.next), done = activity.findViewById(R.id.done);
        assertEquals(View.GONE, done.getVisibility());
        next.performClick();
        // Two clicks move from page 0 to page 2, the last page.
        next.performClick();
        // Runs the work posted by the clicks before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        done.performClick();
        assertTrue(activity.isFinishing());
    }
}
