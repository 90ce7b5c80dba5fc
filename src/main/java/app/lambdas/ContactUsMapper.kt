/*
 * Wraps an untyped function so that its result is checked as ContactUs on each map call.
 */
package app.lambdas

import nz.co.alvorio.android.model.ContactUs

/** Maps a value to ContactUs with the function. */
class ContactUsMapper(@JvmField val function: Any?) {
    /**
     * The function field must be a one-argument Kotlin function, or the first cast throws.
     */
    fun map(value: Any?): Any? {
        // The mapped value must be a ContactUs, or the cast throws.
        return (function as (Any?) -> Any?).invoke(value) as ContactUs
    }
}
