/*
 * Fetches a consumer's daily usage over a range and formats both bounds as day strings for the
 * repository. Each load's subscription joins disposables, so disposing them stops every load still
 * running.
 */
package nz.co.alvorio.android.interactor

import crashreporting.CrashReporter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.repository.DailyUsageRepository

/** Loads a consumer's daily usages between two days; errors are reported and handed on. */
class DailyUsageInteractor(val repository: DailyUsageRepository, val crashReporter: CrashReporter) {
    val disposables = Disposables()

    fun load(consumerId: Int, from: Date, to: Date, onLoaded: (List<DailyUsage>) -> Unit, onError: (Throwable) -> Unit) {
        // Each call makes its own formatter, so no formatter is shared between threads. Locale.US
        // keeps the digits Western whatever the device locale is.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        disposables.add(repository.getDailyUsages(consumerId, format.format(from), format.format(to)).subscribe(onLoaded) {
            crashReporter.report(it)
            onError(it)
        })
    }
}
