/*
 * Checks that LegalRepository caches its legal-links Observable. The repository is built by hand
 * over the service from a ContactUsSwitchingProvider and the app's schedulers. The first
 * Observable is subscribed, and the test waits for a list to arrive. A second call must return the
 * same instance, and after clear() a new one must be returned.
 */
package nz.co.alvorio.android.ui.settings;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.injection.AppComponent2;
import mocks.MockServiceModule;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.module.ContactUsSwitchingProvider;
import nz.co.alvorio.android.repository.LegalRepository;

@RunWith(RobolectricTestRunner.class)
public class LegalLinksTest {

    @Test public void linksAreFetchedOnceAndRefetchedAfterClear() {
        AppComponent2 component = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component;
        ContactUsSwitchingProvider service = new ContactUsSwitchingProvider(new MockServiceModule(), component.apiClient);
        // The provider's result is cast to CustomerService so it can be passed to the repository
        // constructor.
        LegalRepository repository = new LegalRepository((nz.co.alvorio.android.services.CustomerService) service.get(), component.schedulers.get());
        AtomicReference<List<?>> links = new AtomicReference<>();
        rx.Observable<?> first = repository.getLegalLinks();
        // The subscription runs on the app's schedulers, so settle() is needed before the list is
        // set.
        first.subscribe(list -> links.set((List<?>) list));
        settle();
        assertNotNull(links.get());
        // Same instance until clear() is called, and a different one after.
        assertSame(first, repository.getLegalLinks());
        repository.clear();
        assertNotSame(first, repository.getLegalLinks());
    }

    /**
     * Always runs a fixed 50 rounds of idle plus a 10 ms sleep, about half a second, with no early
     * exit.
     */
    private static void settle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
