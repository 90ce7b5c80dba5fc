/*
 * Covers the sign-in flow against a local StubApiServer that is loaded from a data file. The
 * server is started before each test and stopped after it. The app's dynamic endpoint is pointed
 * at the server's URL, so the login, MFA and password-reset requests go to it. Most tests type
 * into EnterCredentialsActivity, press a button and call settle() to wait for the io-thread
 * request and its main-looper result. They then check the app state's access token, the next
 * started intent, a dialog, or the reset addresses the server recorded.
 */
package nz.co.alvorio.android.ui.register;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.welcome.WelcomeActivity;
import stubserver.StubApiServer;

/**
 * The sign-in screens as a new user meets them. The accepted, wrong and MFA logins are the demo
 * stand-in server's own accounts (stubs/server/data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * These credentials must match the accounts in the server's data file, or the accepted and MFA
     * logins fail.
     */
    static final String USER = "demo@example.com", PASSWORD = "demo-password", MFA_USER = "mfa@example.com", MFA_PASSWORD = "mfa-password";

    private StubApiServer server;

    /**
     * The endpoint must be set before any activity is built, so that every request in the test
     * reaches this server.
     */
    @Before public void pointTheEndpointAtTheStandIn() throws Exception {
        server = new StubApiServer("stubs/server/data.json", 0);
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).getComponent().getDynamicEndPointProvider().get().setUrl(server.url());
    }

    /**
     * Stops each test's server so that it does not outlive the test.
     */
    @After public void stopTheStandIn() {
        server.stop();
    }

    @Test public void introSwipesAndLoginOpensTheCredentialsPage() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.fragment_intro_viewpager_intro);
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        intro.findViewById(R.id.fragment_intro_button_login).performClick();
        assertEquals(EnterCredentialsActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void demoLinkTurnsDemoModeOnAndOpensHome() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.fragment_intro_textview_demomode).performClick();
        assertTrue(intro.getAppState().isDemoMode());
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void acceptedLoginStoresTheTokensAndOpensThePinSetUp() {
        EnterCredentialsActivity activity = login(USER, PASSWORD);
        assertNotNull(activity.getAppState().accessToken);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An accepted login returns to IntroActivity with the reset_pin redirect extra, rather
        // than going straight home.
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("reset_pin", next.getStringExtra("extra_redirect"));
    }

    @Test public void wrongPasswordShowsItsDialog() {
        EnterCredentialsActivity activity = login(USER, "wrong");
        // A rejected login stores no token and shows an alert dialog whose message is not empty.
        assertNull(activity.getAppState().accessToken);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().length() > 0);
    }

    @Test public void mfaAccountGetsTheCodePageAndSixCharactersSignIn() {
        EnterCredentialsActivity activity = login(MFA_USER, MFA_PASSWORD);
        EditText code = activity.findViewById(R.id.mfa_edittext);
        Button submit = activity.findViewById(R.id.button_submit);
        // The help text opens the support_url string as the intent data.
        activity.findViewById(R.id.help_text).performClick();
        assertEquals(activity.getString(R.string.support_url), shadowOf(activity).getNextStartedActivity().getDataString());
        // The submit button is enabled only once the code has six characters: five keep it
        // disabled.
        code.setText("12345");
        assertFalse(submit.isEnabled());
        code.setText("123456");
        assertTrue(submit.isEnabled());
        submit.performClick();
        settle();
        assertNotNull(activity.getAppState().accessToken);
    }

    @Test public void forgotPasswordRefusesAnInvalidAddressAndReportsTheResetSent() {
        EnterCredentialsActivity activity = Robolectric.buildActivity(EnterCredentialsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.form_edittext)).setText("not-an-address");
        activity.findViewById(R.id.forgot_password).performClick();
        settle();
        EditText email = activity.findViewById(R.id.fragment_forgot_password_edittext_email);
        Button submit = activity.findViewById(R.id.fragment_forgot_password_button_submit);
        assertFalse(submit.isEnabled());
        email.setText(USER);
        submit.performClick();
        settle();
        TextView sent = activity.findViewById(R.id.password_reset_sent_text);
        assertTrue(sent.getText().toString().contains(USER));
        // The server records each reset request, and the first one must carry the address that was
        // typed.
        assertEquals(USER, server.passwordResets.get(0));
    }

    @Test public void welcomeShowsItsAssetsTitleAndBody() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // started from the manifest on a device
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        assertTrue(((TextView) welcome.findViewById(R.id.title)).getText().length() > 0);
        assertTrue(((TextView) welcome.findViewById(R.id.body)).getText().length() > 0);
    }

    private static EnterCredentialsActivity login(String user, String password) {
        EnterCredentialsActivity activity = Robolectric.buildActivity(EnterCredentialsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.form_edittext)).setText(user);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        settle();
        return activity;
    }

    /** Lets the request run on its io thread and its result arrive on the main looper, while a loading dialog shows. */
    private static void settle() {
        // Runs at least 50 rounds of about 10 ms, and at most 1000 rounds, about ten seconds,
        // without failing if the limit is reached. After round 50 it returns when there is no
        // dialog, when the latest dialog is dismissed, or when it is an AlertDialog, which counts
        // as a result rather than loading.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            Dialog loading = ShadowDialog.getLatestDialog();
            if (i >= 50 && (loading == null || !loading.isShowing() || loading instanceof AlertDialog)) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
