/*
 * Returns the app's encrypted SharedPreferences as a Dagger Factory, opened through
 * EncryptedPrefsMigrator with the plain preferences file passed alongside. Both file names come
 * from string resources, and each get() builds a new migrator.
 */
package nz.co.alvorio.android.module

import android.content.Context
import android.content.SharedPreferences
import app.secureprefs.EncryptedPrefsMigrator
import crashreporting.CrashReporter
import dagger.internal.Factory
import javax.inject.Provider
import nz.co.alvorio.android.R

class EncryptedPreferencesFactory(
    val module: AppModule,
    val contextProvider: Provider<Context>,
    val crashReporterProvider: Provider<CrashReporter>
) : Factory<SharedPreferences> {

    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        val crashReporter = crashReporterProvider.get()
        val encryptedPrefsMigrator = EncryptedPrefsMigrator(context, crashReporter)
        val encryptedFilename = context.getString(R.string.encrypted_prefs_file)
        val unencryptedFilename = context.getString(R.string.unencrypted_prefs_file)
        // Opened in MODE_PRIVATE and handed to the migrator on both the first attempt and the
        // retry.
        val unencryptedPrefs = context.getSharedPreferences(unencryptedFilename, Context.MODE_PRIVATE)

        // If opening fails, report it, wipe the encrypted file and retry once. If the retry also
        // fails, the error is thrown: nothing is stored in the plain prefs file instead.
        return try {
            encryptedPrefsMigrator.openEncryptedPreferences(encryptedFilename, unencryptedPrefs)
        } catch (throwable: Exception) {
            // The original exception is kept as the cause, so the report carries its stack trace.
            val error = Throwable("Error obtaining encrypted prefs file, executing recovery process", throwable)
            crashReporter.report(error)
            try {
                // commit() writes the clear synchronously, so the file is already empty when the
                // second open runs; apply() would return before the write finished.
                context.getSharedPreferences(encryptedFilename, Context.MODE_PRIVATE).edit().clear().commit()
                encryptedPrefsMigrator.openEncryptedPreferences(encryptedFilename, unencryptedPrefs)
            } catch (e: Exception) {
                crashReporter.report(Throwable("Error resetting shared preferences file", e))
                // Rethrows the retry's exception; the first failure was only reported.
                throw e
            }
        }
    }
}
