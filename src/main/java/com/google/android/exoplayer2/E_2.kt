package com.google.android.exoplayer2

import android.content.Intent
import nz.co.alvorio.android.ui.login.StartActivity
import nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity
import results.ResultCallback
import util.ListenerList

class E_2(@JvmField val e: Any?) : ListenerList.Event, ResultCallback {
    override fun onResult(result: Any?) {
        val activity = e as WebAuthActivity
        // On logout, the stored repository data is cleared before the start screen opens in a
        // cleared task. Otherwise the activity just finishes.
        if (activity.shouldLogout) {
            activity.repositoryCleaner.clear()
            activity.startActivity(Intent(activity, StartActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        } else {
            activity.finish()
        }
    }

    override fun invoke(listener: Any?) {
        (listener as H0_2.c_2).t((e as F0_2).e)
    }
}
