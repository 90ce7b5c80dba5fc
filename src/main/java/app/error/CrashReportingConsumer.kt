/*
 * Sends every throwable to the crash reporter first and only then hands it to the ErrorRouter, so
 * the report is already made even if routing throws.
 */
package app.error

import crashreporting.CrashReporter

class CrashReportingConsumer(errorRouter: ErrorRouter, crashReporter: CrashReporter) :
    ThrowableConsumer {
    private val errorRouter: ErrorRouter
    private val crashReporter: CrashReporter

    init {
        this.errorRouter = errorRouter
        this.crashReporter = crashReporter
    }

    override fun accept(apiError: Throwable) {
        crashReporter.report(apiError)
        errorRouter.accept(apiError)
    }
}
