/*
 * Robolectric tests for SwitchingYouOverActivity, each opened for a selected account that has only
 * an account number set. The account number decides whether the media feed shows: 1000002 gets the
 * feed and 1000001 gets none. The tests check the buttons' started intents, confirm log out
 * through the dialog, and check that the component's repository list includes SwitchingRepository.
 */
package nz.co.alvorio.android.ui.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.repository.SwitchingRepository;
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity;
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity;

/** A shopper account still switching over sees the valid entries of its media feed. */
@RunWith(RobolectricTestRunner.class)
public class SwitchingYouOverTest {

    /**
     * Sets the selected account in AppState before building the activity, which reads it; then
     * idles for a fixed time so the feed can load.
     */
    private SwitchingYouOverActivity open(String accountNumber) {
        Account account = new Account();
        account.setAccountNumber(accountNumber);
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);
        SwitchingYouOverActivity activity = Robolectric.buildActivity(SwitchingYouOverActivity.class).setup().get();
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return activity;
    }

    @Test public void aShopperSeesTheMediaFeedAndCanSwitchAccount() {
        SwitchingYouOverActivity activity = open("1000002");
        LinearLayout list = activity.findViewById(R.id.media_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Only one entry of the feed is rendered as a child.
        assertEquals(1, list.getChildCount());
        assertEquals("How your switch works", ((TextView) list.getChildAt(0).findViewById(R.id.item_hero_feed_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.switching_loading).getVisibility());
        activity.findViewById(R.id.switching_switch_account).performClick();
        // getNextStartedActivity hands out started intents one at a time in order, so each click
        // is checked right after it happens.
        assertEquals(SwitchAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.switching_check_status).performClick();
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAuthActivity.class.getName(), status.getComponent().getClassName());
        // The status check opens WebAuthActivity with the status path in its REDIRECT_URL extra.
        assertEquals("/signup/status", status.getStringExtra("REDIRECT_URL"));
    }

    @Test public void callUsDialsAndLogOutAsksThenStartsOver() {
        // The device is set to report telephony before the activity is opened, so call us can
        // dial.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        SwitchingYouOverActivity activity = open("1000002");
        activity.findViewById(R.id.switching_call_us).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.phone_number_fallback), dial.getDataString());
        activity.findViewById(R.id.switching_logout).performClick();
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // StartActivity is looked up on the application's shadow rather than the activity's, where
        // the intent is recorded.
        assertEquals(nz.co.alvorio.android.ui.login.StartActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void theSignOutCleanUpClearsTheSwitchingMedia() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        java.util.List<?> repositories = app.component.repositories.get();
        // The sign-out clean-up covers the repositories in this component list, so the switching
        // media is cleared only if SwitchingRepository is among them.
        assertTrue(repositories.stream().anyMatch(r -> r instanceof SwitchingRepository));
    }

    @Test public void otherExperiencesGetNoFeed() {
        SwitchingYouOverActivity activity = open("1000001");
        // Both the feed and the loader are hidden for this account.
        assertEquals(View.GONE, activity.findViewById(R.id.media_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.switching_loading).getVisibility());
    }
}
