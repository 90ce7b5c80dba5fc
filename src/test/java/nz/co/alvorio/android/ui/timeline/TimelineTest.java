/*
 * Starts TimelineActivity under Robolectric for a demo account and checks the list it builds,
 * paging into earlier windows, the read marks on notifications, row taps and retry. Each test
 * takes the first fragment of the support fragment manager and reads its adapter, list view,
 * presenter and tracker fields directly. Loading is asynchronous, so every check first passes
 * through waitFor, which InvoicePdfTest also uses. Intents are checked with
 * getNextStartedActivity, which removes the intent it returns, so each call sees only the
 * activities started since the previous call.
 */
package nz.co.alvorio.android.ui.timeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.presenter.LinkSpanClickListener;
import nz.co.alvorio.android.presenter.TimelinePresenter;
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity;
import nz.co.alvorio.android.ui.shop.ShopActivity;

/** The timeline against the demo data (src/main/assets/mock/getTimeline.json, three events a window). */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    @Test public void listsEventsUnderBillingPeriodsLoadsEarlierWindowsAndMarksShownNotificationsRead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class).putExtra("arg_account_number", "1000001");
        ActivityController<TimelineActivity> controller = Robolectric.buildActivity(TimelineActivity.class, intent).setup();
        TimelineFragment fragment = (TimelineFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        TimelinePresenter presenter = fragment.presenter;
        // Rows are inspected only after three rows, one window, are present and the presenter is
        // idle.
        waitFor(() -> fragment.adapter != null && fragment.adapter.getCount() == 3 && !presenter.loading);
        // Two sections for three rows: rows 0 and 1 share the first billing period and row 2 opens
        // the second, as the header checks below show.
        assertEquals(2, fragment.adapter.sectionKeys.size());
        View first = fragment.adapter.getView(0, null, fragment.listView);
        assertEquals("1 Nov - 30 Nov", ((TextView) first.findViewById(R.id.billing_period)).getText().toString());
        // A row in the same period as the row above it hides its period header.
        assertEquals(View.GONE, fragment.adapter.getView(1, null, fragment.listView).findViewById(R.id.billing_period).getVisibility());
        assertEquals(View.VISIBLE, fragment.adapter.getView(2, null, fragment.listView).findViewById(R.id.billing_period).getVisibility());
        fragment.listView.setSelection(fragment.listView.getCount() - 1);
        // Scrolling to the end loads the windows before, back to the account's earliest start date.
        waitFor(() -> !presenter.ready && !presenter.loading);
        assertTrue(fragment.adapter.getCount() > 3);
        // Every window adds three events, so the total stays a multiple of three, for example 3 +
        // 3 + 3 = 9.
        assertEquals(0, fragment.adapter.getCount() % 3);
        // n1 is expected among the ids the tracker collected from rows shown so far.
        assertTrue(fragment.notificationTracker.getReadNotificationIds().contains("n1"));
        // Pausing is expected to empty the tracker's read ids.
        controller.pause();
        waitFor(() -> fragment.notificationTracker.getReadNotificationIds().isEmpty());
    }

    /** Tapping rows: "show more" unfolds a notification, a notification opens its destination, a site link opens the web sign-in, another event goes nowhere, an invoice opens as a PDF. */
    @Test public void tappedNotificationOpensItsDestinationAndAnInvoiceOpensAsAPdf() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class).putExtra("arg_account_number", "1000001");
        TimelineActivity activity = Robolectric.buildActivity(TimelineActivity.class, intent).setup().get();
        TimelineFragment fragment = (TimelineFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getCount() == 3 && !fragment.presenter.loading);
        // "Show more" unfolds an ad-hoc notification and "show less" folds it back; other events have no button.
        View notification = fragment.adapter.getView(0, null, fragment.listView);
        TextView description = notification.findViewById(R.id.timeline_description);
        TextView label = notification.findViewById(R.id.show_more_label);
        // Collapsed, the description shows at most two lines; expanded, MAX_VALUE lifts the limit.
        assertEquals(2, description.getMaxLines());
        notification.findViewById(R.id.show_more_less).performClick();
        assertEquals(Integer.MAX_VALUE, description.getMaxLines());
        assertEquals(activity.getString(R.string.show_less), label.getText().toString());
        notification.findViewById(R.id.show_more_less).performClick();
        assertEquals(2, description.getMaxLines());
        assertEquals(activity.getString(R.string.show_more), label.getText().toString());
        // Row 1 is a payment event, which shows no show-more button.
        assertEquals(View.GONE, fragment.adapter.getView(1, null, fragment.listView).findViewById(R.id.show_more_less).getVisibility());
        notification.performClick();
        assertEquals(ShopActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View payment = fragment.adapter.getView(1, null, fragment.listView);
        payment.performClick();
        // Null means the payment row's tap started nothing, because the ShopActivity intent was
        // already taken by the previous call.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A link into the site opens through the web sign-in with its path.
        TextView paymentText = payment.findViewById(R.id.timeline_description);
        Spanned text = (Spanned) paymentText.getText();
        // The span's onClick is called directly with the TextView rather than by simulating a
        // touch on the link text.
        text.getSpans(0, text.length(), LinkSpanClickListener.class)[0].onClick(paymentText);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebAuthActivity.class.getName(), web.getComponent().getClassName());
        // The path /payments?view=history is passed URL-encoded: / becomes %2F, ? becomes %3F and
        // = becomes %3D.
        assertEquals("%2Fpayments%3Fview%3Dhistory", web.getStringExtra(WebAuthActivity.REDIRECT_URL));
        fragment.adapter.getView(2, null, fragment.listView).performClick();
        // The tap is expected to mark the invoice row as loading and to record its transaction id
        // at once, before the download ends.
        assertTrue(fragment.adapter.getItem(2).isLoading());
        assertEquals(4101, fragment.presenter.downloadingTxnId);
        // Demo mode answers the invoice from its PDF asset, which opens in the PDF screen.
        waitFor(() -> !fragment.adapter.getItem(2).isLoading());
        // The PDF screen receives the file named after transaction 4101.
        assertEquals("4101.pdf", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_file"));
    }

    @Test public void theSecondDemoAccountListsItsEvents() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class).putExtra("arg_account_number", "1000002");
        TimelineFragment fragment = (TimelineFragment) Robolectric.buildActivity(TimelineActivity.class, intent).setup().get().getSupportFragmentManager().getFragments().get(0);
        // The second demo account is also expected to serve one three-event window.
        waitFor(() -> fragment.adapter != null && fragment.adapter.getCount() == 3 && !fragment.presenter.loading);
    }

    /** Retry tapped before the account ever loaded (its load failed): the account is loaded again, then its events. */
    @Test public void retryBeforeTheAccountLoadedLoadsTheAccount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimelineActivity.class).putExtra("arg_account_number", "1000001");
        TimelineFragment fragment = (TimelineFragment) Robolectric.buildActivity(TimelineActivity.class, intent).setup().get().getSupportFragmentManager().getFragments().get(0);
        TimelinePresenter shown = fragment.presenter;
        waitFor(() -> fragment.adapter != null && fragment.adapter.getCount() == 3 && !shown.loading);
        // The old adapter is kept so that the wait below can tell that retry built a new one.
        TimelineAdapter first = fragment.adapter;
        // A fresh presenter built from the same collaborators has no account loaded, which is the
        // state a failed first account load leaves.
        fragment.presenter = new TimelinePresenter(fragment, shown.accountId, shown.accountInteractor, shown.timelineInteractor,
                shown.invoiceInteractor, shown.intentBuilder, shown.analytics, shown.timeZone);
        fragment.retryButton.performClick();
        waitFor(() -> fragment.adapter != first && fragment.adapter.getCount() == 3 && !fragment.presenter.loading);
    }

    /**
     * Each of up to 300 rounds advances the main looper by 20 ms of shadow time, running whatever
     * falls due, then sleeps 10 ms of real time so work on other threads can post back. In all, at
     * most about 6 s of looper time and 3 s of sleep pass before the final check.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            // An interrupt ends the wait as a test failure.
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // A condition that is still false after the loop fails the test here rather than letting
        // it pass.
        assertTrue(condition.getAsBoolean());
    }
}
