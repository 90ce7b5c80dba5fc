/*
 * Shows the mini statement of the billing period selected on the parent BalanceFragment. When
 * attaching, it reads the period from the parent's presenter and the account number from app
 * state, and hands both to the module that builds its presenter. Once the view exists it builds a
 * Binding of all its views and starts presenter.load. The presenter answers through the loading,
 * mismatch and loaded calls. When the view goes, presenter.stop runs before the binding is
 * dropped.
 */
package nz.co.alvorio.android.ui.dashboard.ministatements

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import crashreporting.CrashReporter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.module.MiniStatementModule
import nz.co.alvorio.android.presenter.MiniStatementPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.dashboard.BalanceFragment
import nz.co.alvorio.android.ui.widget.overrides.TextView
import statements.MiniStatement

/** The balance card's mini statement: what the selected billing period used, with its total, savings and credits. */
class MiniStatementP4Fragment : BaseFragment() {
    lateinit var presenter: MiniStatementPresenter
    lateinit var sharedPreferences: SharedPreferences
    lateinit var crashReporter: CrashReporter
    var binding: Binding? = null

    override fun getLayoutId() = R.layout.fragment_mini_statement

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must be a BalanceFragment, or the cast throws ClassCastException.
        val balance = (requireParentFragment() as BalanceFragment).presenter
        // billingPeriods() must not be null here, and the selector's current index picks the
        // period from that list.
        val period = balance.accountData.billingPeriods()!![balance.periodSelector.selectedIndex()]
        val account = getAppState().selectedAccount.accountNumber.toInt()
        componentHost().component.miniStatementInjector(MiniStatementModule(this, account, period)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view)
        viewCreated = true
        presenter.load()
    }

    override fun onDestroyView() {
        // The presenter is stopped while the binding still holds the views. Setting the binding to
        // null then leaves the fragment holding no views after its view is destroyed.
        presenter.stop()
        binding = null
        super.onDestroyView()
    }

    fun showLoading() {
        // view?. makes these calls do nothing once the view is gone.
        view?.findViewById<View>(R.id.mini_statement_loading)?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        view?.findViewById<View>(R.id.mini_statement_loading)?.visibility = View.GONE
    }

    /** A statement whose sums disagree is reported, not shown. */
    fun showMismatch(title: String, detail: String?) = crashReporter.report(IllegalStateException("$title: $detail"))

    /** Hands the statement to the card's button, which opens its powerpacks. */
    fun statementLoaded(statement: MiniStatement) {
        // This looks in the parent's view, not this one. Nothing happens if the parent has no view
        // or no button with that id.
        requireParentFragment().view?.findViewById<MiniStatementButton>(R.id.view_mini_statement_button)?.setMiniStatement(statement)
    }

    /**
     * Wraps Views. It is created in onViewCreated and set to null in onDestroyView, so it exists
     * only while the view does.
     */
    class Binding(root: View) {
        val bindings = Views(root)
    }

    class Views(root: View) {
        /**
         * Every lookup runs when Views is built. These properties are non-null, so a layout
         * missing any of these ids makes the constructor throw.
         */
        val content: View = root.findViewById(R.id.mini_statement_content)
        val noDataCurrent: View = root.findViewById(R.id.mini_statement_no_data_current)
        val noDataPast: View = root.findViewById(R.id.mini_statement_no_data_past)
        val error: View = root.findViewById(R.id.mini_statement_error)
        val products: MiniStatementProductContainer = root.findViewById(R.id.mini_statement_products)
        val concessions: MiniStatementProductContainer = root.findViewById(R.id.mini_statement_concessions)
        val total: TextView = root.findViewById(R.id.mini_statement_total)
        val savings: TextView = root.findViewById(R.id.mini_statement_savings)
        val creditsHeader: TextView = root.findViewById(R.id.mini_statement_credits_header)
        val credits: TextView = root.findViewById(R.id.mini_statement_credits)
    }
}
