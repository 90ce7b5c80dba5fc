/*
 * Shows that AppState persists its access token, token secret and demo flag in the
 * SharedPreferences it is given. A second instance built on the same preferences must see all
 * three.
 */
package nz.co.alvorio.android.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.greenrobot.eventbus.EventBus;

@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test public void tokensAndDemoFlagOutliveTheInstance() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = context.getSharedPreferences("state", Context.MODE_PRIVATE);
        // Each instance gets its own EventBus and an empty set, so nothing other than the
        // preferences carries state across.
        AppState state = new AppState(new EventBus(), context, Collections.emptySet(), preferences);
        assertNull(state.accessToken);
        // The token fields are plain public fields, and save() is what writes them out.
        state.accessToken = "token";
        state.accessTokenSecret = "secret";
        state.save();
        // Demo mode is set after save() and is never saved again, so the second instance seeing it
        // shows that setDemoMode writes through to storage itself.
        state.setDemoMode(true);

        // This is a fresh instance on the same preferences file; its values can only come from
        // what was stored.
        AppState next = new AppState(new EventBus(), context, Collections.emptySet(), preferences);
        assertEquals("token", next.accessToken);
        assertEquals("secret", next.accessTokenSecret);
        assertTrue(next.isDemoMode());
    }
}
