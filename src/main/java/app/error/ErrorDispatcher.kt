package app.error

import crashreporting.CrashReporter

/** What ErrorRouter needs for known server errors: the reporter and the screen navigator. */
class ErrorDispatcher(val crashReporter: CrashReporter, val knownErrorHandler: ServiceErrorHandler)
