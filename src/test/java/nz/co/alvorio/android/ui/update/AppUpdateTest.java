/*
 * Shows the update-available sheet on a MovingActivity and clicks its buttons. In the update test,
 * the app component's update manager is replaced by Play Core's FakeAppUpdateManager, so the
 * in-app update flow runs without the Play Store. show() commits the dialog fragment at once and
 * drains the main looper, so getDialog() and its views exist before a click. After each click the
 * looper is idled again, so the sheet's posted reactions happen before the asserts.
 */
package nz.co.alvorio.android.ui.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment;
import nz.co.alvorio.android.ui.moving.MovingActivity;

/** The update-available sheet through the app's component, with Play's own fake update manager. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test public void snoozeStoresTheDateAndUpdateRunsTheFlowToTheInstallSheet() {
        MovingActivity host = Robolectric.buildActivity(MovingActivity.class).setup().get();
        FakeAppUpdateManager fake = new FakeAppUpdateManager(host);
        // 2 is the version code the fake reports as available.
        fake.setUpdateAvailable(2);
        ((AlvorioApplication) host.getApplication()).component.setAppUpdater(() -> (AppUpdateManager) fake);

        UpdateAvailableAlertFragment sheet = show(host);
        sheet.getDialog().findViewById(R.id.update_available_snooze).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Snoozing is expected to write delayUpdatesUntil into the presenter's preferences and to
        // dismiss the sheet.
        assertNotNull(sheet.presenter().getRepository().getPreferences().getString("delayUpdatesUntil", null));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("update"));

        sheet = show(host);
        sheet.getDialog().findViewById(R.id.update_available_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isConfirmationDialogVisible());
        // These calls move the fake through acceptance, download start and download end, in the
        // order its update flow goes.
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the download completes, an installUpdate sheet is expected on the host.
        androidx.fragment.app.DialogFragment install = (androidx.fragment.app.DialogFragment) host.getSupportFragmentManager().findFragmentByTag("installUpdate");
        install.getDialog().findViewById(R.id.install_update_install).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The install button is expected to complete the update, which shows the fake's install
        // splash, and to remove its sheet.
        assertTrue(fake.isInstallSplashScreenVisible());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("installUpdate"));
    }

    @Test public void theCloseButtonClosesTheUpdateSheet() {
        MovingActivity host = Robolectric.buildActivity(MovingActivity.class).setup().get();
        show(host).getDialog().findViewById(R.id.update_available_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("update"));
    }

    private static UpdateAvailableAlertFragment show(MovingActivity host) {
        UpdateAvailableAlertFragment sheet = new UpdateAvailableAlertFragment();
        sheet.show(host.getSupportFragmentManager(), "update");
        // Commits the show at once so that the dialog exists when the caller clicks.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }
}
