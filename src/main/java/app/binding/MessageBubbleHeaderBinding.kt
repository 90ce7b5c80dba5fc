/*
 * Holds two MessageBubble widgets, bubble and headingBubble, and adds no other state.
 */
package app.binding

import nz.co.alvorio.android.ui.widget.MessageBubble

class MessageBubbleHeaderBinding(val bubble: MessageBubble, val headingBubble: MessageBubble)
