/*
 * Holds the customer service and scheduler provider for customer-service requests, with a
 * subscription that starts as an active BooleanSubscription; it runs no requests itself.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.services.CustomerService;
import schedulers.SchedulerProvider;

public final class CustomerServiceInteractor {

    public final CustomerService customerService;

    public final SchedulerProvider schedulers;

    public rx.Subscription subscription;

    public CustomerServiceInteractor(final CustomerService customerService, final SchedulerProvider schedulers) {

        super();

        this.subscription = new rx.subscriptions.BooleanSubscription();

        this.customerService = customerService;
        this.schedulers = schedulers;
    }

    /**
     * This is a marker with no methods. SendFeedbackSubscriber casts it to SendFeedbackPresenter
     * to reach its fragment.
     */
    public interface CustomerServiceCallback {
    }
}
