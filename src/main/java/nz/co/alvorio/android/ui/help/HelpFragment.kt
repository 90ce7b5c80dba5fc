/*
 * The help screen. Once its view exists, it injects itself, sets up the topic list, tracks the
 * screen, and asks the presenter's account interactor to load the account with the presenter as
 * the callback. The presenter reports back through hideProgress and showError. Both interactors'
 * subscriptions end when the view is destroyed.
 */
package nz.co.alvorio.android.ui.help

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import help.HelpModule
import nz.co.alvorio.android.R
import nz.co.alvorio.android.presenter.HelpPresenter
import nz.co.alvorio.android.ui.BaseFragment

/** Help topics for the account's experience; tapping a topic shows its content. */
class HelpFragment : BaseFragment() {

    lateinit var presenter: HelpPresenter
    lateinit var tracker: AnalyticsTracker
    lateinit var recyclerView: RecyclerView
    /**
     * Writes the tapped topic's content into help_content of the current view.
     */
    val adapterCallback: (String) -> Unit = { content -> requireView().findViewById<TextView>(R.id.help_content).text = content }
    val adapterInflater get() = layoutInflater

    override fun getLayoutId(): Int = R.layout.fragment_help

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens here rather than in onAttach, so presenter and tracker are only usable
        // from this point on.
        componentHost().component.helpInjector(HelpModule(this)).inject(this)
        recyclerView = view.findViewById(R.id.help_list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        tracker.trackScreen("Help")
        presenter.accountInteractor.loadAccount(presenter)
    }

    fun hideProgress() {
        view?.findViewById<View>(R.id.help_progress)?.visibility = View.GONE
    }

    fun showError() {
        hideProgress()
        view?.findViewById<View>(R.id.help_error)?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        presenter.accountInteractor.unsubscribe()
        presenter.helpInteractor.subscription.unsubscribe()
        super.onDestroyView()
    }
}
