/*
 * Continues a successful task by passing its fetch response to FirebaseRemoteConfig.f and
 * returning the resulting task. As a listener event it only casts.
 */
package app.bridge;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import com.google.android.exoplayer2.util.ListenerSet;

public final class RemoteConfigContinuation implements ListenerSet.Event, SuccessContinuation
{
    @Override
    public void invoke(Object obj)
    {
        ((PlayerAnalyticsListener) obj).getClass();
    }

    @Override
    public Task then(Object obj)
    {
        // The success result must be a FetchResponse, or the cast throws ClassCastException.
        return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
    }
}
