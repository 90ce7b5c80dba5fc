/*
 * Fills a pack explanation screen from the hosting activity's intent extras. getLayoutId picks a
 * premium or regular layout from "extra_premium_pack". onViewCreated sets the row icons and
 * captures the text views, and onStart writes the billing-unit and power-copy texts into them, so
 * onViewCreated must run first. The screen is reported to the analytics tracker on attach, and
 * each step that reads the activity's extras throws if the activity or its extras are missing.
 */
package nz.co.alvorio.android.ui.shop

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.util.PaddingInsetsListener
import app.listener.PowerpackLinkClickListener

open class PowerpackExplainedFragment : BaseFragment() {

    final override fun getLayoutId(): Int {
        // Reads the same extra as onStart, so the layout and the copy agree on premium versus
        // regular.
        val isPremium = activity!!.intent.extras!!.getBoolean("extra_premium_pack")
        return if (isPremium) {
            R.layout.fragment_powerpack_explained_premium
        } else {
            R.layout.fragment_powerpack_explained
        }
    }

    lateinit var tracker: AnalyticsTracker

    lateinit var packDescriptionView: TextView

    lateinit var powerCopyView: TextView

    lateinit var billingUnitView: TextView

    /**
     * Nullable, and onStart writes to it only through a safe call, so a missing method_2_summary
     * is skipped.
     */
    var summaryView: TextView? = null

    lateinit var subtitleView: TextView

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        val tracker = (context.applicationContext as AlvorioApplication).component.analyticsTracker()
        this.tracker = tracker
        // Reported on every attach, so re-attaching the fragment logs the screen again.
        tracker.trackScreen("Powerpack explained")
    }

    final override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so the texts are rewritten from the intent extras
        // whenever it returns to the foreground.
        activity!!.intent.extras!!.let { extras ->
            val billingUnit = extras.getString("extra_billing_unit")
            // One formatted string feeds both method_2_point_1 and the summary view. The raw
            // billing unit also fills the pack description template.
            val billingUnitText = getString(R.string.powerpack_explained_point_1, billingUnit)
            billingUnitView.text = billingUnitText

            val isPremium = extras.getBoolean("extra_premium_pack")
            val stringRes = if (isPremium) {
                R.string.powerpack_explained_premium_copy
            } else {
                R.string.powerpack_explained_regular_copy
            }

            packDescriptionView.text = getString(stringRes, billingUnit)
            val powerCopy = extras.getString("extra_power_copy")

            // The power copy appears both inside the subtitle template and on its own in
            // method_2_point_2.
            subtitleView.text = getString(R.string.powerpack_explained_method_point_2, powerCopy)
            powerCopyView.text = powerCopy
            summaryView?.text = billingUnitText
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true
        // Icons are set as left drawables in code. Only pay_now_credit_premium is looked up
        // nullably, so a layout without it skips that call, while the other three rows must exist.
        view.findViewById<TextView>(R.id.pay_now_credit).setCompoundDrawablesWithIntrinsicBounds(
            loadDrawable(R.drawable.ic_payment),
            null,
            null,
            null
        )
        view.findViewById<TextView>(R.id.power_copy).setCompoundDrawablesWithIntrinsicBounds(
            loadDrawable(R.drawable.ic_attach_money),
            null,
            null,
            null
        )
        view.findViewById<TextView>(R.id.power_info).setCompoundDrawablesWithIntrinsicBounds(
            loadDrawable(R.drawable.ic_report),
            null,
            null,
            null
        )
        view.findViewById<TextView?>(R.id.pay_now_credit_premium)?.setCompoundDrawablesWithIntrinsicBounds(
            loadDrawable(R.drawable.ic_report),
            null,
            null,
            null
        )
        // These assignments fill the lateinit fields before onStart reads them, since
        // onViewCreated precedes onStart in the fragment lifecycle.
        subtitleView = view.findViewById(R.id.method_2_subtitle)
        billingUnitView = view.findViewById(R.id.method_2_point_1)
        packDescriptionView = view.findViewById(R.id.pack_description)
        summaryView = view.findViewById(R.id.method_2_summary)
        powerCopyView = view.findViewById(R.id.method_2_point_2)
        view.findViewById<View>(R.id.footer).apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(true))
        }
        view.findViewById<View>(R.id.view_bill).setOnClickListener(PowerpackLinkClickListener(this, 0))
    }

    fun loadDrawable(resId: Int): Drawable {
        // Resolves the drawable against the activity's theme, so themed attributes inside it take
        // the activity's values. Requires an attached activity.
        return resources.getDrawable(resId, activity!!.theme)
    }
}
