/*
 * Fragment shell for the unable-to-pay page that supplies its layout; its presenter must be
 * assigned before it is read.
 */
package nz.co.alvorio.android.ui.paymentoptions.unabletopay

import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment
import unabletopay.UnableToPayPresenter

class UnableToPayFragment : BaseFragment() {
    lateinit var presenter: UnableToPayPresenter

    override fun getLayoutId() = R.layout.fragment_unable_to_pay
}
