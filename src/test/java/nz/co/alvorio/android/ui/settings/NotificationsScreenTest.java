/*
 * Hosts NotificationsPreferenceFragment and AccountPreferencesFragment in a bare FragmentActivity,
 * after putting an account numbered 1000001 into the component's app state. The first test walks
 * the notifications screen in order: the blocked shortcut, the two toggles with their save toasts,
 * a replacement fragment that reloads the saved values, and the test push with no channel id. Work
 * on these screens completes asynchronously, so waitFor polls a condition while idling the main
 * looper.
 */
package nz.co.alvorio.android.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import org.robolectric.shadows.ShadowLooper;

/** The notification preferences screen through the component against the demo data. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsScreenTest {

    @Test public void blockedShortcutOpensSystemSettingsTogglesAreKeptAndTestPushIsSent() {
        Account account = new Account();
        account.setAccountNumber("1000001");
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);
        // Notifications are turned off before the fragment is added, and the notification_settings
        // entry then starts the application details settings intent checked below.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotificationsPreferenceFragment fragment = new NotificationsPreferenceFragment();
        // commitNow adds the fragment synchronously, so findPreference works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.findPreference("notification_settings").performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        SwitchPreferenceCompat basic = fragment.findPreference("basic");
        // The test waits until the switch is enabled, which it takes as the sign that loading has
        // finished, before reading the switch's checked state.
        waitFor(basic::isEnabled);
        assertFalse(basic.isChecked());
        basic.performClick();
        assertTrue(basic.isChecked());
        // Each toggle shows a toast. The second toggle is confirmed by the toast count reaching 2
        // rather than by the toast's text.
        waitFor(() -> "Notification preferences saved".equals(ShadowToast.getTextOfLatestToast()));
        fragment.findPreference("advanced").performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        NotificationsPreferenceFragment reopened = new NotificationsPreferenceFragment();
        // replace swaps in a new fragment whose switches come from a fresh load, so checked values
        // here show that both saves were kept.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, reopened).commitNow();
        SwitchPreferenceCompat kept = reopened.findPreference("basic");
        waitFor(kept::isEnabled);
        assertTrue(kept.isChecked());
        assertTrue(((SwitchPreferenceCompat) reopened.findPreference("advanced")).isChecked());

        // No push channel registered yet: the test push still goes.
        com.urbanairship.UAirship.shared().getChannel().setId(null);
        reopened.findPreference("send_test_push").performClick();
        waitFor(() -> "sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void personalDetailsOpensTheWebLogin() {
        Account account = new Account();
        account.setAccountNumber("1000001");
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountPreferencesFragment fragment = new AccountPreferencesFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A non-null presenter.account is the test's sign that the account has loaded before the
        // click.
        waitFor(() -> fragment.presenter.account != null);
        fragment.findPreference("personal_details").performClick();
        assertEquals("nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms each time, so it waits
     * about 3 seconds at most. It stops as soon as the condition holds, and the final assert fails
     * the test if the condition is still false.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(condition.getAsBoolean());
    }
}
