/*
 * Runs the contact-us screen. It binds the message-sent view and listens for the message form's
 * result. A tap opens that form. It also loads the selected account's phone number together with
 * the support chat status. The interactor is injected before its source is cast to the repository.
 * Its subscription is kept on the interactor and ended when the view is destroyed. The binding
 * exists only between view creation and destruction.
 */
package nz.co.alvorio.android.ui.contactus

import android.os.Bundle
import android.view.View
import android.widget.TextView
import results.MessageSentResultListener
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.ContactUsInteractor
import nz.co.alvorio.android.model.ContactUs
import nz.co.alvorio.android.repository.ContactUsRepository
import nz.co.alvorio.android.ui.BaseFragment
import rx.Observable
import rx.Subscription

class ContactUsFragment : BaseFragment() {
    class Binding(val messageSentView: View)

    var binding: Binding? = null
    lateinit var interactor: ContactUsInteractor

    override fun getLayoutId(): Int = R.layout.fragment_contact_us

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view.findViewById(R.id.message_sent_view))
        // The listener is tied to viewLifecycleOwner, so it stops receiving results once the view
        // is destroyed. Each result bundle goes to a new MessageSentResultListener for this
        // fragment.
        parentFragmentManager.setFragmentResultListener("SEND_MESSAGE_REQUEST_KEY", viewLifecycleOwner) { _, bundle -> MessageSentResultListener(this).onResult(bundle) }
        view.findViewById<View>(R.id.contact_us_message).setOnClickListener {
            parentFragmentManager.beginTransaction().replace(R.id.fragment_container, ContactUsMessageFragment()).addToBackStack(null).commit()
        }
        // Injection has to run here, before interactor is read on the next line, because reading a
        // lateinit before it is set throws.
        componentHost().component.inject(this)
        val repository = interactor.source as ContactUsRepository
        // The account's numbers (none before sign-in) and the chat status show together; a failure leaves the layout's texts.
        val numbers = getAppState().selectedAccount?.let { repository.getContactUs(it.accountNumber) } ?: Observable.just(ContactUs())
        interactor.subscription = Observable.zip(numbers, repository.getChatStatus("support"), ::Pair).subscribe({ (contactUs, chat) ->
            view.findViewById<ContactUsButton>(R.id.contact_us_call).setSubtitle(contactUs.phoneNumber, getString(R.string.contact_us_call_hours))
            view.findViewById<TextView>(R.id.contact_us_chat_status).setText(if (chat.isOpen) R.string.contact_us_chat_open else R.string.contact_us_chat_closed)
        }, {})
        viewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (interactor.subscription as Subscription).unsubscribe()
        binding = null
    }
}
