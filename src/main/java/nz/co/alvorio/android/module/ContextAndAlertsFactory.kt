/*
 * Supplies the Context binding by returning whatever the application provider yields, so the
 * context is the application itself.
 */
package nz.co.alvorio.android.module

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import nz.co.alvorio.android.core.AlvorioApplication

class ContextAndAlertsFactory(val module: AppModule, val applicationProvider: Provider<AlvorioApplication>) : Factory<Context> {
    override fun get(): Context = applicationProvider.get()
}
