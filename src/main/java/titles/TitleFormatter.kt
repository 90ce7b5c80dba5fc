/*
 * Formats the title from the property_label string with the consumer id. A null property gives an
 * empty string.
 */
package titles

import android.content.Context
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.Property

/** The screen title for a property: "Property <consumer id>", empty without one. */
class TitleFormatter(private val context: Context) {
    fun getTitle(consumer: Property?): String =
        consumer?.let { context.getString(R.string.property_label, it.consumerId) } ?: ""
}
