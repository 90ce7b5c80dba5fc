/*
 * Supplies the current time as a Long behind an interface.
 */
package app.timing

interface Clock {
    fun currentTime(): Long
}
