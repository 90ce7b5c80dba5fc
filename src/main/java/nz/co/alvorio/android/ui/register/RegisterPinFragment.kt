/*
 * Takes the first entry of a new PIN during a PIN reset. Once the PIN is complete, it is stored on
 * the ResetPinActivity presenter, and a ConfirmPinFragment is pushed over this one in the
 * activity's holder layout.
 */
package nz.co.alvorio.android.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.widget.PinContainer
import nz.co.alvorio.android.util.RegisterInsetsListener

class RegisterPinFragment : Fragment(), PinContainer.PinContainerListener {

    lateinit var pinContainer: PinContainer

    /**
     * The pin container is bound in onCreateView, which runs before this, so it is ready to set
     * up; clear starts the entry empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pinContainer.setDotColor(R.color.black_90)
        pinContainer.setOnPinEntryListener(this)
        pinContainer.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_registerpin, container, false)
        pinContainer = view.findViewById(R.id.fragment_registerpin_layout_pincontainer)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomLayout = view.findViewById<View>(R.id.fragment_registerpin_layout_bottom)
        ViewCompat.setOnApplyWindowInsetsListener(bottomLayout, RegisterInsetsListener(true))
    }

    override fun onPinEntered(container: PinContainer, pin: String) {
        // The cast throws if the host is any activity other than ResetPinActivity.
        val parentActivity = activity as ResetPinActivity
        val presenter = parentActivity.presenter
        presenter.enteredPin = pin
        val parentFragmentManager = presenter.activity.supportFragmentManager
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.animator.holder_in, R.animator.holder_out, R.animator.holder_pop_in, R.animator.holder_pop_out)
        // Adding the transaction to the back stack lets Back remove the confirm screen and return
        // to this entry screen with the pop animations.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.add(R.id.activity_resetpin_layout_holder, ConfirmPinFragment(), null)
        fragmentTransaction.commit()
    }
}
