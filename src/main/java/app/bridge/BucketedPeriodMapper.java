/*
 * Maps a bucketed period to its serializable form for Rx chains. The listener-event role only
 * casts the listener.
 */
package app.bridge;

import rx.functions.Func1;

import nz.co.alvorio.android.model.smarttariff.BucketedPeriod;
import nz.co.alvorio.android.model.smarttariff.serializable.SerializableBucketedPeriod;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BucketedPeriodMapper implements ListenerSet.IterationFinishedEvent, Func1 {

  @Override
  public void invoke(Object instance, FlagSet callback) {
    // The cast throws ClassCastException for any other type, and nothing else happens.
    PlayerAnalyticsListener listener = (PlayerAnalyticsListener) instance;
  }

  @Override
  public Object call(Object message) {
    return SerializableBucketedPeriod.from((BucketedPeriod) message);
  }
}
