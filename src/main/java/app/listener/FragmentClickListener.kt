/*
 * Routes clicks from three fragment types, chosen by kind. Kind 0 confirms the method picked in
 * PaymentMethodSelectionDialog and decides whether to save it as the default. Kind 1 logs an event
 * and opens the licence list from LegalFragment. Any other kind asks a
 * PaymentOptionsListFragment's parent to show card options. The fragment must match its kind, or
 * the cast throws.
 */
package app.listener

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.ui.legal.LegalFragment
import nz.co.alvorio.android.ui.legal.LicenceListActivity
import nz.co.alvorio.android.ui.paymentoptions.PaymentOptionsListFragment
import nz.co.alvorio.android.ui.shop.PaymentMethodSelectionDialog

class FragmentClickListener(
    val fragment: Fragment,
    val kind: Int,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 ->
            {
                val dialog = fragment as PaymentMethodSelectionDialog
                // When binding is null the click does nothing.
                dialog.binding?.let {
                    val presenter = dialog.presenter
                    // checkedItemPosition is -1 when no row is checked; in that case nothing is
                    // saved or notified.
                    val itemPosition = it.listView.checkedItemPosition
                    val saveAsDefault = it.checkedTextView.isChecked

                    // save payment method from the cart if set
                    if (itemPosition != -1)
                    {
                        val analyticsTracker = presenter.paymentMethodAnalytics
                        // There are three outcomes. If saving as default is enabled, the checkbox
                        // is ticked and the method is not yet preferred, it is saved and an
                        // analytics event is logged. If saving as default is disabled and the
                        // method is not preferred, it is saved with no event. Otherwise the
                        // selection goes straight back to the dialog.
                        if (presenter.saveAsDefault && saveAsDefault && presenter
                                .selectedMethod?.isPreferred == false
                        )
                        {
                            analyticsTracker.trackEvent("Save default payment method from cart")
                            presenter.saveDefaultPaymentMethod(presenter.selectedMethod)
                        }
                        else if (!presenter.saveAsDefault && presenter
                                .selectedMethod?.isPreferred == false
                        )
                        {
                            presenter.saveDefaultPaymentMethod(presenter.selectedMethod)
                        }
                        else
                        {
                            analyticsTracker.trackEvent("Didn't save default payment method from cart")
                            // This branch is also taken when selectedMethod is null, because the
                            // ?.isPreferred == false tests yield false for null.
                            presenter.dialog
                                .notifyPaymentMethodSelected(presenter.selectedMethod!!)
                        }
                    }
                }
            }
            1 ->
            {
                val presenter = (fragment as LegalFragment).presenter
                presenter.analytics.trackEvent("Licences button tapped")
                // The licence list is started from the presenter's own fragment, with that
                // fragment's activity as the intent context.
                val host = presenter.fragment
                host.startActivity(
                    Intent(host.activity, LicenceListActivity::class.java)
                )
            }
            else -> (fragment as PaymentOptionsListFragment).parent.showCardOptions()
        }
    }
}
