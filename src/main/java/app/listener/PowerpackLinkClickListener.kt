/*
 * Handles two link taps chosen by kind. Kind 0 logs an analytics action and opens a fixed
 * help-centre page through ActivityUtils from PowerpackExplainedFragment. Any other kind asks a
 * PaymentOptionsListFragment's parent to show direct debit options.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsListFragment
import nz.co.alvorio.android.ui.shop.PowerpackExplainedFragment
import nz.co.alvorio.android.util.ActivityUtils

class PowerpackLinkClickListener(
    val fragment: BaseFragment,
    val kind: Int,
) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // The fragment's real type must match kind, or the cast throws ClassCastException.
        when (kind)
        {
            0 ->
            {
                val explained = fragment as PowerpackExplainedFragment
                explained.tracker.trackAction(
                    "Clicked powerpack explained popup link",
                    "Clicked open help site link"
                )
                ActivityUtils.openUrl(
                    explained.activity,
                    "https://energy-retailer.example/help-centre/shop-for-power/what-makes-up-a-powerpack/"
                )
            }
            else -> (fragment as PaymentOptionsListFragment).parent.showDirectDebitOptions()
        }
    }
}
