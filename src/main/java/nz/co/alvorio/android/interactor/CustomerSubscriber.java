/*
 * Adapts an rx Observer of Customer to CustomerCallback: each emitted customer goes to
 * onCustomerLoaded and each error goes to onError.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.model.Customer;

public final class CustomerSubscriber implements rx.Observer<Customer> {

    public final CustomerInteractor.CustomerCallback callback;

    public CustomerSubscriber(final CustomerInteractor.CustomerCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onNext(final Customer customer) {
        callback.onCustomerLoaded(customer);
    }

    @Override
    public void onError(final Throwable throwable) {
        callback.onError(throwable);
    }

    /**
     * Completion is ignored because the callback has no completion method.
     */
    @Override
    public void onCompleted() {
    }
}
