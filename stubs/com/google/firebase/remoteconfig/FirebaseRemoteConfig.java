// A small stand-in for Firebase Remote Config (not served here): it keeps the values of the last
// fetch until they are activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    public Map<String, String> fetched;
    public final Map<String, String> active = new HashMap<>();

    /**
     * Makes the fetched values active; true when there were any.
     */
    public Task<Boolean> activate() {
        // The tasks returned here are already complete, whereas the real activate completes only
        // after it stores the values.
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    public static Task<Void> f(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    /** The second step of a chained fetch: its own task's result. */
    public static Object d(Task<?> first, Task<?> second) {
        return second.getResult();
    }

    public static Task<Boolean> b(FirebaseRemoteConfig config, Task<?> fetch) {
        return config.activate();
    }
}
