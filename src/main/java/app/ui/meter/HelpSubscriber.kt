/*
 * Receives the result of a help data request and fills the help screen of the presenter's
 * fragment. onNext stores the Help on the presenter, then builds an adapter for it and puts it on
 * the fragment's list. onError shows the failure as a service error. Both paths post a
 * ProgressRunnable with 0 to the activity's handler.
 */
package app.ui.meter

import app.help.HelpDataObserver
import app.help.ProgressRunnable
import nz.co.alvorio.android.model.Help
import nz.co.alvorio.android.presenter.HelpPresenter
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.help.HelpAdapter

/**
 * presenter must be set to a HelpPresenter before any event arrives, because the no-argument
 * constructor leaves it null.
 */
class HelpSubscriber(var presenter: Any?) : rx.Observer<Any?> {

    constructor() : this(null)

    override fun onCompleted() {}

    override fun onError(throwable: Throwable) {
        val helpPresenter = presenter as HelpPresenter
        val fragment = helpPresenter.fragment
        fragment.baseActivity().handler.post(ProgressRunnable(fragment, 0))
        fragment.baseActivity().showError(AbstractServiceError.from(throwable))
    }

    override fun onNext(obj: Any?) {
        val help = obj as Help
        val helpPresenter = presenter as HelpPresenter
        helpPresenter.help = help
        val isShopper = helpPresenter.experience == "shopper"
        val fragment = helpPresenter.fragment
        val adapter = HelpAdapter(help, isShopper, fragment.adapterCallback, fragment.requireContext(), fragment.adapterInflater)
        val observer = HelpDataObserver(fragment)
        adapter.registerAdapterDataObserver(observer)
        fragment.recyclerView.adapter = adapter
        fragment.baseActivity().handler.post(ProgressRunnable(fragment, 0))
    }
}
