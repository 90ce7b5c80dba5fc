/*
 * Shows the pre-login intro: a swipeable pager of images read from an array resource, a login
 * button, a region-dependent demo or sign-up link and an optional plans link. onAttach injects the
 * trackers, preferences and presenter. onViewCreated binds the views and wires their listeners,
 * and onActivityCreated, which runs after it, attaches the pager adapter. The click listener
 * classes reach back into this fragment for its trackers, presenter and preferences, so those
 * fields must be injected before any tap.
 */
package nz.co.alvorio.android.ui.register

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import com.viewpagerindicator.CirclePageIndicator
import links.TextViewLinks
import app.binding.NullableHolder
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.presenter.IntroPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.development.DevelopmentSettingsActivity
import nz.co.alvorio.android.util.ActivityUtils
import nz.co.alvorio.android.util.PaddingInsetsListener

class IntroFragment : BaseFragment(), View.OnClickListener, View.OnLongClickListener {

    var viewPager: ViewPager? = null
    var pageIndicator: CirclePageIndicator? = null
    var demoModeLink: TextView? = null
    var seePlansLink: TextView? = null

    lateinit var analyticsJoinUs: AnalyticsTracker
    lateinit var analyticsDemoMode: AnalyticsTracker
    lateinit var sharedPreferences: SharedPreferences
    lateinit var presenter: IntroPresenter

    override fun getLayoutId(): Int = R.layout.fragment_intro

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onViewCreated, so viewPager is already bound; the !! below throws if the
        // layout has no pager.
        val adapter = IntroPagerAdapter(childFragmentManager)
        viewPager?.adapter = adapter
        pageIndicator?.setViewPager(viewPager!!)

        // Hide the page indicators if there is only one page
        pageIndicator?.setVisibility(if (adapter.getCount() >= 2) View.VISIBLE else View.GONE)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context.applicationContext as AlvorioApplication).component.plus(NullableHolder(this)).inject(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.fragment_intro_button_login) {
            // Logging in clears any demo mode set earlier by DemoModeClickListener.
            getAppState().setDemoMode(false)
            val intent = Intent(activity, EnterCredentialsActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Opens development settings on a long press of login. The listener is attached only in
     * developer mode, and returning true consumes the press so no normal click follows.
     */
    override fun onLongClick(view: View): Boolean {
        if (view.id == R.id.fragment_intro_button_login) {
            startActivity(Intent(activity, DevelopmentSettingsActivity::class.java))
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        analyticsJoinUs.trackScreen("Prelogin")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true

        viewPager = view.findViewById(R.id.fragment_intro_viewpager_intro)
        pageIndicator = view.findViewById(R.id.fragment_intro_indicator_circlepage)

        val controlContainer = view.findViewById<View>(2131362479)
        ViewCompat.setOnApplyWindowInsetsListener(controlContainer, PaddingInsetsListener(true))

        view.findViewById<View>(R.id.fragment_intro_button_login).setOnClickListener(this)

        demoModeLink = view.findViewById(R.id.fragment_intro_textview_demomode)
        // When the nz boolean resource is true, the link starts demo mode; otherwise it is
        // relabelled and opens the external sign-up page.
        if (resources.getBoolean(R.bool.nz)) {
            demoModeLink?.setOnClickListener(DemoModeClickListener(this))
        }
        else {
            demoModeLink?.setText(R.string.joinusaction_label_signup)
            demoModeLink?.setOnClickListener(JoinUsClickListener(this))
        }

        seePlansLink = view.findViewById(R.id.fragment_intro_textview_seeplans)
        val seeOurPlans = getString(R.string.see_our_plans)
        // The plans link shows only when both the label and its URL strings are non-empty, so an
        // empty URL hides it even when there is a label.
        val show = seeOurPlans.isNotEmpty() && getString(R.string.see_our_plans_link_url).isNotEmpty()
        if (show) {
            seePlansLink?.let {
                TextViewLinks.setLink(it, getString(R.string.see_our_plans_link), false) {
                    ActivityUtils.openUrl(activity, getString(R.string.see_our_plans_link_url))
                }
            }
        }
        seePlansLink?.setVisibility(if (show) View.VISIBLE else View.GONE)

        // developerMode is read once, when the view is created.
        if (AlvorioApplication.developerMode) {
            view.findViewById<View>(R.id.fragment_intro_button_login).setOnLongClickListener(this)
        }
    }

    /**
     * Declared inner so it can read the fragment's resources; the !! throws on a null manager.
     */
    inner class IntroPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {

        /**
         * Resource ids are read once, when the adapter is built, and an entry that is not a
         * resource reads as 0. The typed array is recycled right after copying and is not touched
         * again.
         */
        val resourceIds = resources.obtainTypedArray(R.array.intro_images).let { typedArray ->
            IntArray(typedArray.length()) { index ->
                typedArray.getResourceId(index, 0)
            }.also {
                typedArray.recycle()
            }
        }

        override fun getCount(): Int = resourceIds.size

        /**
         * Each call builds a new page and passes its image id in the arguments, which survive
         * re-creation.
         */
        override fun getItem(position: Int): Fragment {
            val resId = resourceIds[position]
            val fragment: Fragment = IntroPageFragment()
            val args = Bundle()
            args.putInt(IntroPageFragment.ARG_RES_ID, resId)
            fragment.arguments = args
            return fragment
        }
    }
}
