/*
 * Shows the legal links. Once the view exists, the fragment injects its presenter, records the
 * screen, shows the spinner and asks the presenter to load the links; on teardown it stops the
 * presenter.
 */
package nz.co.alvorio.android.ui.legal

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.FragmentHolder
import nz.co.alvorio.android.presenter.LegalPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.loading.LoadingDialog

class LegalFragment : BaseFragment() {

    lateinit var presenter: LegalPresenter
    lateinit var linksContainer: LinearLayout

    override fun getLayoutId(): Int = R.layout.fragment_legal

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as AlvorioApplication).component.createLegalInjector(FragmentHolder(this)).inject(this)
        linksContainer = view.findViewById(R.id.legal_links)
        // The presenter is set only by the injection above, so this line and every line after it
        // depend on that order.
        presenter.analytics.trackScreen("Legal")
        LoadingDialog.show(activity)
        presenter.loadLinks()
    }

    override fun onDestroyView() {
        // Stopped before super.onDestroyView, while the view still exists.
        presenter.stop()
        super.onDestroyView()
    }
}
