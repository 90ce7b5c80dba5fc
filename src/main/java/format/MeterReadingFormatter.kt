/*
 * Declares no members, so an instance carries no state or behaviour.
 */
package format

class MeterReadingFormatter
