/*
 * Drives the contact-us screen under Robolectric: the hosted fragment's call button and sent view,
 * the PDF hand-off from an activity result to a viewer intent, and account-dependent text. It also
 * checks the repository's caching rule through a proxy service. Robolectric runs the UI tests on
 * the main looper, so each one idles the looper after any step whose effect may be posted. The
 * repository test sets every scheduler to run immediately, so its observables complete on the
 * calling thread.
 */
package nz.co.alvorio.android.ui.contactus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.ContactUs;
import nz.co.alvorio.android.repository.ContactUsRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.dto.ResponseWithResult;
import nz.co.alvorio.android.util.ResultCache;
import rx.Observable;
import rx.schedulers.Schedulers;

/** Contact us through the app's component: the host, its fragment, the capsule button and the PDF hand-off. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    /** FileProvider keeps each authority's roots in a static map; every test has its own data dir. */
    @Before public void forgetFileProviderRoots() throws Exception {
        // FileProvider caches its path roots per authority in this static field. A strategy left
        // over from an earlier test would resolve files against that test's data directory instead
        // of the current one.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test public void hostsTheFragmentAndShowsTheSentViewOnAnOkResult() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        View call = activity.findViewById(R.id.contact_us_call);
        // The title and subtitle are found through the call button's own view. The subtitle id
        // also appears elsewhere on the screen, as the account test shows by reading different
        // text through the activity root.
        assertEquals("Call us", ((TextView) call.findViewById(R.id.contact_us_button_title)).getText().toString());
        assertEquals("Open 8am to 8pm", ((TextView) call.findViewById(R.id.contact_us_button_subtitle)).getText().toString());
        assertEquals(View.GONE, call.findViewById(R.id.contact_us_button_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.promo_image).getVisibility());
        View sent = activity.findViewById(R.id.message_sent_view);
        Bundle result = new Bundle();
        result.putString("SEND_MESSAGE_RESULT", "failed");
        // The same bundle is sent twice under one request key. The first value, "failed", must
        // leave the sent view hidden. Only after it is changed to "OK" does the view turn visible.
        activity.getSupportFragmentManager().setFragmentResult("SEND_MESSAGE_REQUEST_KEY", result);
        // Idling runs anything the result listener posted to the main thread before the visibility
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, sent.getVisibility());
        result.putString("SEND_MESSAGE_RESULT", "OK");
        activity.getSupportFragmentManager().setFragmentResult("SEND_MESSAGE_REQUEST_KEY", result);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, sent.getVisibility());
    }

    @Test public void aPdfResultOpensTheCachedFileThroughTheFileProvider() throws Exception {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        File dir = new File(activity.getCacheDir(), "docs");
        dir.mkdirs();
        // An empty file is enough, since only the intent's action, type and authority are
        // asserted, not the contents.
        new File(dir, "a.pdf").createNewFile();
        // A result with no path or file extras must start nothing, so the next started activity is
        // null.
        activity.handleActivityResult(1000, 1001, new Intent());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With "docs" and "a.pdf" the handler finds the file created above under the cache
        // directory and sends an ACTION_VIEW intent for it.
        activity.handleActivityResult(1000, 1001, new Intent().putExtra("extra_path", "docs").putExtra("extra_file", "a.pdf"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.au.alvorio.android.app.fileprovider", view.getData().getAuthority());
    }

    @Test public void showsTheAccountsNumberAndTheChatStatus() throws Exception {
        Account account = new Account();
        account.accountNumber = "1000001";
        ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get().setSelectedAccount(account);
        // The selected account is placed in the shared app state before setup, so the screen has
        // it from its first load.
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        TextView chat = activity.findViewById(R.id.contact_us_chat_status);
        // The chat status arrives after background work. Each round idles the looper and sleeps 10
        // ms, for at most 100 rounds, about one second, and stops as soon as the text is
        // non-empty.
        for (int i = 0; i < 100 && chat.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Chat is open", chat.getText().toString());
        // The lookup goes through the activity root, so it returns the first view carrying the
        // subtitle id, not the call button's subtitle checked in the first test.
        assertEquals("0800 425 266", ((TextView) activity.findViewById(R.id.contact_us_button_subtitle)).getText().toString());
    }

    /** Numbers are cached per account, but a failed load is not replayed: the next call asks again. */
    @Test public void aFailedNumbersLoadIsFetchedAgainAndALoadedOneIsCached() {
        AtomicInteger calls = new AtomicInteger();
        // One handler answers every CustomerService method. The first call of any method emits an
        // error, and every later call emits a result wrapping a new ContactUs, so the counter
        // records all service calls.
        CustomerService service = (CustomerService) Proxy.newProxyInstance(CustomerService.class.getClassLoader(), new Class[] {CustomerService.class},
            (proxy, method, args) -> calls.incrementAndGet() == 1 ? Observable.error(new RuntimeException("offline")) : Observable.just(new ResponseWithResult<>(new ContactUs())));
        // Every scheduler is immediate, so subscribing runs the whole chain on the test thread and
        // toBlocking returns without waiting.
        schedulers.SchedulerProvider now = new schedulers.SchedulerProvider() {
            public rx.Scheduler io() { return Schedulers.immediate(); }
            public rx.Scheduler mainThread() { return Schedulers.immediate(); }
            public rx.Scheduler computation() { return Schedulers.immediate(); }
        };
        ContactUsRepository repository = new ContactUsRepository(service, new ResultCache<>(0), now);
        // materialize turns the error into a notification, so first() returns it instead of
        // throwing.
        assertTrue(repository.getContactUs("1000001").materialize().toBlocking().first().isOnError());
        ContactUs loaded = repository.getContactUs("1000001").toBlocking().first();
        // Trace: the first call fails (calls = 1), the second fetches again (calls = 2), and the
        // third is answered with the same cached instance without calling the service, so the
        // count stays 2.
        assertSame(loaded, repository.getContactUs("1000001").toBlocking().first());
        assertEquals(2, calls.get());
    }
}
