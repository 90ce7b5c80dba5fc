/*
 * Lists the powerpacks of one billing period with their summed price. When attaching, it takes the
 * statement from the activity's MiniStatementButton and passes itself and the period from its
 * arguments to the injector. The view then asks the presenter to load that same period, and the
 * presenter answers through showProducts.
 */
package nz.co.alvorio.android.ui.dashboard.ministatements

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import java.text.NumberFormat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.ministatement.UsedProductP4
import nz.co.alvorio.android.module.PowerpacksFragmentHolder
import nz.co.alvorio.android.presenter.PowerpacksUsedPresenter
import nz.co.alvorio.android.ui.BaseFragment
import statements.MiniStatement

/** The powerpacks used (or to be used) in one billing period, opened from the mini statement's button. */
class PowerpacksUsedP4Fragment : BaseFragment() {
    lateinit var presenter: PowerpacksUsedPresenter
    lateinit var currencyFormat: NumberFormat
    var statement: MiniStatement? = null

    override fun getLayoutId() = R.layout.fragment_powerpacks_used

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the activity has no view with that id.
        statement = requireActivity().findViewById<MiniStatementButton>(R.id.view_mini_statement_button)?.miniStatement
        val holder = PowerpacksFragmentHolder()
        holder.fragment = this
        // Arguments must be set. A missing arg_period key reads as 0.
        holder.position = requireArguments().getInt("arg_period")
        componentHost().component.createPowerpacksUsedInjector(holder).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.load(requireArguments().getInt("arg_period"))
    }

    fun showProducts(title: String, products: List<UsedProductP4>) {
        requireView().findViewById<MiniStatementProductContainer>(R.id.powerpacks_used_list).bindProducts(title, products)
        // The total is the sum of the prices as doubles: for example, 12.5 and 7.25 give 19.75
        // before currencyFormat formats it. An empty list gives 0.
        requireView().findViewById<TextView>(R.id.powerpacks_used_total).text = currencyFormat.format(products.sumOf { it.price.toDouble() })
    }
}
