/*
 * Turns a camera result into an attachment for the contact-us message. It uses the URI the
 * presenter holds, not any data in the result.
 */
package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import nz.co.alvorio.android.model.Attachment
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment

/** Attaches the photo taken with the camera for the contact-us message. */
class PhotoTakenCallback(private val fragment: ContactUsMessageFragment) : ResultCallback {
    override fun onResult(result: Any?) {
        // A result of any type other than ActivityResult makes this cast throw.
        val activityResult = result as ActivityResult
        // Only an OK result with a camera URI adds an attachment, and it is always typed as a
        // JPEG. A cancelled capture adds nothing.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val uri = fragment.presenter.attachmentUri
            if (uri != null) {
                val presenter = fragment.presenter
                val contentResolver = fragment.requireContext().contentResolver
                // Unlike a picked document, this attachment is built without a size.
                presenter.addAttachment(contentResolver, Attachment(uri, "image/jpeg"))
            }
        }
    }
}
