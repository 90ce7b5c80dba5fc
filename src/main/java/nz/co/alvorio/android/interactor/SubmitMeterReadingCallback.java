/*
 * Retrofit callback for a meter reading submission that turns the result into EventBus events. On
 * success it casts the body to SubmitMeterReadingResponse, takes its data as the result and posts
 * a SuccessEvent. On failure it posts an ErrorEvent carrying the RetrofitError. Subscribers on the
 * bus, not a direct listener, receive the outcome.
 */
package nz.co.alvorio.android.interactor;

import org.greenrobot.eventbus.EventBus;
import events.ErrorEvent;
import events.SuccessEvent;
import nz.co.alvorio.android.services.MeterReadingService;
import nz.co.alvorio.android.services.dto.ResponseWithResult;
import nz.co.alvorio.android.services.dto.SubmitMeterReadingResponse;
import nz.co.alvorio.android.services.dto.SubmitMeterReadingResult;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class SubmitMeterReadingCallback implements Callback {

    public final EventBus resultListener;
    public final MeterReadingService meterReadingService;

    public SubmitMeterReadingCallback(
            EventBus resultListener,
            MeterReadingService meterReadingService) {

        this.resultListener = resultListener;
        this.meterReadingService = meterReadingService;
    }

    @Override
    public void success(final Object o, final Response response) {

        // Retrofit's raw Callback passes the body as an Object, so it is cast to the expected
        // response type. A body of any other type throws ClassCastException here.
        final ResponseWithResult responseObject = (SubmitMeterReadingResponse) o;
        final SubmitMeterReadingResult result = (SubmitMeterReadingResult) responseObject.data;

        resultListener.post(new SuccessEvent(result));
    }

    @Override
    public void failure(final RetrofitError retrofitError) {

        resultListener.post(new ErrorEvent(retrofitError));
    }
}
