/*
 * Bottom sheet announcing an available update, with not-now, snooze, update and close actions and
 * a tap outside, each handed to its own listener object built around this fragment. The presenter
 * is injected in onCreate through the application's component, with an interactor built around
 * this fragment, so it is set before any view exists.
 */
package nz.co.alvorio.android.ui.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.interactor.ContactUsInteractor
import nz.co.alvorio.android.presenter.UpdateAvailableAlertPresenter
import ui.clicklisteners.AlertOrWebAuthClickListener
import ui.clicklisteners.DialogDismissClickListener
import ui.clicklisteners.UpdateAvailableDismissClickListener
import ui.clicklisteners.UpdateAvailableSnoozeClickListener
import ui.clicklisteners.UpdateAvailableUpdateClickListener

class UpdateAvailableAlertFragment : BottomSheetDialogFragment() {

    lateinit var presenter: UpdateAvailableAlertPresenter

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate.
     */
    fun presenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as AlvorioApplication).component.createUpdateAvailableAlertInjector(ContactUsInteractor(this, this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_update_available, container, false)
        view.findViewById<View>(R.id.update_available_not_now).setOnClickListener(UpdateAvailableDismissClickListener(this))
        view.findViewById<View>(R.id.update_available_snooze).setOnClickListener(UpdateAvailableSnoozeClickListener(this))
        view.findViewById<View>(R.id.update_available_update).setOnClickListener(UpdateAvailableUpdateClickListener(this))
        view.findViewById<View>(R.id.update_available_close).setOnClickListener(AlertOrWebAuthClickListener(this, 0))
        return view
    }

    override fun onStart() {
        super.onStart()
        // Wired in onStart, when the dialog holds its views; this listener replaces the sheet's
        // own handling of a tap outside it.
        dialog?.findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener(DialogDismissClickListener(this, 0))
    }

    fun close() = dismiss()
}
