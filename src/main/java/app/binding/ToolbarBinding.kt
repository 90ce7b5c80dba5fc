/*
 * Wraps an appcompat Toolbar; ChangePaymentDateBinding holds one of these as its toolbar.
 */
package app.binding

import androidx.appcompat.widget.Toolbar

class ToolbarBinding(val root: Toolbar)
