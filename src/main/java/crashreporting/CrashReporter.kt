/*
 * A one-method reporting contract; CrashlyticsCrashReporter sends each throwable to Firebase
 * Crashlytics.
 */
package crashreporting

interface CrashReporter {
    fun report(throwable: Throwable)
}
