package inputcontent

import androidx.core.view.inputmethod.InputContentInfoCompat

/**
 * Content that a keyboard commits: its URI, description and link.
 */
class ContentPayload(@JvmField val impl: InputContentInfoCompat)
