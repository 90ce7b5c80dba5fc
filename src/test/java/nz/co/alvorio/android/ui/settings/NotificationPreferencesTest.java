/*
 * Exercises the notification-preference pieces directly, without any screen. A CustomerService is
 * taken from ContactUsSwitchingProvider using the component's api client, and then the load
 * repository, the settings interactor and the push-test interactor each run on the component's
 * schedulers. One AtomicReference carries each asynchronous result back to the test and is
 * overwritten step by step. settle() follows each call so that the callback has run before its
 * value is read. The SharedPreferences step in between runs synchronously.
 */
package nz.co.alvorio.android.ui.settings;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.injection.AppComponent2;
import mocks.MockServiceModule;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.interactor.NotificationPreferencesStore;
import nz.co.alvorio.android.interactor.NotificationSettingsInteractor;
import nz.co.alvorio.android.interactor.PushTestInteractor;
import nz.co.alvorio.android.model.NotificationSettings;
import nz.co.alvorio.android.module.ContactUsSwitchingProvider;
import nz.co.alvorio.android.repository.GetNotificationPreferenceRepository;
import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.dto.BaseResponse;
import nz.co.alvorio.android.services.dto.NotificationsDto;

@RunWith(RobolectricTestRunner.class)
public class NotificationPreferencesTest {

    @Test public void loadsTogglesAndSavesThePreferencesAndTheTestPushIsSent() {
        AppComponent2 component = ((AlvorioApplication) RuntimeEnvironment.getApplication()).component;
        // The provider's get() result is cast to CustomerService, so the test relies on the
        // provider built with MockServiceModule returning that type.
        CustomerService service = (CustomerService) new ContactUsSwitchingProvider(new MockServiceModule(), component.apiClient).get();
        // The reference is typed as Object so it can hold, in turn, the loaded settings, a
        // response DTO, a Throwable or a message string.
        AtomicReference<Object> result = new AtomicReference<>();

        // subscribe(result::set) stores the emitted value. If nothing arrives, the reference stays
        // null and the assertNotNull below fails.
        new GetNotificationPreferenceRepository(service, component.schedulers.get()).loadNotificationSettings("ext-1").subscribe(result::set);
        settle();
        NotificationSettings settings = (NotificationSettings) result.get();
        assertNotNull(settings);

        // Changing basicNotifications on the loaded object means the save sends a modified
        // selection.
        settings.basicNotifications = Collections.singletonList("billing");
        new NotificationSettingsInteractor(service, component.schedulers.get()).sendNotificationSettings("ext-1", settings, new NotificationSettingsInteractor.NotificationSettingsCallback() {
            // Both callbacks write to the same reference, so the instanceof check below tells
            // success apart from failure.
            @Override public void onSuccess(NotificationsDto response) { result.set(response); }
            @Override public void onFailure(Throwable throwable) { result.set(throwable); }
        });
        settle();
        assertTrue(result.get() instanceof NotificationsDto);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // savePreference(false) turns the general flag off. The consumption-push key reads true
        // even with false as its default, so after this call that key holds true.
        new NotificationPreferencesStore(RuntimeEnvironment.getApplication(), prefs).savePreference(false);
        assertFalse(prefs.getBoolean("pref_notifications_enabled", true));
        assertTrue(prefs.getBoolean("pref_enable_consumption_push_notifications", false));

        new PushTestInteractor(service, component.schedulers.get()).sendTestPush(new PushTestInteractor.PushTestCallback() {
            @Override public void onSuccess(BaseResponse response) { result.set(response.getMessage()); }
            @Override public void onFailure(Throwable t) { result.set(t); }
        }, "channel-1");
        settle();
        // The success callback stores the response's message, so "sent" is the message text
        // returned for the test push.
        assertEquals("sent", result.get());
    }

    /**
     * This is the same fixed wait used by the other settings tests: 50 rounds of idling the main
     * looper, each followed by a 10 ms sleep.
     */
    private static void settle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }
}
