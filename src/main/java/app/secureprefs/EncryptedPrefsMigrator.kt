package app.secureprefs

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import crashreporting.CrashReporter
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Use this when you need to migrate data from [SharedPreferences] plain text into
 * [EncryptedSharedPreferences].

 */
public class EncryptedPrefsMigrator(
    private val context: Context,
    val crashReporting: CrashReporter,
) {
    /**
     * Decrypts the encrypted shared preferences, if sensitive information previously
     * exists in unencrypted shared preferences, then it will migrate that data
     * over then remove it from the unencrypted preferences.
     **/
    @Throws(IOException::class, GeneralSecurityException::class)
    public fun openEncryptedPreferences(
        filename: String,
        preferences: SharedPreferences
    ): EncryptedSharedPreferences {
        // Create the master key in the Android keystore if it doesn't exist yet.
        val keystoreAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        // Preference names use deterministic SIV so the same name always encrypts to the same
        // stored key and lookups still work; values use randomised GCM.
        val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
        val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

        // Names go through the deterministic primitive and values through the plain AEAD; swapping
        // them would make stored names unfindable. The backing file shares the filename with the
        // keysets and holds only ciphertext.
        val sharedPreferences = EncryptedSharedPreferences.create(
            filename,
            keystoreAlias,
            context,
            keyScheme,
            valueScheme
        ) as EncryptedSharedPreferences
        // Reads every entry once before migrating; the result is not used.
        sharedPreferences.all

        // Migration runs only after the encrypted store is fully built, so any failure above
        // leaves the plain preferences untouched.
        migrateIfNeeded(preferences, sharedPreferences)

        return sharedPreferences
    }

    private fun migrateIfNeeded(
        preferences: SharedPreferences,
        encryptedSharedPreferences: EncryptedSharedPreferences,
    ) {
        // An empty source means nothing to copy and nothing to clear.
        val unencryptedMap = preferences.all
        if (unencryptedMap.isNotEmpty()) {
            val encryptedPreferencesEditor = encryptedSharedPreferences.edit()
            preferences.all.forEach { (key, value) ->
                when (value) {
                    // Null values are not copied, but the clear below still removes them from the
                    // source.
                    null -> Unit
                    is String -> encryptedPreferencesEditor.putString(key, value)
                    is Set<*> -> encryptedPreferencesEditor.putStringSet(key, value as Set<String>)
                    is Int -> encryptedPreferencesEditor.putInt(key, value)
                    is Long -> encryptedPreferencesEditor.putLong(key, value)
                    is Float -> encryptedPreferencesEditor.putFloat(key, value)
                    is Boolean -> encryptedPreferencesEditor.putBoolean(key, value)
                    else -> throw IllegalStateException("Unknown value type: $value")
                }
            }
            // The copy is applied before the source is cleared, so values reach the encrypted
            // editor before they leave the plain store.
            encryptedPreferencesEditor.apply()

            val unencryptedPreferenceEditor = preferences.edit()
            unencryptedPreferenceEditor.clear()
            unencryptedPreferenceEditor.apply()
        }
    }
}
