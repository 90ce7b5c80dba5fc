/*
 * Builds StartActivity again and again under changing app state and reads the first screen it
 * starts. One test walks the states in order: a fresh state leads to the intro, a saved access
 * token leads home, a stored PIN then redirects to PIN entry, and with the token cleared, demo
 * mode leads home.
 */
package nz.co.alvorio.android.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.login.EnterPinActivity;
import nz.co.alvorio.android.ui.login.StartActivity;
import nz.co.alvorio.android.ui.register.IntroActivity;

/** The launcher sends each kind of session to its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    private StartActivity start;

    private String next() {
        // Only create() is run, which is enough for the routing. A new activity is built on each
        // call, so it reads the current state.
        start = Robolectric.buildActivity(StartActivity.class).create().get();
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test public void routesSignedOutSignedInWithPinAndDemo() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        assertEquals(IntroActivity.class.getName(), next());

        app.appState.accessToken = "token";
        // The token is saved, not just set, before the next launch.
        app.appState.save();
        assertEquals(HomeActivity.class.getName(), next());
        // Uses the activity's own preferences so the PIN lands in the store StartActivity reads.
        SharedPreferences prefs = start.prefs;
        prefs.edit().putString(StartActivity.PIN_KEY, "1234").commit();
        assertEquals(EnterPinActivity.class.getName(), next());

        // Clearing the token leaves demo mode as the only reason to go home.
        app.appState.accessToken = null;
        app.appState.setDemoMode(true);
        assertEquals(HomeActivity.class.getName(), next());
    }
}
