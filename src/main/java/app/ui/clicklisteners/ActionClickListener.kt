/*
 * Routes a click to one of three behaviours chosen by the integer action fixed at construction,
 * casting the untyped target to whatever class that action expects. Action 0 logs an analytics
 * event and dials the fallback phone number from resources; action 1 opens the powerpacks screen
 * for the billing period picked in the period selector; any other value removes a contact-us
 * attachment. A target that does not match its action fails with ClassCastException at the first
 * cast, so callers must pair the two correctly.
 */
package app.ui.clicklisteners

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.BillingPeriod
import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment
import nz.co.alvorio.android.ui.dashboard.BalanceFragment
import nz.co.alvorio.android.ui.dashboard.ministatements.MiniStatementButton
import nz.co.alvorio.android.ui.dashboard.ministatements.PowerpacksUsedP4Fragment
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.util.ActivityUtils

class ActionClickListener(
    private val target: Any?,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 and 1 are matched explicitly, so any other action, for example 5, runs the
        // attachment-removal branch.
        when (action) {
            // Call us button on the switching screen
            0 -> {
                val switchingYouOverActivity = target as SwitchingYouOverActivity
                switchingYouOverActivity.analytics().trackEvent("Call us button tapped", "Call us button tapped")

                // Initiate a call
                if (ActivityUtils.isCallSupported(switchingYouOverActivity)) {
                    val phoneNumber =
                        switchingYouOverActivity.getString(R.string.phone_number_fallback)
                    ActivityUtils.startPhoneCallActivity(switchingYouOverActivity, phoneNumber)
                }
            }
            // Mini statement button: opens the powerpacks used for the selected period
            1 -> {
                // The button's balance card must be a BalanceFragment; its presenter supplies the
                // account data, the period selector and the hosting fragment.
                val presenter = ((target as MiniStatementButton).balanceCard as BalanceFragment).presenter
                val accountData = presenter.accountData
                // With no billing periods the tap does nothing, not even an analytics event.
                if (accountData.billingPeriods() != null) {
                    val period: BillingPeriod =
                        accountData.billingPeriods()!![presenter.periodSelector.selectedIndex()]
                    val periodId = period.periodId
                    val current = period.isCurrent
                    val balanceFragment = presenter.balanceFragment
                    val fragment: Fragment = PowerpacksUsedP4Fragment()
                    val bundle = Bundle()
                    // Only the period id reaches the new fragment; the current flag is used solely
                    // to pick the analytics labels.
                    bundle.putInt("arg_period", periodId)
                    fragment.arguments = bundle
                    // Throws if the balance fragment is no longer attached to an activity.
                    val supportFragmentManager = balanceFragment.activity!!.supportFragmentManager
                    val transaction = supportFragmentManager.beginTransaction()
                    // The zero pop animations mean popping the back stack happens without a slide.
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, 0, 0)
                    // Adding over the content root rather than replacing keeps the balance screen
                    // underneath, and the back-stack entry lets Back remove the new screen.
                    transaction.add(android.R.id.content, fragment, null)
                    transaction.addToBackStack(null)
                    transaction.commit()
                    balanceFragment.analytics.trackEvent(
                        if (current) "Powerpacks to be used button" else "Powerpacks used button",
                        if (current) "Powerpacks to be used button tapped" else "Powerpacks used button tapped"
                    )
                }
            }
            // Remove the attachment from a contact us message
            else -> {
                val fragment = target as ContactUsMessageFragment
                val presenter = fragment.presenter()
                presenter.analytics.trackEvent("Attachment removed")
                // The attachment is cleared before refreshing the send menu so the menu reflects
                // that nothing is attached.
                presenter.attachment = null
                presenter.updateSendMenu()
                val attachmentBinding = presenter.fragment.attachmentBinding
                // When the binding is null, only the presenter state changes and there is no card
                // to hide.
                if (attachmentBinding != null) {
                    attachmentBinding.attachmentCard.visibility = View.GONE
                }
            }
        }
    }
}
