/*
 * Returns a new CrashlyticsCrashReporter each time get is called, exposed only through the
 * CrashReporter interface.
 */
package nz.co.alvorio.android.module

import crashreporting.CrashReporter
import crashreporting.CrashlyticsCrashReporter
import dagger.internal.Factory

class CrashReporterFactory(val module: AppModule) : Factory<CrashReporter> {
    override fun get(): CrashReporter = CrashlyticsCrashReporter()
}
