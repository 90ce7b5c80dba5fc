/*
 * Turns the document picker's activity result into an attachment. It queries the picked URI for
 * its size, then hands the URI, MIME type and size to the contact-us presenter together with the
 * content resolver.
 */
package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import nz.co.alvorio.android.model.Attachment
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment

/** Attaches the document picked for the contact-us message. */
class DocumentPickedCallback(private val fragment: ContactUsMessageFragment) : ResultCallback {
    override fun onResult(result: Any?) {
        // A result of any type other than ActivityResult makes this cast throw.
        val activityResult = result as ActivityResult
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // A result with no data URI is ignored.
            val data = activityResult.data?.data
            if (data != null) {
                // If the provider returns a null cursor, the whole block is skipped and nothing is
                // attached.
                val cursor = fragment.requireContext().contentResolver.query(data, null, null, null, null)
                cursor?.use {
                    it.moveToFirst()
                    // The attachment size comes from the "_size" column. If the provider has no
                    // such column, nothing is attached.
                    val columnIndex = it.getColumnIndex("_size")
                    if (columnIndex >= 0) {
                        val presenter = fragment.presenter
                        val contentResolver = fragment.requireContext().contentResolver
                        // The MIME type is asked of the content resolver and may be null for an
                        // unknown type.
                        presenter.addAttachment(contentResolver,
                                Attachment(data, fragment.requireContext().contentResolver.getType(data),
                                        it.getLong(columnIndex)))
                    }
                    it.close()
                }
            }
        }
    }
}
