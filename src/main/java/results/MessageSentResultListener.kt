/*
 * Reads the message screen's result bundle and reveals the sent confirmation on the contact-us
 * screen.
 */
package results

import android.os.Bundle
import android.view.View
import nz.co.alvorio.android.ui.contactus.ContactUsFragment

/** Shows the sent view on the contact-us screen when the message screen reports a sent message. */
class MessageSentResultListener(private val fragment: ContactUsFragment) {

    fun onResult(bundle: Bundle) {
        val result = bundle.getString("SEND_MESSAGE_RESULT")
        // Only an "ok" result, in any letter case, shows the sent view. A missing or different
        // result does nothing.
        if (result != null && result.equals("ok", ignoreCase = true)) {
            val binding = fragment.binding
            // When the fragment's binding is null, the result is dropped without effect.
            if (binding != null) {
                binding.messageSentView.visibility = View.VISIBLE
            }
        }
    }
}
