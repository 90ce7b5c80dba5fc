/*
 * Adds no members of its own and only inherits inject from LegalFragmentInjector.
 */
package app.injection

interface LegalInjectorContract : LegalFragmentInjector
