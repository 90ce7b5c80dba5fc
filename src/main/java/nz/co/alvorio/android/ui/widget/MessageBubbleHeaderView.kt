/*
 * Custom RelativeLayout that inflates a header holding two message bubbles and binds both by id
 * into a MessageBubbleHeaderBinding. It can switch from the plain bubble to a heading bubble
 * showing the passwordless title.
 */
package nz.co.alvorio.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.binding.MessageBubbleHeaderBinding
import nz.co.alvorio.android.R

class MessageBubbleHeaderView : RelativeLayout {

    val binding: MessageBubbleHeaderBinding?

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_join_bubble_header, this, false)
        addView(view)
        // id of the view being looked up, reported if it is missing
        var id = R.id.bubble
        // The lookups run in order and id tracks the current one, so a missing bubble or
        // heading_bubble is named in the thrown exception.
        val bubble = ViewBindings.findChildViewById<View>(view, R.id.bubble) as MessageBubble?
        if (bubble != null) {
            id = R.id.heading_bubble
            val headingBubble = ViewBindings.findChildViewById<View>(view, R.id.heading_bubble) as MessageBubble?
            if (headingBubble != null) {
                view as RelativeLayout
                binding = MessageBubbleHeaderBinding(bubble, headingBubble)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Fills the heading from a string resource, then shows the heading bubble and removes the
     * plain bubble from the layout.
     */
    fun showHeadingMessage() {
        val heading = context.getString(R.string.btn_passwordless_title)
        binding?.apply {
            headingBubble.setHeadingText(heading)
            headingBubble.visibility = View.VISIBLE
            bubble.visibility = View.GONE
        }
    }
}
