/*
 * A Robolectric test that drives SmartTariffFragment inside HomeActivity through a TOU property,
 * an account switch to a property without a smart tariff, an error, and a detach and reattach of
 * its view. It also holds waitFor, the polling helper that SmartTariffGraphTest imports
 * statically.
 */
package nz.co.alvorio.android.ui.smarttariff;

import static org.junit.Assert.*;

import android.view.View;

import java.util.function.BooleanSupplier;

import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.ui.home.HomeActivity;

/** The smart tariff screen on home, against the demo customer (src/main/assets/mock). */
@RunWith(RobolectricTestRunner.class)
public class SmartTariffTest {

    @Test public void touPropertyShowsItsTariffOtherPropertyTheExplanation() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppState state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        waitFor(() -> state.getCurrentProperty() != null);
        // Full TOU pricing is set before the fragment is created, so the first load shows the
        // tariff rather than the explanation.
        state.getCurrentProperty().setFullTouPricing(true);

        SmartTariffFragment fragment = new SmartTariffFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
        // Once committed, the fragment has to be home's active screen.
        assertSame(fragment, home.activeScreen);
        waitFor(() -> fragment.contentView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
        assertEquals("Smart Saver TOU", fragment.tariffText.getText().toString());
        assertEquals(View.VISIBLE, fragment.smartTariffContent.getVisibility());
        assertEquals(View.GONE, fragment.nonTouLayout.getVisibility());

        // Another account picked in the drawer: the screen takes its property (601).
        home.drawerAccounts.performItemClick(home.drawerAccounts, 1, 1);
        assertEquals(View.INVISIBLE, fragment.smartTariffContent.getVisibility());
        assertEquals(View.VISIBLE, fragment.nonTouLayout.getVisibility());
        assertTrue(fragment.nonTouText.getText().toString().startsWith("Property 601 isn't on a smart tariff"));

        // An error set straight on the view model shows the error view and hides the content.
        fragment.presenter.viewModel.error.setValue(new RuntimeException("offline"));
        assertEquals(View.VISIBLE, fragment.errorView.getVisibility());
        assertEquals(View.GONE, fragment.contentView.getVisibility());

        // A new view for the same screen (detached and attached again) leaves nothing of the old view observing the screen.
        int observers = ((LifecycleRegistry) fragment.getLifecycle()).getObserverCount();
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(observers, ((LifecycleRegistry) fragment.getLifecycle()).getObserverCount());
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 10 ms each round, so it
     * waits at least about 3 s before giving up and stops as soon as the condition holds. The
     * final assertTrue fails the test if the condition never held, and an interrupt becomes an
     * AssertionError.
     */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(condition.getAsBoolean());
    }
}
