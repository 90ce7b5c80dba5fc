/*
 * Exercises the PIN and web-login screens end to end under Robolectric. The PIN tests type into
 * PinContainer views through enter, which also idles the main looper. Where checking or saving a
 * PIN finishes asynchronously, they poll with waitFor. The web-login tests build WebAuthActivity
 * and catch the browser intent it starts. They then run a hand-built WebAuthLoginPresenter over a
 * LoginService proxy that always fails, to see the fallback url and what a cancelled browser
 * result does.
 */
package nz.co.alvorio.android.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import analytics.AnalyticsTracker;
import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.interactor.ProfileInteractor;
import nz.co.alvorio.android.interactor.SingleUseTokensInteractor;
import nz.co.alvorio.android.presenter.WebAuthLoginPresenter;
import nz.co.alvorio.android.repository.SingleUseTokensRepository;
import nz.co.alvorio.android.services.LoginService;
import nz.co.alvorio.android.services.exception.AlvorioErrorCode;
import nz.co.alvorio.android.services.exception.AlvorioKnownError;
import nz.co.alvorio.android.ui.login.EnterPinActivity;
import nz.co.alvorio.android.ui.login.StartActivity;
import nz.co.alvorio.android.ui.register.ResetPinActivity;
import nz.co.alvorio.android.ui.settings.changepin.ChangePinActivity;
import nz.co.alvorio.android.ui.widget.PinContainer;
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity;
import rx.Observable;

/** PIN set-up after login, PIN unlock, change PIN and web login with a single-use token. */
@RunWith(RobolectricTestRunner.class)
public class PinAndWebLoginTest {

    @Test public void pinSetUpSavesTheConfirmedPinAndOpensHome() {
        ResetPinActivity activity = Robolectric.buildActivity(ResetPinActivity.class).setup().get();
        // The first container takes the new PIN and the second, shown after it, the confirmation.
        // Both must match for the PIN to be saved.
        enter(activity, R.id.fragment_registerpin_layout_pincontainer, "1234");
        enter(activity, R.id.pin_container, "1234");
        ProfileInteractor store = activity.presenter.getPinStore();
        assertEquals("1234", store.getPreferences().getString(ProfileInteractor.PIN, null));
        assertTrue(store.getPreferences().getBoolean(ProfileInteractor.PIN_LOGIN_ENABLED, false));
        // Read from the application's shadow, which records a start made from any context.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("nz.co.alvorio.android.ui.home.HomeActivity", home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test public void differentPinsShowTheMismatchDialogAndStartAgain() {
        ResetPinActivity activity = Robolectric.buildActivity(ResetPinActivity.class).setup().get();
        enter(activity, R.id.fragment_registerpin_layout_pincontainer, "1234");
        enter(activity, R.id.pin_container, "4321");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.pin_mismatch_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK button before the screen is inspected.
        idle();
        // The confirmation container is gone, so the flow is back at the first entry step.
        assertNull(activity.findViewById(R.id.pin_container));
        // A mismatch saves nothing.
        assertFalse(activity.presenter.getPinStore().getPreferences().contains(ProfileInteractor.PIN));
        assertFalse(activity.isFinishing());
    }

    @Test public void changePinChecksTheOldPinAndSavesTheNewOne() {
        ChangePinActivity activity = Robolectric.buildActivity(ChangePinActivity.class).setup().get();
        // Seeds the current PIN directly so the first entry is checked against "1234".
        activity.presenter.profileInteractor.save("1234");
        enter(activity, R.id.pin_container, "1234");
        // The title switching to the new-PIN text marks that the old PIN was accepted. Waiting
        // covers the check finishing later than the typing.
        waitFor(() -> activity.getString(R.string.change_pin_new).equals(title(activity)));
        enter(activity, R.id.pin_container, "5678");
        waitFor(activity::isFinishing);
        // The new PIN is read back through sessionPreferences, a different accessor from the one
        // that saved the old PIN.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("5678", activity.presenter.sessionPreferences.getPin());
    }

    @Test public void aWrongOldPinShowsTheFailureAlertAndKeepsThePin() {
        ChangePinActivity activity = Robolectric.buildActivity(ChangePinActivity.class).setup().get();
        activity.presenter.profileInteractor.save("1234");
        enter(activity, R.id.pin_container, "0000");
        // Waits for the failure alert, since the old-PIN check can finish after the looper goes
        // idle.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.pin_creation_failed_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The title still asks for the current PIN, so a wrong entry does not advance the flow.
        assertEquals(activity.getString(R.string.change_pin_current), title(activity));
        assertEquals("1234", activity.presenter.sessionPreferences.getPin());
        assertFalse(activity.isFinishing());
    }

    @Test public void pinUnlockOnTheNextStartRefusesAWrongPinAndOpensHomeOnTheRightOne() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        app.appState.accessToken = "token";
        // The PIN goes into the component's shared preferences, and a token is set, so
        // StartActivity picks PIN unlock.
        new ProfileInteractor(app.component.sharedPreferences.get()).save("1234");
        Robolectric.buildActivity(StartActivity.class).setup();
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterPinActivity.class.getName(), unlock.getComponent().getClassName());
        // Built from the exact intent StartActivity sent, so its extras reach the unlock screen.
        EnterPinActivity activity = Robolectric.buildActivity(EnterPinActivity.class, unlock).setup().get();
        enter(activity, R.id.pin_container, "0000");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(activity.getString(R.string.pin_creation_failed_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());
        enter(activity, R.id.pin_container, "1234");
        // The right PIN finishes the unlock screen and starts home.
        waitFor(activity::isFinishing);
        assertEquals("nz.co.alvorio.android.ui.home.HomeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void webLoginOpensTheBrowserWithATokenAndTheRedirect() {
        Intent intent = WebAuthActivity.createIntent(RuntimeEnvironment.getApplication(), "/signup/status", "/signup/status");
        WebAuthActivity activity = Robolectric.buildActivity(WebAuthActivity.class, intent).setup().get();
        // The browser start comes only after the token request completes, so the test polls. peek
        // leaves the intent queued for the get below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = browser.getDataString();
        // The format argument is empty, so the expected prefix is the login url with an empty path
        // part.
        assertTrue(url, url.startsWith(activity.getString(R.string.login_url, "").replace("%1$s", "")));
        // The token may be any non-empty run without '&'. The redirect must follow it verbatim.
        assertTrue(url, url.matches(".*/login\\?single_use_token=[^&]+&redirect_to=/signup/status"));
        assertTrue(activity.isFinishing());

        AnalyticsTracker tracker = ((AlvorioApplication) activity.getApplication()).component.screenTracker.get();
        // A proxy that answers every LoginService call with an IOException error makes the service
        // look offline without a server.
        LoginService offline = (LoginService) Proxy.newProxyInstance(LoginService.class.getClassLoader(),
                new Class<?>[] {LoginService.class}, (proxy, method, args) -> Observable.error(new IOException("offline")));
        // The same tracker fills both tracker parameters. The redirect matches the one the
        // activity was opened with.
        new WebAuthLoginPresenter(activity, new SingleUseTokensInteractor(new SingleUseTokensRepository(offline)),
                tracker, tracker, "/signup/status").login();
        String plain = shadowOf(activity).getNextStartedActivity().getDataString();
        // When the token cannot be fetched, the browser still opens, but on the plain redirect
        // with no token.
        assertTrue(plain, plain.endsWith("/signup/status"));
        assertFalse(plain, plain.contains("single_use_token"));
        shadowOf(activity).receiveResult(browser, Activity.RESULT_CANCELED, null);
        // A cancelled browser result after this fallback starts nothing further.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test public void aRefusedTokenOpensTheDecodedRedirectAndLogsOutOnReturn() {
        // The redirect arrives percent-encoded. The browser url checked below must carry it
        // decoded as /payments?view=history.
        Intent intent = WebAuthActivity.createIntent(RuntimeEnvironment.getApplication(), "%2Fpayments%3Fview%3Dhistory", "payments");
        WebAuthActivity activity = Robolectric.buildActivity(WebAuthActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Drains the browser start from the activity's own login, so the next intent read is the
        // presenter's.
        shadowOf(activity).getNextStartedActivity();
        LoginService revoked = (LoginService) Proxy.newProxyInstance(LoginService.class.getClassLoader(), new Class<?>[] {LoginService.class},
                (proxy, method, args) -> Observable.error(new AlvorioKnownError(new Exception(), AlvorioErrorCode.ACCESS_REVOKED, "m", null)));
        AnalyticsTracker tracker = ((AlvorioApplication) activity.getApplication()).component.screenTracker.get();
        new WebAuthLoginPresenter(activity, new SingleUseTokensInteractor(new SingleUseTokensRepository(revoked)),
                tracker, tracker, "payments").login();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // A refused token also falls back to the redirect, decoded.
        assertTrue(browser.getDataString(), browser.getDataString().endsWith(".nz/payments?view=history"));
        shadowOf(activity).receiveResult(browser, Activity.RESULT_CANCELED, null);
        // Returning from the browser after an ACCESS_REVOKED refusal leads to StartActivity.
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // The signed-in screens behind it go, so back can't return to them.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, start.getFlags());
    }

    private static void enter(Activity activity, int containerId, String pin) {
        // The PIN is typed into the container's first child, an EditText. Setting the full text at
        // once stands for typing every digit.
        PinContainer container = activity.findViewById(containerId);
        ((EditText) container.getChildAt(0)).setText(pin);
        // Runs the listeners the text change posted, so the step the PIN completes has taken
        // effect on return.
        idle();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.change_pin_title)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Supplier<Boolean> condition) {
        // Polls for up to 300 rounds of about 10 ms, roughly three seconds. Sleeping gives
        // background threads time to post their results, and idling runs them.
        for (int i = 0; i < 300 && !condition.get(); i++) {
            idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Fails here, with no message, if the condition never became true.
        assertTrue(condition.get());
    }
}
