/*
 * Runs a real TimelineActivity under Robolectric, then drives the invoice path by hand with no
 * network. PdfDownloadMapper is given Retrofit responses built in memory. Its file, or its
 * exception, goes to a TimelineFileSubscriber wired to the fragment's own presenter. On success
 * the subscriber starts PdfActivity with the file name, and PdfActivity then starts an ACTION_VIEW
 * intent for a PDF viewer. On failure the body stream breaks on its second block read, and the
 * test expects no file left behind and a toast.
 */
package nz.co.alvorio.android.ui.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nz.co.alvorio.android.interactor.PdfDownloadMapper;
import nz.co.alvorio.android.interactor.TimelineFileSubscriber;
import nz.co.alvorio.android.presenter.TimelinePresenter;
import nz.co.alvorio.android.ui.shop.ShopActivity;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

/** An invoice download from the timeline: saved under the cache dir and handed to a viewer; a failed one leaves no file; the shopper banner opens the shop. */
@RunWith(RobolectricTestRunner.class)
public class InvoicePdfTest {

    /** FileProvider keeps each authority's roots in a static map; every test has its own data dir. */
    @Before public void forgetFileProviderRoots() throws Exception {
        // The field is private and static, so it is read by reflection with get(null); if
        // FileProvider has no field of this name, setup fails before the test runs.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test public void savesTheInvoiceUnderTheCacheDirAndOpensItButKeepsNoPartialFileAndTheBannerOpensTheShop() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class).putExtra("arg_account_number", "1000001");
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class, intent).setup().get();
        TimelineFragment fragment = (TimelineFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TimelinePresenter presenter = fragment.presenter;
        TimelineTest.waitFor(() -> fragment.adapter != null && !presenter.loading);
        TimelineFileSubscriber subscriber = new TimelineFileSubscriber();
        // Set by hand so that the subscriber's results reach the presenter the fragment is
        // showing.
        subscriber.presenter = presenter;

        File pdf = new PdfDownloadMapper(presenter.invoiceInteractor, 42).call(response(new TypedByteArray("application/pdf", "%PDF-1.4".getBytes())));
        assertEquals(new File(activity.getCacheDir(), "invoices/42.pdf"), pdf);
        // The body "%PDF-1.4" is 8 ASCII characters, so a complete copy is exactly 8 bytes.
        assertEquals(8, pdf.length());
        subscriber.onNext(pdf);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // The extra carries the bare file name, not the path.
        assertEquals("42.pdf", viewer.getStringExtra("extra_file"));
        PdfActivity pdfActivity = Robolectric.buildActivity(PdfActivity.class, viewer).create().get();
        Intent view = shadowOf(pdfActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());

        TypedInput broken = new TypedByteArray("application/pdf", new byte[0]) {
            @Override public InputStream in() {
                return new InputStream() {
                    int reads;
                    // This never returns -1, so a byte-at-a-time copy would never end; the test
                    // relies on the mapper reading in blocks.
                    @Override public int read() { return 1; }
                    @Override public int read(byte[] b, int off, int len) throws IOException {
                        // The first call (reads 0) reports a full buffer and the second call
                        // (reads 1) throws.
                        if (reads++ > 0) throw new IOException("connection reset");
                        return len;
                    }
                };
            }
        };
        try {
            new PdfDownloadMapper(presenter.invoiceInteractor, 43).call(response(broken));
            // fail() throws an AssertionError, which the RuntimeException catch below does not
            // swallow.
            fail();
        } catch (RuntimeException expected) {
            subscriber.onError(expected);
        }
        assertFalse(new File(activity.getCacheDir(), "invoices/43.pdf").exists());
        assertNotNull(ShadowToast.getTextOfLatestToast());

        fragment.shopperBanner.performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static Response response(TypedInput body) {
        // No request goes to this URL; the response is built in memory with status 200 and no
        // headers.
        return new Response("http://localhost/pdf", 200, "OK", Collections.emptyList(), body);
    }
}
