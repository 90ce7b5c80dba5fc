package nz.co.alvorio.android.module;

import formatting.UsageFormatter;

/** Builds the daily usage screen's UsageFormatter. */
public final class UsageFormatterProvider implements Y3.b_2 {
  public UsageFormatterProvider(DailyUsageFragmentsHolder holder) {
  }

  @Override
  public final Object get() {
    return new UsageFormatter();
  }
}
