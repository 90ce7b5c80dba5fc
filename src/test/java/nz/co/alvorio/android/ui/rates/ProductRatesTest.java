/*
 * Checks product rates in two ways. The first test selects an account in app state, hosts
 * ProductRatesFragment in a bare FragmentActivity and waits until its content is visible. It then
 * inspects the single card built from the demo rates. The second test builds a
 * ProductRatesRepository by hand over a ProductService proxy whose first call fails, using
 * schedulers that run immediately. It shows that a failed load is not kept, so the next call
 * fetches again and succeeds.
 */
package nz.co.alvorio.android.ui.rates;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.R;
import app.injection.AppComponent2;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.product.rates.ProductRatesFragment;
import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.repository.ProductRatesRepository;
import nz.co.alvorio.android.services.ProductService;
import nz.co.alvorio.android.util.ResultCache;
import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;
import schedulers.SchedulerProvider;

/** Product rates against the demo data (src/main/assets/mock/getProductRates.json). */
@RunWith(RobolectricTestRunner.class)
public class ProductRatesTest {

    @Test public void showsACardPerConsumerWithItsPropertyAndTheMultipleRatesNote() {
        Account account = new Account();
        account.setAccountNumber("1000001");
        // The acronym set here is expected at the start of the card's footer.
        account.setPowerCopyAcronym("AP");
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductRatesFragment fragment = new ProductRatesFragment();
        fragment.setProductId(7);
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "product_rates").commitNow();
        YourRatesTest.waitFor(() -> fragment.contentView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        assertEquals(1, fragment.ratesContainer.getChildCount());
        View card = fragment.ratesContainer.getChildAt(0);
        assertEquals("electricity 501", ((TextView) card.findViewById(R.id.product_rates_title)).getText().toString());
        // The card is expected to have a title made of fuel type and consumer number, two rate
        // rows, and the multiple-rates note shown.
        assertEquals(2, ((ViewGroup) card.findViewById(R.id.product_rates_list)).getChildCount());
        assertTrue(((TextView) card.findViewById(R.id.product_rates_footer)).getText().toString().startsWith("AP"));
        assertEquals(View.VISIBLE, fragment.multipleRatesNote.getVisibility());
    }

    @Test public void aFailedRatesLoadIsAskedForAgainOnTheNextCall() {
        AppComponent2 component = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component;
        ProductService demo = component.productServiceProvider.get();
        // A one-element array is used so that the lambda can count calls: a plain local it changes
        // would not be effectively final.
        int[] calls = {0};
        // The first call through the proxy, whatever method it is, returns an error Observable.
        // Every later call is forwarded to the demo service by reflection.
        ProductService failingOnce = (ProductService) Proxy.newProxyInstance(ProductService.class.getClassLoader(), new Class<?>[] {ProductService.class},
                (proxy, method, args) -> calls[0]++ == 0 ? Observable.error(new RuntimeException("timeout")) : method.invoke(demo, args));
        // All three schedulers run work on the calling thread, so toBlocking() finishes without
        // any looper being idled.
        SchedulerProvider now = new SchedulerProvider() {
            public Scheduler io() { return Schedulers.immediate(); }
            public Scheduler mainThread() { return Schedulers.immediate(); }
            public Scheduler computation() { return Schedulers.immediate(); }
        };
        ProductRatesRepository repository = new ProductRatesRepository(failingOnce, new CustomerRepository(component.customerService.get(), now), new ResultCache<>(0), now);
        try {
            repository.getProductRates("1000001", 7).toBlocking().single();
            // fail() throws an AssertionError, which is an Error rather than a RuntimeException,
            // so the catch below cannot hide a missing failure.
            fail();
        } catch (RuntimeException expected) {
            assertEquals("timeout", expected.getMessage());
        }
        // The second call reaches the proxy again and gets the demo data, with one entry in the
        // returned array.
        assertEquals(1, repository.getProductRates("1000001", 7).toBlocking().single().length);
    }
}
