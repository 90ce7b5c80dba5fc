package injectutil

import dagger.internal.DoubleCheck
import javax.inject.Provider

object CachingProvider {
    fun <T> wrap(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
