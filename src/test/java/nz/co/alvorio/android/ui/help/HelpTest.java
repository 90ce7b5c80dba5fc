/*
 * Tests the help fragment by hosting it in the contact-us activity and reading its recycler view,
 * content text, progress view and error view. open() adds a new fragment with commitNow so its
 * view exists when the fragment is returned. The first test waits for topics to appear and taps
 * the first one; the second pushes an error straight into the fragment's presenter.
 */
package nz.co.alvorio.android.ui.help;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.ui.contactus.ContactUsActivity;

/** Help lists the topics of the account's experience through the component; a tap shows the content; a failure shows the error view. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    private HelpFragment open() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        HelpFragment fragment = new HelpFragment();
        // commitNow runs the transaction at once, so the fragment's view and presenter exist when
        // open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test public void listsTheVanillaTopicsAndShowsATappedTopicsContent() {
        HelpFragment fragment = open();
        // Waits at most 50 rounds of 10 ms and stops as soon as the recycler has laid out a row.
        for (int i = 0; i < 50 && fragment.recyclerView.getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        View first = fragment.recyclerView.getChildAt(0);
        assertEquals("Reading your bill", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        // The tap shows the content in the same step and hides the progress view, with no further
        // idling needed.
        first.performClick();
        assertEquals("Your bill shows the power used in each billing period.", ((TextView) fragment.requireView().findViewById(R.id.help_content)).getText().toString());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.help_progress).getVisibility());
    }

    @Test public void aFailedAccountLoadShowsTheErrorView() {
        HelpFragment fragment = open();
        // A single idle round is enough for the presenter's error to reach the error view.
        fragment.presenter.onError(new RuntimeException("offline"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.help_error).getVisibility());
    }
}
