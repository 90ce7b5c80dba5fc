/*
 * Loads the customer from CustomerRepository and delivers it to a CustomerCallback through
 * CustomerSubscriber. It keeps one active subscription, and each fetch cancels the previous one
 * before starting the next.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.repository.CustomerRepository;

public final class CustomerInteractor {

    public rx.Subscription subscription;
    public final CustomerRepository customerRepository;

    public CustomerInteractor(final CustomerRepository customerRepository) {
        this.subscription = new rx.subscriptions.BooleanSubscription();
        this.customerRepository = customerRepository;
    }

    /**
     * Only unsubscribes while still active, so a second call does nothing.
     */
    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void fetchCustomer(final CustomerCallback callback) {
        // Cancelling first means an earlier, slower fetch cannot reach the callback after a newer
        // fetch has started.
        this.unsubscribe();
        subscription = customerRepository.getCustomer().subscribe(new CustomerSubscriber(callback));
    }

    public interface CustomerCallback {
        void onCustomerLoaded(Customer customer);

        void onError(Throwable throwable);
    }
}
