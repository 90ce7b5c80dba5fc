/*
 * Exercises MovingActivity in two of its modes, each passed in through the
 * MovingPresenter.EXTRA_MODE extra. The happy path fills the address and picks a date in the
 * DatePickerDialog, then steps forward and submits. It polls until the summary shows the
 * request-sent string and the loading view is gone. The second test submits an empty move-out form
 * and checks the field errors. It then reports a failure through the presenter and confirms the
 * alert dialog, which must finish the activity.
 */
package nz.co.alvorio.android.ui.moving;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.presenter.MovingPresenter;

/** The moving form walks its steps, submits its request and shows the confirmation; an incomplete form is not sent; a failed send offers the issue dialog. */
@RunWith(RobolectricTestRunner.class)
public class MovingTest {

    /**
     * Mode is an enum, so it travels in the intent as a Serializable extra.
     */
    private MovingActivity open(MovingActivity.Mode mode) {
        Intent intent = new Intent().putExtra(MovingPresenter.EXTRA_MODE, mode);
        return Robolectric.buildActivity(MovingActivity.class, intent).setup().get();
    }

    @Test public void aFilledFormIsSubmittedAndTheConfirmationShows() {
        MovingActivity activity = open(MovingActivity.Mode.MOVING_PROPERTY);
        ((EditText) activity.findViewById(R.id.moving_address)).setText("1 New Street");
        // Tapping the date field opens a date picker. Confirming it accepts its default date, and
        // the looper is idled so the date listener's work has run before the next step.
        activity.findViewById(R.id.moving_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.moving_next).performClick();
        activity.findViewById(R.id.moving_submit).performClick();
        // The send completes asynchronously, so the test polls up to 50 times with a 10 ms sleep,
        // about half a second, until the summary text matches.
        for (int i = 0; i < 50 && !activity.getString(R.string.moving_request_sent).equals(summary(activity)); i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(activity.getString(R.string.moving_request_sent), summary(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.moving_loading).getVisibility());
    }

    @Test public void anIncompleteMoveOutIsNotSentAndAFailedSendOffersTheIssueDialog() {
        MovingActivity activity = open(MovingActivity.Mode.MOVING_OUT);
        // With no address and the terms box unticked, submit must flag both fields and never show
        // the loading view.
        activity.findViewById(R.id.moving_submit).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.moving_address)).getError());
        assertNotNull(((CheckBox) activity.findViewById(R.id.moving_terms_toggle)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.moving_loading).getVisibility());

        // Calls the failure path directly. Pressing the alert dialog's positive button must then
        // finish the activity.
        activity.presenter.onRequestFailed(new RuntimeException("offline"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    private static String summary(MovingActivity activity) {
        return ((TextView) activity.findViewById(R.id.moving_summary)).getText().toString();
    }
}
