/*
 * Checks how BaseActivity.showError handles each kind of service error by driving real errors
 * through a live activity and reading back what it produced. Before every test, openAScreen builds
 * an ErrorWithTryAgainActivity as the host and replaces its crashReporter with a lambda that
 * appends to reports. Tests can therefore index the reports in the order showError made them. The
 * route helper shows an error and then returns the intent it started. The dialog tests instead
 * read the latest dialog and click its button.
 */
package nz.co.alvorio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import android.app.AlertDialog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.services.exception.AlvorioErrorCode;
import nz.co.alvorio.android.services.exception.AlvorioKnownError;
import nz.co.alvorio.android.services.exception.HttpError;
import nz.co.alvorio.android.services.exception.NetworkError;
import nz.co.alvorio.android.ui.BaseActivity;
import nz.co.alvorio.android.ui.error.ErrorCustomActivity;
import nz.co.alvorio.android.ui.error.ErrorWithActionActivity;
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity;
import nz.co.alvorio.android.ui.register.EnterCredentialsActivity;

/** BaseActivity.showError reports, then sends each kind of service error to its screen or dialog. */
@RunWith(RobolectricTestRunner.class)
public class ErrorRoutingTest {

    private BaseActivity host;
    /**
     * Filled only through host.crashReporter. JUnit makes a new test instance for each test
     * method, so the list starts empty every time.
     */
    private final List<Throwable> reports = new ArrayList<>();

    @Before public void openAScreen() {
        Intent intent = ErrorWithTryAgainActivity.createIntent((AlvorioApplication) RuntimeEnvironment.getApplication(), "t", null, "", false);
        // setup() runs create, start and resume, so showError acts on a fully resumed activity.
        host = Robolectric.buildActivity(ErrorWithTryAgainActivity.class, intent).setup().get();
        // Assigned after setup, so the list holds only what the test's own showError calls report.
        host.crashReporter = reports::add;
    }

    private Intent route(AbstractServiceError error) {
        host.showError(error);
        // getNextStartedActivity removes the intent it returns, so back-to-back route calls each
        // see only the intent their own error started. It returns null if nothing was started.
        return shadowOf(host).getNextStartedActivity();
    }

    private static AlvorioKnownError known(AlvorioErrorCode code, String url) {
        // The cause and the message "m" are fixed, so cases differ only in the code and the url.
        return new AlvorioKnownError(new Exception(), code, "m", url);
    }

    @Test public void knownCodesOpenTheirScreensAndAreReportedByCode() {
        AlvorioKnownError updateRequired = known(AlvorioErrorCode.APP_UPDATE_REQUIRED, null);
        Intent update = route(updateRequired);
        assertEquals(ErrorWithActionActivity.class.getName(), update.getComponent().getClassName());
        // The default of 0 means a missing extra fails this check instead of matching by chance.
        assertEquals(1001, update.getIntExtra("extra_action", 0));
        // A known error is reported twice: first the error object itself, then a throwable whose
        // message is its code string, here "E2001".
        assertEquals(updateRequired, reports.get(0));
        assertEquals("E2001", reports.get(1).getMessage());

        Intent redirect = route(known(AlvorioErrorCode.REDIRECT_REQUIRED, "https://example.org"));
        assertEquals(1002, redirect.getIntExtra("extra_action", 0));
        assertEquals("https://example.org", redirect.getStringExtra("extra_url"));

        Intent holding = route(known(AlvorioErrorCode.HOLDING_SCREEN, null));
        assertEquals(ErrorCustomActivity.class.getName(), holding.getComponent().getClassName());
        // Builds the started intent into a real ErrorCustomActivity, so the check covers the
        // screen reading the intent and setting its title view.
        ErrorCustomActivity screen = Robolectric.buildActivity(ErrorCustomActivity.class, holding).setup().get();
        assertEquals("Holding screen", ((TextView) screen.findViewById(R.id.error_title)).getText().toString());
    }

    @Test public void revokedAccessLogsOutToTheCredentialsScreen() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        // A token is set first so the assertion below can see the logout clear it.
        app.appState.accessToken = "token";
        host.showError(known(AlvorioErrorCode.ACCESS_REVOKED, null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button before the token and the next
        // screen are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(app.appState.accessToken);
        assertEquals(EnterCredentialsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void networkAndHttpErrorsOpenTheTryAgainScreen() {
        // The test expects a handshake failure whose message names a current time and an
        // expiration time to get the device-date title, not the timeout or generic one.
        String clock = "PKIX path validation failed: current time: Mon, expiration time: Sun";
        assertEquals("Device date wrong", title(route(new NetworkError(new SSLHandshakeException(clock)))));
        assertEquals("Timeout", title(route(new NetworkError(new SocketTimeoutException("read")))));
        // A 404 gets its own title. A 500, below, falls through to a message built from the status
        // and the cause: "Error cause:\n" followed by "HTTP 500: boom".
        assertEquals("Server unavailable (Alvorio)", title(route(new HttpError(new Exception("gone"), 404))));
        Intent other = route(new HttpError(new Exception("boom"), 500));
        assertEquals("Error cause:\nHTTP 500: boom", other.getStringExtra(ErrorWithTryAgainActivity.EXTRA_MESSAGE));
        // The reporter receives the same text without the "Error cause:" prefix.
        assertEquals("HTTP 500: boom", reports.get(reports.size() - 1).getMessage());
    }

    private static String title(Intent intent) {
        return intent.getStringExtra(ErrorWithTryAgainActivity.EXTRA_TITLE);
    }
}
