/*
 * Returned by ActivityComponent.createMeterReadingStore; its one method fills a
 * MeterReadingDoneFragment.
 */
package app.injection;

import nz.co.alvorio.android.ui.meter.MeterReadingDoneFragment;

public interface MeterReadingDoneInjector {

    void injectMeterReadingDone(MeterReadingDoneFragment fragment);

}
