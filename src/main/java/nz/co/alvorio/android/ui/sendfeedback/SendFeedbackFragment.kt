/*
 * Feedback form. Once the view exists it injects its presenter and tracker, records the screen and
 * sends the trimmed message when send is tapped; the presenter is stopped when the view goes away.
 */
package nz.co.alvorio.android.ui.sendfeedback

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.EditText
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.module.SendFeedbackModule
import nz.co.alvorio.android.presenter.SendFeedbackPresenter
import nz.co.alvorio.android.ui.BaseFragment

class SendFeedbackFragment : BaseFragment() {

    lateinit var presenter: SendFeedbackPresenter
    lateinit var tracker: AnalyticsTracker
    lateinit var messageInput: EditText

    override fun getLayoutId(): Int = R.layout.fragment_send_feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection follows on the next line, before tracker and presenter are first read;
        // lateinit fields would throw if read earlier.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as AlvorioApplication).component.createSendFeedbackInjector(SendFeedbackModule(this)).inject(this)
        messageInput = view.findViewById(R.id.feedback_message)
        tracker.trackScreen("Send Feedback")
        view.findViewById<View>(R.id.feedback_send).setOnClickListener {
            val message = messageInput.text.toString().trim()
            // A message of only whitespace trims to empty and is not sent; "  hi " is sent as
            // "hi".
            if (message.isNotEmpty()) presenter.sendFeedback(message)
        }
    }

    override fun onDestroyView() {
        // Every view teardown stops the presenter, and the next onViewCreated injects a new one.
        presenter.stop()
        super.onDestroyView()
    }
}
