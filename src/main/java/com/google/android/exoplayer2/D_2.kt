package com.google.android.exoplayer2

import android.os.Bundle
import android.view.View
import callbacks.ErrorListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import rx.functions.Action1
import nz.co.alvorio.android.model.walkthrough.Walkthrough
import nz.co.alvorio.android.presenter.WalkthroughPresenter
import nz.co.alvorio.android.ui.contactus.ContactUsFragment
import nz.co.alvorio.android.ui.walkthrough.WalkthroughPagerAdapter
import pager.PageAnimator
import util.ListenerList

class D_2(@JvmField val e: Any?) : ListenerList.Event, Continuation<Any?, Any?>, Action1<Any?>, OnFailureListener {

    fun a(bundle: Bundle) {
        val fragment = e as ContactUsFragment
        val result = bundle.getString("SEND_MESSAGE_RESULT")
        // Only an "ok" result, in any letter case, shows the sent view. A missing or different
        // result does nothing.
        if (result != null && result.equals("ok", ignoreCase = true)) {
            val binding = fragment.binding
            if (binding != null) {
                binding.messageSentView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The walkthrough is always stored on the presenter and the view.
     */
    override fun call(result: Any?) {
        val walkthrough = result as Walkthrough
        val presenter = e as WalkthroughPresenter
        presenter.walkthrough = walkthrough
        val fragment = presenter.fragment
        fragment.walkthrough = walkthrough
        // The pager, animator and indicator are set up only once. Later results only replace the
        // stored walkthrough.
        if (fragment.viewPager.adapter == null) {
            val adapter = WalkthroughPagerAdapter(fragment.context, walkthrough, fragment)
            fragment.viewPager.adapter = adapter
            fragment.viewPager.setPageTransformer(false, PageAnimator())
            fragment.pageIndicator.setViewPager(fragment.viewPager)
            fragment.showPage(0)
        }
    }

    override fun invoke(listener: Any?) {
        (listener as H0_2.c_2).l((e as F0_2).g)
    }

    override fun onFailure(exception: Exception) {
        (e as ErrorListener).onError(exception)
    }

    override fun then(task: Task<Any?>): Any? {
        // Passes the task held in e and the completed task to FirebaseRemoteConfig.d.
        return FirebaseRemoteConfig.d(e as Task<*>, task)
    }
}
