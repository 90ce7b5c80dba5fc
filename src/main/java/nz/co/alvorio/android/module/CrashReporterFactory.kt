package nz.co.alvorio.android.module

import crashreporting.CrashReporter
import crashreporting.CrashlyticsCrashReporter

class CrashReporterFactory(val module: AppModule) : Y3.b_2<CrashReporter> {
    override fun get(): CrashReporter = CrashlyticsCrashReporter()
}
