/*
 * Pairs any fragment object with an optional argument, both as Java fields.
 */
package support

class FragmentArguments(@JvmField val fragment: Any, @JvmField val argument: Any?)
