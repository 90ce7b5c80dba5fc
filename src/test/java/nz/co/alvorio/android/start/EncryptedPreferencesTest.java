package nz.co.alvorio.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.module.AppModule;
import nz.co.alvorio.android.module.EncryptedPreferencesFactory;

/**
 * J2: a preference written before the factory runs reads back after it. Robolectric has no
 * AndroidKeyStore, so the encrypted store can't open: the factory reports, retries and falls back
 * to the plain file.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    @Test public void plainEntryReadsBackThroughTheFallback() {
        AlvorioApplication app = (AlvorioApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.unencrypted_prefs_file), Context.MODE_PRIVATE)
                .edit().putString("username", "sam").commit();
        List<Throwable> reports = new ArrayList<>();

        SharedPreferences prefs = new EncryptedPreferencesFactory(new AppModule(app), () -> app, () -> reports::add).get();

        assertEquals("sam", prefs.getString("username", null));
        assertEquals(2, reports.size());
        assertFalse(app.getSharedPreferences(app.getString(R.string.encrypted_prefs_file), Context.MODE_PRIVATE).contains("username"));
    }
}
