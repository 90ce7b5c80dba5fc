/*
 * Handles two unrelated taps chosen by action. Action 0 treats the target as the switching screen
 * and shows the logout dialog, while any other value treats it as a contact-us message fragment
 * and previews its attachment. The preview branches on the attachment type's ordinal: 1 opens an
 * image in an external viewer and shows an error dialog when no app can handle it, 2 opens a PDF
 * in the in-app viewer through the host activity's launcher, 0 throws, and any other ordinal does
 * nothing.
 */
package app.ui.clicklisteners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.io.File
import nz.co.alvorio.android.ui.contactus.ContactUsActivity
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment
import nz.co.alvorio.android.ui.contactus.ErrorDialogOkListener
import nz.co.alvorio.android.ui.settings.logout.LogoutDialogFragment
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.ui.timeline.PdfActivity

class LogoutOrPreviewClickListener(
    private val target: Any?,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val switchingYouOverActivity = target as SwitchingYouOverActivity
                // Track exit
                switchingYouOverActivity.analytics().trackEvent(
                    "Log out button tapped", "Log out button tapped"
                )

                val dialog = LogoutDialogFragment()
                // The dialog is added under the tag "logout" in the activity's fragment manager.
                dialog.show(switchingYouOverActivity.supportFragmentManager, "logout")
            }
            // Preview the attachment of a contact us message
            else -> {
                val fragment = target as ContactUsMessageFragment

                val presenter = fragment.presenter()
                presenter.analytics.trackEvent("Attachment preview tapped")
                val attachment = presenter.attachment
                // Without an attachment, the tap only records the analytics event.
                if (attachment != null) {
                    // The branch keys on the enum ordinal, so reordering the type's constants
                    // changes which branch runs.
                    val typeOrdinal = attachment.type.ordinal
                    val previewFragment: Fragment = presenter.fragment
                    when (typeOrdinal) {
                        // Image: open it in a gallery app
                        1 -> {
                            val uri = attachment.uri
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // Assigning flags replaces any others, leaving only the read grant so
                            // the external viewer can open the content URI.
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            // Resets the data to the same URI while adding the image MIME type,
                            // which narrows the chooser to image viewers.
                            intent.setDataAndType(uri, "image/*")
                            try {
                                previewFragment.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // Reached when no installed activity accepts the view intent; the
                                // dialog is built with an explicit theme resource id.
                                val builder = AlertDialog.Builder(previewFragment.requireContext(), 2131951616)
                                    .setTitle("Uh oh.")
                                builder.setMessage("Install a gallery app to preview the attached image.")
                                val okListener = ErrorDialogOkListener()
                                builder.setPositiveButton("OK", okListener)
                                builder.create().show()
                            }
                        }
                        // PDF: open it in the PDF viewer
                        2 -> {
                            val fullPath = attachment.fullPath
                            // A null path means the preview silently does nothing.
                            if (fullPath != null) {
                                val file = File(fullPath)
                                // If the host is not a ContactUsActivity, the safe cast yields
                                // null and nothing opens.
                                val contactUsActivity = previewFragment.activity as? ContactUsActivity
                                if (contactUsActivity != null) {
                                    val intent = Intent(previewFragment.requireContext(), PdfActivity::class.java)
                                    // Only the file's name is sent, alongside a fixed
                                    // "attachment/" folder value, not the full path.
                                    intent.putExtra("extra_path", "attachment/")
                                    intent.putExtra("extra_file", file.name)
                                    contactUsActivity.activityLauncher.launch(intent, null)
                                }
                            }
                        }
                        // An ordinal of 0 is treated as having no previewable attachment and
                        // throws.
                        0 -> throw IllegalStateException("No attachment to preview.")
                        else -> {}
                    }
                }
            }
        }
    }
}
