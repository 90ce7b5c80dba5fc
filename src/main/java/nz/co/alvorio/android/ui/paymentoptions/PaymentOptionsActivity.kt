/*
 * Sets the layout, injects the presenter through a holder that wraps this activity, sets up the
 * toolbar and title, and shows the payment options list first; other screens replace it through
 * showFragment.
 */
package nz.co.alvorio.android.ui.paymentoptions

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.DelegateHolder
import nz.co.alvorio.android.presenter.PaymentOptionsPresenter
import nz.co.alvorio.android.ui.BaseActivity

/**
 * Hosts the payment options list and the option screens it opens; back returns to the list.
 */
class PaymentOptionsActivity : BaseActivity() {
    lateinit var presenter: PaymentOptionsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_options)
        (application as AlvorioApplication).component
            .createPaymentOptionsInjector(DelegateHolder().apply { value = this@PaymentOptionsActivity }).inject(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.payment_options)
        // Only on a fresh start, because after recreation the restored fragment and back stack
        // stay as they were.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.paymentOptionsContainer, PaymentOptionsListFragment()).commit()
        }
    }

    fun showFragment(fragment: Fragment) {
        // Added to the back stack, so back pops this screen and restores the one it replaced.
        supportFragmentManager.beginTransaction().replace(R.id.paymentOptionsContainer, fragment).addToBackStack(null).commit()
    }
}
