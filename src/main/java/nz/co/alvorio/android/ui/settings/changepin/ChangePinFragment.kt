/*
 * One page of the PIN change, chosen by a PinPage that newInstance stores in its arguments. The
 * page sets the title and decides what happens when a full PIN is entered. Both pages validate the
 * PIN against the session's stored PIN through the host activity's presenter, each with its own
 * result presenter, and the new-PIN page first records and saves the PIN.
 */
package nz.co.alvorio.android.ui.settings.changepin

import android.os.Bundle
import android.view.View
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.presenter.ChangePinFinishPresenter
import nz.co.alvorio.android.presenter.ChangePinSuccessPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.widget.PinContainer

/**
 * One page of the PIN change: the current PIN is checked against the stored one; a new PIN is
 * saved and then read back.
 */
class ChangePinFragment : BaseFragment(), PinContainer.PinContainerListener {

    enum class PinPage { ConfirmPin, NewPin }

    override fun getLayoutId() = R.layout.fragment_change_pin

    /**
     * Read from the arguments on each use; a fragment not made by newInstance has no page and
     * throws here.
     */
    private val page get() = requireArguments().getSerializable(ARG_PAGE) as PinPage

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.change_pin_title)
            .setText(if (page == PinPage.NewPin) R.string.change_pin_new else R.string.change_pin_current)
        val pinContainer = view.findViewById<PinContainer>(R.id.pin_container)
        pinContainer.setOnPinEntryListener(this)
        pinContainer.requestInput()
        viewCreated = true
    }

    override fun onPinEntered(container: PinContainer, pin: String) {
        // Cleared before handling, so the next entry starts empty whatever the result.
        container.clear()
        // The host must be ChangePinActivity, or the cast throws.
        val presenter = (requireActivity() as ChangePinActivity).presenter
        if (page == PinPage.NewPin) {
            // The PIN is stored on the presenter and the save call is made before validation
            // starts.
            presenter.newPin = pin
            presenter.profileInteractor.save(pin)
            presenter.pinInteractor.validate(pin, presenter.sessionPreferences.pin, ChangePinFinishPresenter(presenter))
        } else {
            presenter.pinInteractor.validate(pin, presenter.sessionPreferences.pin, ChangePinSuccessPresenter(presenter))
        }
    }

    companion object {
        private const val ARG_PAGE = "arg_pin_page"

        @JvmStatic
        fun newInstance(page: PinPage) = ChangePinFragment().apply { arguments = Bundle().apply { putSerializable(ARG_PAGE, page) } }
    }
}
