package nz.co.alvorio.android.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.ui.settings.changepin.ChangePinActivity;
import nz.co.alvorio.android.ui.settings.changepin.ChangePinFragment;

/** The settings screen through the app's component. */
@RunWith(RobolectricTestRunner.class)
public class MainSettingsTest {

    @Test public void blockedNotificationsShowTheirShortcutAndEntriesOpenTheirScreens() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        ActivityController<MainPreferenceActivity> controller = Robolectric.buildActivity(MainPreferenceActivity.class).setup();
        MainPreferenceActivity activity = controller.get();
        MainPreferenceFragment fragment = (MainPreferenceFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        Preference status = fragment.findPreference("notification_status");
        assertTrue(status.isVisible());
        assertEquals("Notifications are turned off", status.getTitle());
        status.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertTrue(analytics.events.stream().anyMatch(e -> e.first.equals("Notifications Turned On Manually")));

        // Turned back on in the system settings: the shortcut goes when the screen resumes.
        shadowOf(notifications).setNotificationsEnabled(true);
        controller.pause().resume();
        assertFalse(status.isVisible());

        fragment.findPreference("change_pin").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePinActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ChangePinFragment.PinPage.ConfirmPin, started.getSerializableExtra("extra_pin_page"));

        fragment.findPreference("account_details").performClick();
        ShadowLooper.idleMainLooper();
        AccountPreferencesFragment account = (AccountPreferencesFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        account.findPreference("your_rates").performClick();
        assertEquals("nz.co.alvorio.android.ui.rates.YourRatesActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
