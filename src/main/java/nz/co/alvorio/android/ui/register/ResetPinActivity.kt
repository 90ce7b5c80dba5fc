/*
 * Hosts the post-login PIN set-up and resets it to the first entry after a mismatch.
 */
package nz.co.alvorio.android.ui.register

import analytics.AnalyticsTracker
import android.app.AlertDialog
import android.os.Bundle
import app.binding.OptionalHolder
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.presenter.ResetPinPresenter
import nz.co.alvorio.android.ui.BaseActivity
import routing.ResetPinRouter

/** PIN set-up after login: RegisterPinFragment, then ConfirmPinFragment on top of it. */
class ResetPinActivity : BaseActivity() {

    lateinit var presenter: ResetPinPresenter
    lateinit var router: ResetPinRouter
    lateinit var eventTracker: AnalyticsTracker
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.createResetPinInjector(OptionalHolder(this)).inject(this)
        // Injection runs before super.onCreate, so fragments restored during it already find
        // presenter, router and eventTracker set.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resetpin)
        // Only a fresh start adds the first page; on recreation the fragment manager restores the
        // stack.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.activity_resetpin_layout_holder, RegisterPinFragment()).commit()
        }
    }

    /** Back to the first entry, emptied, after the two PINs differed. */
    fun restart() {
        // Pops the confirm page at once, so the lookup below sees the page underneath it. The cast
        // then fails unless that page is a RegisterPinFragment.
        supportFragmentManager.popBackStackImmediate()
        (supportFragmentManager.findFragmentById(R.id.activity_resetpin_layout_holder) as RegisterPinFragment).pinContainer.clear()
    }
}
