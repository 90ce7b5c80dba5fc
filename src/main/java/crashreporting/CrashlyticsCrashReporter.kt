/*
 * Records each throwable as a non-fatal exception on the shared Firebase Crashlytics instance.
 */
package crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsCrashReporter : CrashReporter {
    override fun report(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
