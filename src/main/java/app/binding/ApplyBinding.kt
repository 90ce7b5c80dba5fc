/*
 * Holds one EditText, the only view this binding exposes.
 */
package app.binding

import android.widget.EditText

class ApplyBinding(val editText: EditText)
