/*
 * Compares the two checkers from app.settings against the shadowed NotificationManager and
 * ActivityManager. With notifications off and background activity restricted,
 * NotificationsEnabledChecker reports only the notification state, while
 * BackgroundRestrictionChecker reports both.
 */
package nz.co.alvorio.android.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.BackgroundRestrictionChecker;
import app.settings.NotificationsEnabledChecker;

@RunWith(RobolectricTestRunner.class)
public class NotificationStatusTest {

    @Test public void blockedNotificationsAndBackgroundRestrictionAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        // Before any shadow change, notifications count as enabled.
        assertFalse(new NotificationsEnabledChecker(app).areNotificationsDisabled());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setBackgroundRestricted(true);
        assertTrue(new NotificationsEnabledChecker(app).areNotificationsDisabled());
        // A new checker is built after each change. NotificationsEnabledChecker still reports no
        // restriction, even though the ActivityManager shadow says the app is restricted.
        assertFalse(new NotificationsEnabledChecker(app).isBackgroundRestricted());
        assertTrue(new BackgroundRestrictionChecker(app).isBackgroundRestricted());
        assertTrue(new BackgroundRestrictionChecker(app).areNotificationsDisabled());
    }
}
