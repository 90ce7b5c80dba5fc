/*
 * Builds the login screen on BaseActivity and follows one flow. Setting it up must log a
 * "screen_view" event named "Login". A login call through the fragment's presenter must then show
 * the loading dialog. A locked-out error passed straight to onFailure must hide that dialog and
 * show the locked-out message.
 */
package nz.co.alvorio.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.services.exception.AlvorioErrorCode;
import nz.co.alvorio.android.services.exception.AlvorioKnownError;
import nz.co.alvorio.android.ui.register.EnterCredentialsActivity;
import nz.co.alvorio.android.ui.register.EnterCredentialsFragment;

/** A screen on BaseActivity, built by the component: its name reaches the tracker, a request shows the loading dialog, a service error replaces it with an error dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    @Test public void loginScreenTracksItsNameAndShowsLoadingThenTheErrorDialog() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Clears events logged earlier in the run, so the check below sees only this activity's.
        analytics.events.clear();
        EnterCredentialsActivity activity = Robolectric.buildActivity(EnterCredentialsActivity.class).setup().get();
        // Each event is a pair of the event name and a Bundle whose "screen_name" entry is
        // compared.
        assertTrue(analytics.events.stream().anyMatch(e -> e.first.equals("screen_view") && "Login".equals(e.second.getString("screen_name"))));

        EnterCredentialsFragment fragment = (EnterCredentialsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.presenter.login("someone@example.com", "secret", activity);
        // Read right after login, so the latest dialog is the loading one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        AlvorioKnownError locked = new AlvorioKnownError(new Exception(), AlvorioErrorCode.ERROR_LOCKEDOUT_ACCOUNT, "m", null);
        // onFailure is called directly, so the test picks the error without waiting on a network
        // reply.
        fragment.presenter.onFailure(locked, "someone@example.com", "secret", null);
        assertFalse(loading.isShowing());
        // Compared against the string resource, so a wording change in resources does not break
        // the test.
        assertEquals(activity.getString(R.string.err_message_locked_out), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
