/*
 * Lists the payment options. After injection, each option row gets a click listener, most of them
 * shared ones, while top-up opens MakePaymentFragment through the host activity. It then marks the
 * view created and records the screen.
 */
package nz.co.alvorio.android.ui.paymentoptions

import android.os.Bundle
import android.view.View
import app.listener.FragmentClickListener
import app.listener.PowerpackLinkClickListener
import app.listener.ProductClickListener
import nz.co.alvorio.android.R
import nz.co.alvorio.android.module.ObjectHolder
import nz.co.alvorio.android.presenter.PaymentOptionsPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.paymentoptions.makepayment.MakePaymentFragment
import paymentoptionslist.PaymentOptionsListPresenter

class PaymentOptionsListFragment : BaseFragment() {
    lateinit var presenter: PaymentOptionsListPresenter

    /**
     * Read fresh from the host on each access, so it works only while the fragment is attached to
     * a PaymentOptionsActivity.
     */
    val parent: PaymentOptionsPresenter get() = (requireActivity() as PaymentOptionsActivity).presenter

    override fun getLayoutId() = R.layout.fragment_payment_options_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentHost().component.createPaymentOptionsListInjector(ObjectHolder(this)).inject(this)
        // Each !! fails at once if the layout lacks that row.
        view.findViewById<View>(R.id.cardOptions)!!.setOnClickListener(FragmentClickListener(this, 2))
        view.findViewById<View>(R.id.directDebitOptions)!!.setOnClickListener(PowerpackLinkClickListener(this, 1))
        view.findViewById<View>(R.id.internetBanking)!!.setOnClickListener(ProductClickListener(this, 3))
        // Goes through showFragment, so back returns to this list.
        view.findViewById<View>(R.id.topUpOption)!!.setOnClickListener { parent.activity.showFragment(MakePaymentFragment()) }
        viewCreated = true
        presenter.analytics.trackScreen("Payment Options")
    }
}
