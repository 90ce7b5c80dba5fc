package app.injection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.login.StartActivity;

/** Signed in without a PIN, the launcher opens home, which the component fills from the app graph. */
@RunWith(RobolectricTestRunner.class)
public class HomeInjectionTest {

    @Test public void launcherReachesAnInjectedHome() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        app.appState.accessToken = "token";
        app.appState.save();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).create().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).create().get();
        AppComponent2 component = app.getComponent();
        assertSame(app.getDataProvider(), home.getDataProvider());
        assertSame(component.customerRepository.get(), home.getCustomerInteractor().customerRepository);
        assertSame(component.initialSetupManager.get(), home.getInitialSetupManager());
        assertNotNull(home.getTimeoutDetector());
        assertNotNull(home.getAccountSelector().getPresenter());
    }
}
