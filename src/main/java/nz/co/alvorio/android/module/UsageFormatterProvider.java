/*
 * Gives the daily usage screen a new UsageFormatter on every get, so no formatter is shared
 * between injections.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import formatting.UsageFormatter;

/** Builds the daily usage screen's UsageFormatter. */
public final class UsageFormatterProvider implements Factory {
  public UsageFormatterProvider(DailyUsageFragmentsHolder holder) {
  }

  @Override
  public final Object get() {
    return new UsageFormatter();
  }
}
