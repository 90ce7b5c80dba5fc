/*
 * A fun interface, so a Kotlin lambda converts to it directly; accept returns nothing.
 */
package app.error

fun interface ThrowableConsumer {
    fun accept(error: Throwable)
}
