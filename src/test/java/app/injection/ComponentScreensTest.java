/*
 * Checks that injection hands screens the component's own instances. assertSame fails if any field
 * holds a different object from the one the provider returns.
 */
package app.injection;

import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.ui.rates.YourRatesActivity;
import nz.co.alvorio.android.ui.rates.YourRatesFragment;

/** An activity and the fragment it hosts take their fields from the application's component. */
@RunWith(RobolectricTestRunner.class)
public class ComponentScreensTest {

    @Test public void activityAndItsFragmentAreFilledByTheComponent() {
        AppComponent2 component = ((AlvorioApplication) RuntimeEnvironment.getApplication()).getComponent();
        // setup drives the activity through create, start and resume, so injection in those steps
        // has already run.
        YourRatesActivity activity = Robolectric.buildActivity(YourRatesActivity.class).setup().get();
        assertSame(component.appState.get(), activity.getAppState());
        // The crash reporter is expected to be the same object that the component's userSettings
        // provides.
        assertSame(component.userSettings.get(), activity.getCrashReporter());
        assertSame(component.fontManager.get(), activity.getFontManager());
        assertSame(component.timeoutDetector.get(), activity.getTimeoutDetector());

        YourRatesFragment fragment = null;
        // The last YourRatesFragment found wins; if none is found, assertNotNull fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof YourRatesFragment) fragment = (YourRatesFragment) f;
        }
        assertNotNull(fragment);
        assertNotNull(fragment.getPresenter());
        assertSame(component.screenTracker.get(), fragment.getAnalytics());
    }
}
