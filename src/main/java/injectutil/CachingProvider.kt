/*
 * Wraps a provider in Dagger's DoubleCheck, so its first created instance is cached and returned
 * on every later get().
 */
package injectutil

import dagger.internal.DoubleCheck
import javax.inject.Provider

object CachingProvider {
    /** The factories are raw Java types, so the binding's type comes from the field it is assigned to. */
    @Suppress("UNCHECKED_CAST")
    fun <T> wrap(provider: Provider<*>): Provider<T> = DoubleCheck.provider(provider as Provider<T>)
}
