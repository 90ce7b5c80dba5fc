package app.secureprefs

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import com.google.crypto.tink.config.internal.TinkFipsUtil
import crashreporting.CrashReporter
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import javax.crypto.KeyGenerator
import m3.q_2
import r3.p_2

/**
 * Use this when you need to migrate data from [SharedPreferences] plain text into
 * [EncryptedSharedPreferences].

 */
public class EncryptedPrefsMigrator(
    private val context: Context,
    private val crashReporting: CrashReporter,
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
        // Validate the AES-256 GCM master key spec.
        val spec = u0.a_2.a
        // The master key must be 256-bit AES; any other size is rejected before the keystore is
        // touched.
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got ${spec.keySize} bits")
        }
        // Arrays.equals compares contents, so the spec must list exactly one block mode, GCM; an
        // extra mode fails too.
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            throw IllegalArgumentException(
                "invalid block mode, want GCM got " + Arrays.toString(spec.blockModes)
            )
        }
        // Purposes must equal encrypt plus decrypt exactly; any added or missing purpose is
        // rejected.
        if (spec.purposes != (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)) {
            throw IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
            )
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            throw IllegalArgumentException(
                "invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings)
            )
        }
        // A key that needs user authentication must stay valid for at least one second after it;
        // per-use authentication is refused.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            throw IllegalArgumentException(
                "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
            )
        }

        // Create the master key in the Android keystore if it doesn't exist yet.
        synchronized(u0.a_2.b) {
            // The alias check and key generation share one lock so two callers cannot both find
            // the alias missing and both generate a key.
            val alias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android keystore takes no stream or password, but it must be loaded before any
            // alias lookup.
            keyStore.load(null)
            if (!keyStore.containsAlias(alias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (e: ProviderException) {
                    // Provider failures are unchecked; wrapping them means callers only handle the
                    // declared GeneralSecurityException.
                    throw GeneralSecurityException(e.message, e)
                }
            }
        }
        val keystoreAlias: String = spec.keystoreAlias

        // Preference names use deterministic SIV so the same name always encrypts to the same
        // stored key and lookups still work; values use randomised GCM.
        val keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV
        val valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

        // Register the Tink primitives; reading this field runs its class initialiser.
        k3.c_2.a
        com.google.crypto.tink.d_2.h(k3.d_2.b)
        if (!TinkFipsUtil.b.get()) {
            com.google.crypto.tink.d_2.f(
                k3.b_2(p_2::class.java, arrayOf<q_2>(k3.a_2(g3.c_2::class.java))),
                true
            )
        }
        h3.a_2.a()

        val applicationContext = context.applicationContext

        // Keyset used to encrypt the preference keys.
        val keyKeysetBuilder = l3.a_2.a_3()
        keyKeysetBuilder.f = keyScheme.a()
        if (applicationContext == null) {
            throw IllegalArgumentException("need an Android context")
        }
        keyKeysetBuilder.a = applicationContext
        keyKeysetBuilder.b = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        keyKeysetBuilder.c = filename
        val keyMasterKeyUri = "android-keystore://$keystoreAlias"
        if (!keyMasterKeyUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        keyKeysetBuilder.d = keyMasterKeyUri
        val keyKeysetHandle = keyKeysetBuilder.a().a()

        // Keyset used to encrypt the preference values.
        val valueKeysetBuilder = l3.a_2.a_3()
        valueKeysetBuilder.f = valueScheme.a()
        valueKeysetBuilder.a = applicationContext
        valueKeysetBuilder.b = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
        valueKeysetBuilder.c = filename
        val valueMasterKeyUri = "android-keystore://$keystoreAlias"
        if (!valueMasterKeyUri.startsWith("android-keystore://")) {
            throw IllegalArgumentException("key URI must start with android-keystore://")
        }
        valueKeysetBuilder.d = valueMasterKeyUri
        val valueKeysetHandle = valueKeysetBuilder.a().a()

        // Names go through the deterministic primitive and values through the plain AEAD; swapping
        // them would make stored names unfindable.
        val deterministicAead = keyKeysetHandle.b(g3.c_2::class.java)
        val aead = valueKeysetHandle.b(g3.a_2::class.java)
        // The backing file shares the filename with the keysets and holds only ciphertext;
        // MODE_PRIVATE keeps it to this app.
        val backingPreferences = applicationContext.getSharedPreferences(filename, Context.MODE_PRIVATE)
        val sharedPreferences = EncryptedSharedPreferences(
            filename,
            backingPreferences,
            aead,
            deterministicAead
        )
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
