package app.bridge;

import rx.functions.Func1;

import nz.co.alvorio.android.model.smarttariff.BucketedPeriod;
import nz.co.alvorio.android.model.smarttariff.serializable.SerializableBucketedPeriod;

import util.Flags;
import util.ListenerList;

public final class BucketedPeriodMapper implements ListenerList.IterationListener, Func1 {

  /**
   * Only casts the instance; the flags are not read.
   */
  @Override
  public void onIterationFinished(Object instance, Flags callback) {
    PlayerAnalyticsListener listener = (PlayerAnalyticsListener) instance;
  }

  /**
   * Converts a BucketedPeriod to its serializable form.
   */
  @Override
  public Object call(Object message) {
    return SerializableBucketedPeriod.from((BucketedPeriod) message);
  }
}
