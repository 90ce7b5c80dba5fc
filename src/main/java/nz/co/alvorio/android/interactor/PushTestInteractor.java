/*
 * Sends a test push notification for a given channel through the customer service. The request
 * runs on the provider's schedulers, and the response or error goes to a PushTestCallback. Each
 * call stores the new subscription in place of the previous one.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.services.CustomerService;
import nz.co.alvorio.android.services.dto.BaseResponse;
import schedulers.SchedulerProvider;

public final class PushTestInteractor {

    /**
     * Starts as an active BooleanSubscription, so it is not null before the first send.
     */
    public rx.Subscription subscription;

    public final CustomerService customerService;

    public final SchedulerProvider schedulers;

    public PushTestInteractor(final CustomerService customerService, final SchedulerProvider schedulers) {

        super();

        subscription = new rx.subscriptions.BooleanSubscription();

        this.customerService = customerService;

        this.schedulers = schedulers;
    }

    public final void sendTestPush(final PushTestCallback callback, final String channel) {

        final rx.Observable<BaseResponse> request = customerService.sendPushNotificationTest(channel, null);
        // No completion handler is given, so nothing runs when the request completes after its
        // response.
        subscription = request
                .subscribeOn(schedulers.getSubscribeScheduler())
                .observeOn(schedulers.getObserveScheduler())
                .subscribe(response -> callback.onSuccess(response), throwable -> callback.onFailure(throwable));
    }

    public interface PushTestCallback {

        void onSuccess(final BaseResponse baseResponse);

        void onFailure(final Throwable t);
    }
}
