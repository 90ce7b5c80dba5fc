/*
 * Robolectric tests of helper classes that need an Android runtime. Small command and event
 * objects are built, invoked against hand-written listeners, and the recorded calls are compared
 * with what was passed in. Several helper classes take different constructor arities, and the
 * arity chosen with the first int argument decides which listener method or target is reached.
 * Further checks cover thread-safe registration, web-auth completion and WorkManager's name table.
 */
package nz.co.alvorio.android.libhelpers;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkSpec;
import app.binding.ComponentRegistry;
import app.binding.WorkNameDao;
import app.callbacks.DeferredTask;
import app.callbacks.DispatchTask;
import app.callbacks.PlayerEventDispatcher;
import app.bridge.AnalyticsDeferredHandler;
import app.bridge.ClassCheckInvoker;
import app.bridge.EventInvoker;
import app.bridge.RemoteConfigContinuation;
import app.bridge.PlayerAnalyticsListener;
import app.bridge.ValueHelper;
import app.functional.ContentCommitHandler;
import app.jobs.JobWorkItemFactory;
import com.bumptech.glide.util.MultiClassKey;
import androidx.collection.ArrayMap;
import com.google.android.exoplayer2.MediaMetadataChangedEvent;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlayerEvents;
import com.google.android.exoplayer2.MetadataEvent;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import decoder.Counters;
import inputcontent.ContentPayload;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import nz.co.alvorio.android.repository.PropertyMapperWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import widget.ContentHost;
import androidx.work.impl.model.WorkName;

/** Public calls of the helpers that need Android. */
@RunWith(RobolectricTestRunner.class)
public class HelperCallsTest {

    /**
     * Commits a single PNG content URI through ContentCommitHandler into the given host and
     * returns whether the host accepted it.
     */
    private static boolean commit(ContentHost host) {
        ClipDescription description = new ClipDescription("picture", new String[] {"image/png"});
        ContentPayload payload = new ContentPayload(new InputContentInfoCompat(Uri.parse("content://pictures/1"), description, null));
        return new ContentCommitHandler(host).commitContent(payload, 0, null);
    }

    @Test public void richContentCommitIsAcceptedOnlyByAReceivingView() {
        ContentHost refusing = new ContentHost(RuntimeEnvironment.getApplication());
        // A host without a receive-content listener refuses the commit.
        assertFalse(commit(refusing));
        ContentHost receiving = new ContentHost(RuntimeEnvironment.getApplication());
        List<Uri> received = new ArrayList<>();
        // The listener matches any image type, so the image/png clip qualifies.
        ViewCompat.setOnReceiveContentListener(receiving, new String[] {"image/*"}, (view, content) -> {
            received.add(content.getClip().getItemAt(0).getUri());
            // Returning null tells the framework that all of the content was consumed.
            return null;
        });
        // Once a matching listener is attached, the same commit is accepted and its URI is
        // delivered.
        assertTrue(commit(receiving));
        assertEquals(Uri.parse("content://pictures/1"), received.get(0));
    }

    @Test public void concurrentRegistrationsAreAllKept() throws Exception {
        ComponentRegistry registry = new ComponentRegistry();
        // Four classes are combined in every ordered triple, giving 4 × 4 × 4 = 64 distinct keys.
        Class[] classes = {String.class, Integer.class, Long.class, Double.class};
        List<Thread> threads = new ArrayList<>();
        for (Class first : classes) {
            for (Class second : classes) {
                Thread thread = new Thread(() -> {
                    // Each of the 16 threads registers its 4 triples while the other threads run,
                    // so registrations overlap.
                    for (Class third : classes) registry.register(first, second, third, Collections.singletonList(third));
                });
                threads.add(thread);
                thread.start();
            }
        }
        // All threads are joined before the map is read, so every registration has finished.
        for (Thread thread : threads) thread.join();
        ArrayMap map = (ArrayMap) registry.factories;
        // All 64 keys must be present, so no registration may be lost to concurrent writes.
        assertEquals(64, map.size());
        // The key keeps its class order, and the value is the list stored for the third class.
        assertEquals(Collections.singletonList(Long.class), map.get(new MultiClassKey(String.class, Integer.class, Long.class)));
    }

    @Test public void eventLambdasReachTheirListener() {
        Counters counters = new Counters();
        List<Counters> seen = new ArrayList<>();
        // With a null first argument and counters second, invoke calls onDecoderCounters with that
        // same object.
        new AnalyticsDeferredHandler(null, counters).invoke(new PlayerAnalyticsListener() {
            @Override public void onDecoderCounters(Counters reported) { seen.add(reported); }
        });
        assertSame(counters, seen.get(0));
        PlaybackException failure = new PlaybackException("gone", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        List<PlaybackException> failures = new ArrayList<>();
        // With a null first argument and an exception, EventInvoker reports it through
        // onPlayerError.
        new EventInvoker(null, failure).invoke(new PlayerAnalyticsListener() {
            @Override public void onPlayerError(PlaybackException reported) { failures.add(reported); }
        });
        assertSame(failure, failures.get(0));
        // Anything that is not a listener fails the cast inside invoke.
        assertThrows(ClassCastException.class, () -> new ClassCheckInvoker().invoke("not a listener"));

        AnalyticsDeferredProxy proxy = new AnalyticsDeferredProxy();
        Provider provider = () -> "analytics";
        // handle stores the provider itself in the proxy without calling it.
        new AnalyticsDeferredHandler(proxy).handle(provider);
        assertSame(provider, proxy.analytics);

        List<Object> heard = new ArrayList<>();
        PlayerEvents.Listener listener = new PlayerEvents.Listener() {
            @Override public void onMediaMetadataChanged(MediaMetadata metadata) { heard.add(metadata); }
            @Override public void onMetadata(Object metadata) { heard.add(metadata); }
            @Override public void onTracksChanged(Object tracks) { heard.add(tracks); }
        };
        MediaMetadata metadata = MediaMetadata.EMPTY;
        // Built from playback info, EventInvoker passes on the selection's tracks value through
        // onTracksChanged.
        new EventInvoker(new PlaybackInfo(new PlaybackInfo.Selection("tracks"), false, 1, null)).invoke(listener);
        new MediaMetadataChangedEvent(metadata).invoke(listener);
        ExoPlayerImpl player = new ExoPlayerImpl();
        player.metadata = "title";
        // MetadataEvent reads the player's current metadata field when it is invoked.
        new MetadataEvent(player).invoke(listener);
        // The order of the recorded list matches the order of the invocations above.
        assertEquals(java.util.Arrays.asList("tracks", metadata, "title"), heard);
        List<Integer> states = new ArrayList<>();
        // Only the playback state from the info, here 3, reaches the listener.
        new com.google.android.exoplayer2.PlaybackStateChangedEvent(new PlaybackInfo(null, false, 3, null)).invoke(new PlayerEvents.Listener() {
            @Override public void onPlaybackStateChanged(int playbackState) { states.add(playbackState); }
        });
        assertEquals(Collections.singletonList(3), states);
        nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity web =
                org.robolectric.Robolectric.buildActivity(nz.co.alvorio.android.ui.widget.webauth.WebAuthActivity.class).get();
        List<String> cleared = new ArrayList<>();
        // A cleaner with one repository records the call, so the clearing is visible to the test.
        web.setRepositoryCleaner(new nz.co.alvorio.android.core.RepositoryCleaner(
                Collections.singletonList((cache.ClearableRepository) () -> cleared.add("cleared"))));
        web.setShouldLogout(true);
        // When logout is set, the result clears the repositories and starts StartActivity instead
        // of finishing.
        new results.WebAuthFinishedCallback(web).onResult(null);
        assertEquals(Collections.singletonList("cleared"), cleared);
        assertEquals(nz.co.alvorio.android.ui.login.StartActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // In the logout case the activity stays open.
        assertFalse(web.isFinishing());
        web.setShouldLogout(false);
        // Without logout the same callback simply finishes the activity.
        new results.WebAuthFinishedCallback(web).onResult(null);
        assertTrue(web.isFinishing());

        // The continuation turns a fetch response into a task that is already successful.
        assertTrue(new RemoteConfigContinuation().then(new ConfigFetchHandler.FetchResponse()).isSuccessful());
        FirebaseRemoteConfig config = new FirebaseRemoteConfig();
        config.fetched = Collections.singletonMap("greeting", "hi");
        // then returns a task whose result is true once the fetched values are activated.
        assertEquals(true, ((com.google.android.gms.tasks.Task) new PropertyMapperWrapper(config).then(Tasks.forResult(null))).getResult());
        // Activation copies the fetched map into the active one.
        assertEquals("hi", config.active.get("greeting"));
    }

    @Test public void runnablesReachTheirListener() throws Exception {
        List<Object> heard = new ArrayList<>();
        PlayerEventDispatcher.Collector collector = new PlayerEventDispatcher.Collector() {
            @Override public void onCodecError(Exception error) { heard.add(error); }
            @Override public void onDecoderReleased(String decoderName) { heard.add(decoderName); }
        };
        // The dispatcher wraps a listener that wraps a player holding the collector, so events
        // pass through all three layers before being recorded.
        PlayerEventDispatcher dispatcher = new PlayerEventDispatcher(new PlayerEventDispatcher.Listener(new PlayerEventDispatcher.Player(collector)));
        Exception error = new Exception("codec");
        // Mode 0 with an exception reports a codec error.
        new DeferredTask(0, dispatcher, error).run();
        // Mode 0 with a string reports a released decoder under that name.
        new DispatchTask(0, dispatcher, "decoder").run();
        DrmSessionEventListener drmListener = new DrmSessionEventListener() {
            @Override public void f0(int windowIndex, Object mediaPeriodId) { heard.add("f0 " + windowIndex + mediaPeriodId); }
            @Override public void c0(int windowIndex, Object mediaPeriodId) { heard.add("c0 " + windowIndex + mediaPeriodId); }
        };
        // Mode 1 calls f0 with the dispatcher's window index and period id, which gives "f0 2p".
        new DeferredTask(1, new DrmSessionEventListener.EventDispatcher(2, "p"), drmListener).run();
        // DispatchTask in mode 1 calls c0 instead, with the values from its own dispatcher.
        new DispatchTask(1, new DrmSessionEventListener.EventDispatcher(3, "q"), drmListener).run();
        assertEquals(java.util.Arrays.asList(error, "decoder", "f0 2p", "c0 3q"), heard);

        // The channel is unlimited, so sending never suspends and the value waits to be received.
        Channel<ConfigUpdate> updates = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        ConfigUpdate update = new ConfigUpdate();
        // Mode 2 sends the update into the channel.
        new DispatchTask(2, updates, update).run();
        // runBlocking receives the single buffered item, which must be the same update object.
        assertSame(update, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> updates.receive(continuation)));
    }

    @Test public void workNamesAreStoredAndFoundBySpec() {
        // Runnable::run makes the database's executor run work on the calling thread.
        WorkDatabase_Impl database = (WorkDatabase_Impl) WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, true);
        // A work name refers to a work spec, so the spec is stored first.
        database.workSpecDao().insertWorkSpec(new WorkSpec("spec", "Worker"));
        WorkNameDao dao = new WorkNameDao(database);
        dao.insert(new WorkName("sync", "spec"));
        // The same name and spec are inserted a second time.
        dao.insert(new WorkName("sync", "spec"));
        // The duplicate insert does not add a second row, so a single name comes back.
        assertEquals(Collections.singletonList("sync"), dao.getNamesForWorkSpecId("spec"));
        // An unknown spec id gives an empty list, not null.
        assertEquals(Collections.emptyList(), dao.getNamesForWorkSpecId("other"));
    }

    @Test public void smallCallsGiveTheirDocumentedResults() {
        // The result "a1b2" shows that the arguments are joined first, second, fourth, third.
        assertEquals("a1b2", ValueHelper.concat("a", 1, 2, "b"));
        Intent work = new Intent("work");
        // The work item wraps the given intent itself rather than a copy.
        assertSame(work, JobWorkItemFactory.createWorkItem(work).getIntent());
    }
}
