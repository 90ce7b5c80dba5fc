/*
 * Second step of setting a PIN: the user types the PIN again, and it is compared with the PIN held
 * by the presenter of the hosting ResetPinActivity. A match saves it and turns on PIN login, then
 * either shows a prompt dialog or completes the presenter. A mismatch shows an alert whose
 * listeners act on the same activity. The PinContainer is bound in onViewCreated and wired in
 * onActivityCreated, which then asks it for input.
 */
package nz.co.alvorio.android.ui.register

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import java.util.Objects
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.widget.PinContainer
import nz.co.alvorio.android.util.AlertDialogs
import nz.co.alvorio.android.util.RegisterInsetsListener

class ConfirmPinFragment : BaseFragment(), PinContainer.PinContainerListener {

    lateinit var pinContainer: PinContainer
    override fun getLayoutId() = R.layout.fragment_confirm_pin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails early when the component is not available
        Objects.requireNonNull(componentHost().component)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true
        pinContainer = view.findViewById(R.id.pin_container)
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.scroll), RegisterInsetsListener(true))
    }

    /**
     * Runs after onViewCreated, so pinContainer is already set; requestInput starts entry as soon
     * as the screen appears.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pinContainer.setDotColor(R.color.brand_light)
        pinContainer.setOnPinEntryListener(this)
        pinContainer.requestInput()
    }

    override fun onPause() {
        super.onPause()
        // If nothing has focus there is no window token to hide the keyboard from, so the step is
        // skipped.
        val focusedView = requireActivity().currentFocus
        focusedView?.let {
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun onPinEntered(container: PinContainer, pin: String) {
        // The cast throws if any activity other than ResetPinActivity hosts this fragment. The
        // tracking event below fires on every entry, whether or not the PINs match.
        val activity = activity as ResetPinActivity
        activity.eventTracker.trackEvent("Use PIN to login", "Will use Pin for future logins")
        val presenter = activity.presenter
        val resetPinActivity = presenter.activity
        // For example, an entered "1234" against a stored "1234" saves it and enables PIN login;
        // "1243" goes to the mismatch alert and nothing is saved.
        if (presenter.enteredPin == pin) {
            presenter.pinStore.save(pin)
            presenter.settings.setPinLoginEnabled(true)
            if (presenter.promptAfterSave) {
                val builder: AlertDialog.Builder = AlertDialogs.AlertDialogBuilder(resetPinActivity)
                builder.setTitle(R.string.use_pin_prompt_title)
                        .setMessage(resetPinActivity.getString(R.string.use_pin_prompt_message,
                                resetPinActivity.getString(R.string.about_app_name)))
                        .setPositiveButton(R.string.use_pin_prompt_accept, PromptAcceptListener(resetPinActivity))
                        .setNegativeButton(R.string.not_now, PromptDeclineListener(resetPinActivity))
                // The shown dialog is stored on the activity, so the activity holds the open
                // prompt.
                resetPinActivity.dialog = builder.show()
            } else {
                presenter.complete()
            }
        } else {
            // Cancelling and pressing OK each have their own listener bound to the activity.
            AlertDialogs.AlertDialogBuilder(resetPinActivity).setTitle(R.string.pin_mismatch_title)
                    .setMessage(R.string.pins_do_not_match)
                    .setOnCancelListener(PinMismatchCancelListener(resetPinActivity))
                    .setPositiveButton(R.string.ok, PinMismatchDismissListener(resetPinActivity))
                    .show()
        }
    }
}
