/*
 * Success handler for loading the walkthrough. It stores the walkthrough on the presenter and the
 * fragment, and builds the pager the first time one arrives.
 */
package app.lambdas

import nz.co.alvorio.android.model.walkthrough.Walkthrough
import nz.co.alvorio.android.presenter.WalkthroughPresenter
import nz.co.alvorio.android.ui.walkthrough.WalkthroughPagerAdapter
import pager.PageAnimator
import rx.functions.Action1

/** Hands the loaded walkthrough to the presenter and its screen. */
class WalkthroughLoadedAction(private val presenter: WalkthroughPresenter) : Action1<Any?> {

    /**
     * The walkthrough is always stored on the presenter and the view.
     */
    override fun call(result: Any?) {
        // Throws ClassCastException if the load delivers anything but a Walkthrough.
        val walkthrough = result as Walkthrough
        presenter.walkthrough = walkthrough
        val fragment = presenter.fragment
        fragment.walkthrough = walkthrough
        // The pager, animator and indicator are set up only once. Later results only replace the
        // stored walkthrough.
        if (fragment.viewPager.adapter == null) {
            // The adapter keeps the walkthrough from this first call. A later result updates the
            // stored copies but is not handed to this adapter.
            val adapter = WalkthroughPagerAdapter(fragment.context, walkthrough, fragment)
            fragment.viewPager.adapter = adapter
            fragment.viewPager.setPageTransformer(false, PageAnimator())
            fragment.pageIndicator.setViewPager(fragment.viewPager)
            // Starts the screen on page index 0 once the pager is wired.
            fragment.showPage(0)
        }
    }
}
