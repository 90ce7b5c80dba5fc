/*
 * Maps values in Rx chains according to kind. Kind 1 reads the category from a DTO's data. Any
 * other kind converts daily usage availability data to its serializable form.
 */
package app.bridge;

import rx.functions.Func1;

import nz.co.alvorio.android.model.smarttariff.DailyUsageAvailabilityData;
import nz.co.alvorio.android.model.smarttariff.serializable.SerializableDailyUsageAvailabilityData;
import nz.co.alvorio.android.services.dto.CategoryDto;

import com.google.android.exoplayer2.util.ListenerSet;

public final class MappingFunction implements ListenerSet.Event, Func1 {
    public final int kind;

    /**
     * Both arguments are ignored and kind is fixed at 0, so call always takes the serializable
     * conversion.
     */
    public MappingFunction(PlayerAnalyticsListener.EventTime eventTime, int kind) {
        this.kind = 0;
    }

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call(Object data) {
        switch (kind) {
            case 1:
                return ((CategoryDto) data).data.getCategory();
            default:
                return SerializableDailyUsageAvailabilityData.from((DailyUsageAvailabilityData) data);
        }
    }

    /**
     * invoke only casts, so an object that is not a PlayerAnalyticsListener throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object instance) {
        ((PlayerAnalyticsListener) instance).getClass();
    }
}
