/*
 * Bottom sheet asking the user to install an update now or not now. The presenter is injected in
 * onCreate through the application's component, before any view exists. The two buttons and the
 * tap outside the sheet are each handed to a listener object built around this fragment.
 */
package nz.co.alvorio.android.ui.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ViewBinder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.presenter.InstallUpdateAlertPresenter
import ui.clicklisteners.FragmentClickListener
import ui.clicklisteners.InstallUpdateOutsideClickListener
import ui.clicklisteners.MultiActionClickListener

class InstallUpdateAlertFragment : BottomSheetDialogFragment() {

    lateinit var presenter: InstallUpdateAlertPresenter

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate.
     */
    fun presenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as AlvorioApplication).component.createInstallUpdateAlertInjector(ViewBinder(this, this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_install_update, container, false)
        view.findViewById<View>(R.id.install_update_install).setOnClickListener(MultiActionClickListener(this, 0))
        view.findViewById<View>(R.id.install_update_not_now).setOnClickListener(FragmentClickListener(this, 0))
        return view
    }

    override fun onStart() {
        super.onStart()
        // Wired in onStart, when the dialog holds its views; this listener replaces the sheet's
        // own handling of a tap outside it.
        dialog?.findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener(InstallUpdateOutsideClickListener(this))
    }

    fun close() = dismiss()
}
