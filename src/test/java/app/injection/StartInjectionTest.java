/*
 * Checks that the application's single injection graph also supplies StartActivity. Robolectric
 * runs the activity through its whole setup lifecycle first, so its fields are filled by the time
 * they are read. Its app state and preferences are then compared by identity with the
 * application's own, and the application's other graph-provided objects must merely exist.
 */
package app.injection;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.ui.login.StartActivity;

/** The application builds one component; StartActivity gets its fields from the same scoped providers. */
@RunWith(RobolectricTestRunner.class)
public class StartInjectionTest {

    @Test public void startActivityIsInjectedFromTheApplicationComponent() {
        // setup() runs create, start and resume, so injection, which the assertions depend on, has
        // already happened.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlvorioApplication application = (AlvorioApplication) activity.getApplication();
        // assertSame checks that both sides hold the same object from one scoped provider; two
        // separate instances would fail here.
        assertSame(application.getAppState(), activity.getAppState());
        assertSame(application.getPreferences(), activity.getPrefs());
        assertNotNull(application.getCrashReporter());
        assertNotNull(application.getTimeoutDetector());
        assertNotNull(application.getComponent().analyticsTracker());
    }
}
