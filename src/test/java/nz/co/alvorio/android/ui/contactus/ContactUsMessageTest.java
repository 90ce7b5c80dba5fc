/*
 * Drives the contact-us message screen with an account selected before each test. openMessage
 * builds ContactUsActivity, opens the message fragment and types a question. Each test then sends
 * through the action_send menu item and lets posted and background work finish with settle.
 * Attachments come from a camera result, or from picked documents served by the PickedFiles and
 * UnnamedFiles providers, with bytes supplied through Robolectric's input-stream registration. The
 * last test calls presenter methods directly to reach the size, send-failure and demo-mode
 * dialogs.
 */
package nz.co.alvorio.android.ui.contactus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Attachment;

/** A question typed on the contact-us screen is sent and the "message sent" view shows; refusals show their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsMessageTest {
    /**
     * The component's shared AppState. Later tests switch it into demo mode through this field.
     */
    private AppState state;
    /**
     * Set by openMessage. The tests use it for shadows, menu clicks and the content resolver.
     */
    private ContactUsActivity activity;

    @Before public void signIn() {
        state = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component.appState.get();
        Account account = new Account();
        // The presenter takes its account number from this selection, as the first test checks.
        account.accountNumber = "A100";
        state.setSelectedAccount(account);
    }

    private ContactUsMessageFragment openMessage() {
        activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Opens the message form. The idle lets the fragment transaction commit before the lookup
        // below.
        activity.findViewById(R.id.contact_us_message).performClick();
        ShadowLooper.idleMainLooper();
        ContactUsMessageFragment fragment = (ContactUsMessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((EditText) fragment.requireView().findViewById(R.id.message_question)).setText("Why is my bill high?");
        return fragment;
    }

    @Test public void aTypedQuestionIsSentAndTheSentViewShows() {
        ContactUsMessageFragment fragment = openMessage();
        assertEquals("A100", fragment.presenter.accountNumber);
        shadowOf(activity).clickMenuItem(R.id.action_send);
        settle();
        // After a send, the container holds the contact-us fragment again and shows the sent view.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ContactUsFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_sent_view).getVisibility());
    }

    @Test public void aCameraPhotoIsPreviewedAndSentWithTheQuestion() throws Exception {
        ContactUsMessageFragment fragment = openMessage();
        fragment.requireView().findViewById(R.id.message_attach_photo).performClick();
        // The same intent is handed back to receiveResult below, so the result reaches the request
        // that started it.
        android.content.Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888);
        // The camera writes the photo; a file uri stands in for the FileProvider one, which this JVM can't close.
        java.io.File file = new java.io.File(activity.getCacheDir(), "camera/photo.jpg");
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries no data, so the presenter must already hold the uri the photo
        // was written to.
        fragment.presenter.setAttachmentUri(Uri.fromFile(file));
        shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        settle();
        assertEquals(Attachment.Type.IMAGE, fragment.presenter.getAttachment().getType());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.attachment_card).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_send);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_sent_view).getVisibility());
    }

    @Test public void aPickedImageIsPreviewedAndSentWithTheQuestion() throws Exception {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        ContactUsMessageFragment fragment = openMessage();
        fragment.requireView().findViewById(R.id.message_attach_file).performClick();
        android.content.Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker must offer exactly the presenter's allowed MIME types.
        assertArrayEquals(ContactUsMessagePresenter.Companion.getALLOWED_MIME_TYPES(), pick.getStringArrayExtra(android.content.Intent.EXTRA_MIME_TYPES));
        // Named after the uri's last segment, "picked.jpg", which is where PickedFiles.file looks
        // in the cache directory.
        java.io.File file = new java.io.File(activity.getCacheDir(), "picked.jpg");
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri picked = Uri.parse("content://picked/picked.jpg");
        // Bytes come through Robolectric's stream supplier: a provider's file descriptor is closed to this JVM.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try { return new java.io.FileInputStream(file); } catch (java.io.IOException e) { throw new AssertionError(e); }
        });
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        settle();
        assertEquals(Attachment.Type.IMAGE, fragment.presenter.getAttachment().getType());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.attachment_card).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_send);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_sent_view).getVisibility());
    }

    @Test public void aPickedDocumentWithoutADisplayNameIsCopiedUnderItsUriNameAndSent() {
        // UnnamedFiles reports a null display name, so the attachment must be named from the uri.
        Robolectric.setupContentProvider(UnnamedFiles.class, "unnamed");
        ContactUsMessageFragment fragment = openMessage();
        fragment.requireView().findViewById(R.id.message_attach_file).performClick();
        android.content.Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://unnamed/bill.pdf");
        // "%PDF-1.4" is eight bytes, matching the size of 8 that UnnamedFiles.query reports.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> new java.io.ByteArrayInputStream("%PDF-1.4".getBytes()));
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));
        settle();
        // With no display name, the copy takes the uri's last segment and lands in the attachment
        // folder as bill.pdf.
        assertTrue(fragment.presenter.getAttachment().getFullPath(), fragment.presenter.getAttachment().getFullPath().endsWith("/attachment/bill.pdf"));
        shadowOf(activity).clickMenuItem(R.id.action_send);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.message_sent_view).getVisibility());
    }

    @Test public void aDocumentTheProviderCannotOpenShowsThePlaceholderAndIsRefusedOnSend() {
        Robolectric.setupContentProvider(UnnamedFiles.class, "unnamed");
        ContactUsMessageFragment fragment = openMessage();
        fragment.requireView().findViewById(R.id.message_attach_file).performClick();
        android.content.Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // No stream is registered for this uri, so the provider refuses to open it.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(Uri.parse("content://unnamed/gone.pdf")));
        settle();
        // A stream that cannot be opened leaves no copied path, yet the card shows with progress
        // hidden.
        assertNull(fragment.presenter.getAttachment().getFullPath());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.message_progress).getVisibility());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.attachment_card).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_send);
        settle();
        // Sending with that attachment is refused with the type-error dialog.
        assertEquals(activity.getString(R.string.dialog_message_type_error_info), message());
    }

    /** A provider whose files have a size and no display name. */
    public static class UnnamedFiles extends PickedFiles {
        /**
         * Every uri reports as a PDF, whatever its name.
         */
        @Override public String getType(Uri uri) { return "application/pdf"; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_display_name", "_size"});
            // One row with a null name and a size of 8.
            cursor.addRow(new Object[] {null, 8L});
            return cursor;
        }
    }

    /** A document provider naming files of the cache directory, with their size and type. */
    public static class PickedFiles extends android.content.ContentProvider {
        private java.io.File file(Uri uri) { return new java.io.File(getContext().getCacheDir(), uri.getLastPathSegment()); }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public android.database.Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_display_name", "_size"});
            // The size comes from File.length, which is 0 for a missing file. The display name is
            // the uri's last segment.
            cursor.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
            return cursor;
        }
        /**
         * Writes are not supported. Insert, delete and update change nothing.
         */
        @Override public Uri insert(Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test public void anOversizeDocumentAFailedSendAndDemoModeShowTheirDialogs() {
        ContactUsMessageFragment fragment = openMessage();
        // 2097153 bytes is one byte over 2 × 1,048,576 = 2,097,152. The test expects it refused,
        // with no attachment kept and the card hidden.
        fragment.presenter.addAttachment(activity.getContentResolver(), new Attachment(Uri.parse("content://docs/big.pdf"), "application/pdf", 2097153L));
        assertEquals(activity.getString(R.string.dialog_attachment_size_error_info), message());
        assertNull(fragment.presenter.getAttachment());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.attachment_card).getVisibility());

        // Called directly so the send failure needs no network. The dialog shows and the form
        // stays in place.
        fragment.presenter.onSendError(new RuntimeException("offline"));
        assertEquals(activity.getString(R.string.n_dialog_contact_message_error_details), message());
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        state.setDemoMode(true);
        // In demo mode a send shows a fragment tagged "Demo" instead of sending.
        fragment.presenter.send(activity.getContentResolver(), "Hello");
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Demo"));
    }

    private static String message() {
        // Reads the latest dialog's message view, so it works for any AlertDialog without its
        // shadow.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void settle() {
        // Always waits the full 50 rounds of about 10 ms, roughly half a second, with no
        // condition. It is meant for background work such as copying an attachment, which posts
        // its results late.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
