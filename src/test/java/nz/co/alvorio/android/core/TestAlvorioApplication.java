package nz.co.alvorio.android.core;

import java.security.Security;

import nz.co.alvorio.android.start.FakeAndroidKeyStore;

/** The app as Robolectric starts it (its "Test" name): Robolectric has no AndroidKeyStore, so the device's is stood in for first. */
public class TestAlvorioApplication extends AlvorioApplication {

    @Override public void onCreate() {
        // The provider must be registered before super.onCreate(), because startup may already ask
        // for the key store.
        Security.addProvider(new FakeAndroidKeyStore());
        super.onCreate();
    }
}
