/*
 * Implements TouService with both methods returning null for every argument, so no Observable is
 * produced for any account, day or hour range.
 */
package nz.co.alvorio.android.module;

import java.util.Date;

import nz.co.alvorio.android.services.TouService;
import nz.co.alvorio.android.services.dto.SmartTariffDto;

public final class NullTouService implements TouService {
    @Override
    public final rx.Observable<SmartTariffDto> getSmartTariffDailyRange(int accountId,  Date day, int startHour, int endHour) {
        return null;
    }

    @Override
    public final rx.Observable<SmartTariffDto> getSmartTarrifDailyFullRange(int accountId) {
        return null;
    }
}
