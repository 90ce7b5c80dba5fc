/*
 * Holds one object, typed as Any, exposed as a Java field to its injector.
 */
package help

class HelpModule(@JvmField val fragment: Any)
