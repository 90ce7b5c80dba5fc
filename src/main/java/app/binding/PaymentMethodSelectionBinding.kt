/*
 * Holds the preferences text, a ListView and a checked row, built on the app's own TextView and
 * CheckedTextView widgets.
 */
package app.binding

import android.widget.ListView
import nz.co.alvorio.android.ui.widget.overrides.CheckedTextView
import nz.co.alvorio.android.ui.widget.overrides.TextView

class PaymentMethodSelectionBinding(val preferencesView: TextView, val listView: ListView, val checkedTextView: CheckedTextView)
