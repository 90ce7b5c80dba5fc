package com.google.android.exoplayer2

import android.app.Activity
import androidx.activity.result.ActivityResult
import nz.co.alvorio.android.model.Attachment
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment
import results.ResultCallback
import util.Flags
import util.ListenerList

class F_2(@JvmField val e: Any?) : ListenerList.FinishedEvent, ResultCallback {
    override fun onResult(result: Any?) {
        val activityResult = result as ActivityResult
        val fragment = e as ContactUsMessageFragment
        // Only an OK result with a camera URI adds an attachment, and it is always typed as a
        // JPEG. A cancelled capture adds nothing.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val uri = fragment.presenter.attachmentUri
            if (uri != null) {
                val presenter = fragment.presenter
                val contentResolver = fragment.requireContext().contentResolver
                presenter.addAttachment(contentResolver, Attachment(uri, "image/jpeg"))
            }
        }
    }

    override fun invoke(listener: Any?, flags: Flags) {
        (listener as H0_2.c_2).G(H0_2.b_2(flags))
    }
}
