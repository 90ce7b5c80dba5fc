/*
 * Wraps a throwable in an object that can be posted as an event.
 */
package events

class ErrorEvent(@JvmField val error: Throwable)
