/*
 * Returns the application held by the module, the same instance on every call.
 */
package nz.co.alvorio.android.module

import dagger.internal.Factory
import nz.co.alvorio.android.core.AlvorioApplication

class ApplicationFactory(val module: AppModule) : Factory<AlvorioApplication> {
    override fun get(): AlvorioApplication = module.application
}
