/*
 * Robolectric tests for SendFeedbackFragment hosted in a plain FragmentActivity, with a message
 * typed in before each test. Success is driven by clicking send and idling the looper. Failure is
 * driven by calling SendFeedbackSubscriber's onError directly. Both tests read the text of the
 * latest AlertDialog.
 */
package nz.co.alvorio.android.ui.support;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.SendFeedbackSubscriber;
import nz.co.alvorio.android.ui.sendfeedback.SendFeedbackFragment;

/** Typed feedback is sent, the success dialog shows and the field is cleared; a failure keeps the text. */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackTest {

    private SendFeedbackFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendFeedbackFragment fragment = new SendFeedbackFragment();
        // The fragment is added under android.R.id.content, because the plain FragmentActivity has
        // no layout of its own.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ((EditText) fragment.requireView().findViewById(R.id.feedback_message)).setText("Great app");
        return fragment;
    }

    @Test public void sentFeedbackShowsSuccessAndClearsTheField() {
        SendFeedbackFragment fragment = open();
        fragment.requireView().findViewById(R.id.feedback_send).performClick();
        // The send completes asynchronously, so the looper is idled before the dialog is read.
        settle();
        assertEquals(fragment.getString(R.string.send_feedback_sent), message());
        assertEquals("", fragment.messageInput.getText().toString());
    }

    @Test public void aFailedSendShowsItsMessageAndKeepsTheText() {
        SendFeedbackFragment fragment = open();
        // Calling onError on a subscriber built around the fragment's presenter makes the send
        // fail without any network.
        new SendFeedbackSubscriber(fragment.presenter).onError(new RuntimeException("offline"));
        assertEquals(fragment.getString(R.string.send_feedback_failed), message());
        assertEquals("Great app", fragment.messageInput.getText().toString());
    }

    private static String message() {
        // Reads the most recently shown AlertDialog; the cast fails if no dialog was shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void settle() {
        // A fixed 50 rounds of idling and 10 ms sleeps, with no condition, so it always takes at
        // least about half a second.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
