/*
 * Shows a paged walkthrough. On start it loads the slide data from a bundled JSON asset and hands
 * it to the presenter. The ViewPager then reports page changes through this fragment's listener
 * callbacks, and those callbacks update the buttons, the analytics and the blended background
 * colours. Dependencies are injected in onAttach and views are bound in onViewCreated, so both
 * must have run before any click, scroll or navigation method is called. The interactor's
 * subscription is shared: onStart sets it and onStop cancels it.
 */
package nz.co.alvorio.android.ui.walkthrough

import analytics.AnalyticsTracker
import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.lambdas.IgnoreErrorAction
import app.lambdas.WalkthroughLoadedAction
import com.viewpagerindicator.CirclePageIndicator
import java.io.IOException
import java.util.Locale
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.analytics.AnalyticsParameter
import nz.co.alvorio.android.model.analytics.AnalyticsParameterKey
import nz.co.alvorio.android.model.walkthrough.Walkthrough
import nz.co.alvorio.android.module.DelegateHolder
import nz.co.alvorio.android.presenter.WalkthroughPresenter
import nz.co.alvorio.android.util.PaddingInsetsListener
import rx.internal.util.ScalarSynchronousObservable

open class WalkthroughFragment : Fragment(), WalkthroughContract.Injectable, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Injected in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: WalkthroughPresenter
    lateinit var analytics: AnalyticsTracker
    lateinit var walkthrough: Walkthrough
    /**
     * The view fields from here down are assigned in onViewCreated.
     */
    lateinit var viewPager: ViewPager
    lateinit var pageIndicator: CirclePageIndicator
    lateinit var doneButton: Button
    lateinit var skipButton: Button
    lateinit var nextButton: View

    /**
     * Logs the page as one-based and switches the button set. With four pages, position 3 is the
     * last, so skip becomes INVISIBLE (keeping its space) while next is removed and done is shown.
     * Any earlier position shows skip and next and removes done.
     */
    fun updateNavigation(position: Int) {
        analytics.logScreen(String.format(Locale.US, "Shopper Walkthrough Page %d", position + 1))
        val lastPage = presenter.walkthrough.pages.size - 1
        val fragment = presenter.fragment
        // the last page only offers the done button
        if (position == lastPage) {
            fragment.skipButton.visibility = View.INVISIBLE
            fragment.nextButton.visibility = View.GONE
            fragment.doneButton.visibility = View.VISIBLE
        } else {
            fragment.skipButton.visibility = View.VISIBLE
            fragment.nextButton.visibility = View.VISIBLE
            fragment.doneButton.visibility = View.GONE
        }
    }

    fun showPage(position: Int) {
        viewPager.currentItem = position
        updateNavigation(position)
    }

    /**
     * Interpolates each ARGB channel between the two pages' colour strings by positionOffset; an
     * offset of 0.5 gives the halfway colour. Color.parseColor throws IllegalArgumentException on
     * a string it cannot parse.
     */
    fun updateBackgroundColors(positionOffset: Float, position: Int, nextPage: Int) {
        val backgroundColor = ArgbEvaluator().evaluate(
            positionOffset,
            Color.parseColor(walkthrough.pages[position].backgroundColor),
            Color.parseColor(walkthrough.pages[nextPage].backgroundColor)
        ) as Int
        val statusBarColor = ArgbEvaluator().evaluate(
            positionOffset,
            Color.parseColor(walkthrough.pages[position].statusBarColor),
            Color.parseColor(walkthrough.pages[nextPage].statusBarColor)
        ) as Int
        // Needs the fragment to be attached to an activity; the !! throws otherwise.
        activity!!.window.statusBarColor = statusBarColor
        view?.setBackgroundColor(backgroundColor)
    }

    /**
     * Wraps this fragment in a DelegateHolder and passes it to the application's walkthrough
     * injector, which fills in the lateinit dependencies before the later lifecycle callbacks use
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as AlvorioApplication).component
        val module = DelegateHolder()
        module.value = this
        component
            .createWalkthroughInjector(module)
            .inject(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.next -> {
                presenter.fragment.viewPager.currentItem = viewPager.currentItem + 1
            }
            R.id.done -> {
                analytics.logAction("Done - top right")
                presenter.fragment.activity!!.finish()
            }
            // Reports the one-based page the user skipped from before closing the activity; a
            // currentItem of 2 is logged as page "3".
            R.id.skip -> {
                val fragment = presenter.fragment
                val tracker = fragment.analytics
                val key = AnalyticsParameterKey.PAGE
                val page = (fragment.viewPager.currentItem + 1).toString()
                tracker.logActionWithParameters("Skip", arrayOf(AnalyticsParameter(key, page)))
                fragment.activity!!.finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_walkthrough, container, false)

    /**
     * When the walkthrough screen is shown, we load a set of slides from a local
     * JSON file.
     */
    override fun onStart() {
        super.onStart()
        val interactor = presenter.interactor
        val schedulers = interactor.schedulers
        try {
            // The asset is read here on the calling thread. The observable only re-emits the
            // already loaded object, delivering it to WalkthroughLoadedAction on the main
            // scheduler, and IgnoreErrorAction drops any error.
            val loadedWalkthrough =
                interactor.assetLoader.load(Walkthrough::class.java, "shopper_walkthrough.json") as Walkthrough
            // hand the loaded walkthrough (or the error) to the presenter
            interactor.subscription = ScalarSynchronousObservable.create(loadedWalkthrough)
                .subscribeOn(schedulers.backgroundScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(WalkthroughLoadedAction(presenter), IgnoreErrorAction())
        } catch (e: IOException) {
            // an unreadable file leaves the walkthrough unloaded
        }
    }

    /**
     * Cancelling on stop keeps a pending delivery from reaching the presenter after the fragment
     * has stopped.
     */
    override fun onStop() {
        super.onStop()
        val interactor = presenter.interactor
        // stop loading the pages if that is still running
        if (!interactor.subscription.isUnsubscribed()) {
            interactor.subscription.unsubscribe()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topInsetsView = view.findViewById<View>(R.id.insets)
        // The insets view gets window-inset padding through PaddingInsetsListener.
        ViewCompat.setOnApplyWindowInsetsListener(topInsetsView, PaddingInsetsListener(true))
        viewPager = view.findViewById(R.id.view_pager)
        pageIndicator = view.findViewById(R.id.pageIndicator)
        doneButton = view.findViewById(R.id.done)
        skipButton = view.findViewById(R.id.skip)
        nextButton = view.findViewById(R.id.next)
        // All three buttons share onClick, which dispatches on the view id.
        doneButton.setOnClickListener(this)
        skipButton.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        // listen for page changes
        viewPager.addOnPageChangeListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // unused
    }

    // page scrolled: blend the colors of the current and the next page
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val lastPage = presenter.walkthrough.pages.size - 1
        val fragment = presenter.fragment
        // The last page has no following page, so it is blended with itself and its own colours
        // are used unchanged. With three pages, position 2 passes (2, 2).
        if (position < lastPage) {
            fragment.updateBackgroundColors(positionOffset, position, position + 1)
        } else {
            fragment.updateBackgroundColors(positionOffset, position, position)
        }
    }

    // page selected
    override fun onPageSelected(position: Int) {
        updateNavigation(position)
    }
}
