package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.dto.BaseResponse;
import schedulers.SchedulerProvider;

/**
 * Sends a test push for one channel. Each call overwrites the stored subscription.
 */
public final class PushTestInteractor {

    public x6.o_2 subscription;

    public final CustomerService customerService;

    public final SchedulerProvider schedulers;

    public PushTestInteractor(final CustomerService customerService, final SchedulerProvider schedulers) {

        super();

        subscription = new G6.a_2();

        this.customerService = customerService;

        this.schedulers = schedulers;
    }

    public final void sendTestPush(final PushTestCallback callback, final String channel) {

        // The second argument is always null.
        final x6.c_2<BaseResponse> request = customerService.sendPushNotificationTest(channel, null);
        subscription = request
                .l(schedulers.getSubscribeScheduler())
                .f(schedulers.getObserveScheduler())
                .g(response -> callback.onSuccess(response), throwable -> callback.onFailure(throwable));
    }

    public interface PushTestCallback {

        void onSuccess(final BaseResponse baseResponse);

        void onFailure(final Throwable t);
    }
}
