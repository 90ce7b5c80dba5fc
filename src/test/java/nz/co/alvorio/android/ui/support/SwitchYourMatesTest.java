/*
 * Robolectric tests for SwitchYourMatesActivity, opened and then idled for a fixed time so the
 * promotion load can finish. The hint shows on the first opening only; the second test feeds
 * PromotionSubscriber a known no-current-promotion error to reach the "no promotion" view.
 */
package nz.co.alvorio.android.ui.support;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.PromotionSubscriber;
import nz.co.alvorio.android.services.exception.AlvorioErrorCode;
import nz.co.alvorio.android.services.exception.AlvorioKnownError;
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesActivity;
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesFragment;

/** The referral screen shows the current promotion, its hint once, and "no promotion" when there is none. */
@RunWith(RobolectricTestRunner.class)
public class SwitchYourMatesTest {

    private SwitchYourMatesActivity open() {
        SwitchYourMatesActivity activity = Robolectric.buildActivity(SwitchYourMatesActivity.class).setup().get();
        // A fixed 50 rounds of idling and sleeping give the asynchronous promotion load time to
        // fill the screen.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return activity;
    }

    private static String text(SwitchYourMatesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test public void showsTheCurrentPromotionAndItsHintOnlyOnce() {
        SwitchYourMatesActivity activity = open();
        assertEquals("Switch your mates", text(activity, R.id.promotion_name));
        assertEquals("You get $50.00 for each mate who joins", text(activity, R.id.promotion_referral_bonus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.promotion_hint).getVisibility());
        // A second opening hides the hint, so whether the hint has been seen outlives the first
        // activity.
        assertEquals(View.GONE, open().findViewById(R.id.promotion_hint).getVisibility());
    }

    @Test public void noCurrentPromotionShowsTheNoPromotionView() {
        SwitchYourMatesActivity activity = open();
        SwitchYourMatesFragment fragment = (SwitchYourMatesFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // An AlvorioKnownError carrying ERROR_NO_CURRENT_PROMOTION, passed to the subscriber's
        // onError, clears the presenter's promotion and shows the promotion_none view.
        new PromotionSubscriber(fragment.presenter).onError(new AlvorioKnownError(new RuntimeException(), AlvorioErrorCode.ERROR_NO_CURRENT_PROMOTION, "none", null));
        assertNull(fragment.presenter.promotion);
        assertNotNull(activity.findViewById(R.id.promotion_none));
    }
}
