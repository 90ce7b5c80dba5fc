/*
 * Writes a value to the plain preferences file, runs EncryptedPreferencesFactory, and checks where
 * the value ends up. With a working keystore the value moves into the encrypted store, the plain
 * file is emptied and nothing is reported. With the AndroidKeyStore provider removed, the factory
 * reports twice and then throws, so no store is handed out and the encrypted file never gets the
 * value.
 */
package nz.co.alvorio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.module.AppModule;
import nz.co.alvorio.android.module.EncryptedPreferencesFactory;

/** A preference written to the plain file before the factory runs reads back after it. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    private final AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
    /**
     * Receives every throwable the factory reports, through the reporter supplier given to it in
     * open.
     */
    private final List<Throwable> reports = new ArrayList<>();

    private SharedPreferences plain() {
        return app.getSharedPreferences(app.getString(R.string.unencrypted_prefs_file), Context.MODE_PRIVATE);
    }

    private SharedPreferences open() {
        // commit writes synchronously, so the entry is in the plain file before the factory reads
        // it.
        plain().edit().putString("username", "sam").commit();
        return new EncryptedPreferencesFactory(new AppModule(app), () -> app, () -> reports::add).get();
    }

    @After public void removeKeyStore() {
        // Removes the AndroidKeyStore provider after each test so that none stays registered into
        // the next one.
        Security.removeProvider("AndroidKeyStore");
    }

    @Test public void plainEntriesMoveIntoTheEncryptedStore() {
        SharedPreferences prefs = open();

        assertTrue(prefs instanceof EncryptedSharedPreferences);
        assertEquals("sam", prefs.getString("username", null));
        // After a successful move the plain file holds nothing, and no failure was reported.
        assertTrue(plain().getAll().isEmpty());
        assertTrue(reports.isEmpty());
    }

    /** Without a keystore the store can't open: the factory reports, retries and fails rather than hand on the plain file. */
    @Test public void withoutAKeyStoreNoStoreOpens() {
        Security.removeProvider("AndroidKeyStore");
        assertThrows(Exception.class, this::open);

        // Two reports, one for each attempt to open the store, come before the exception reaches
        // the caller.
        assertEquals(2, reports.size());
        assertFalse(app.getSharedPreferences(app.getString(R.string.encrypted_prefs_file), Context.MODE_PRIVATE).contains("username"));
    }
}
