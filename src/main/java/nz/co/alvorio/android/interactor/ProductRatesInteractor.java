/*
 * Holds the product rates repository and a subscription that starts as an active
 * BooleanSubscription.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.ProductRatesRepository;

public final class ProductRatesInteractor {

    public final ProductRatesRepository repository;

    public rx.Subscription subscription;

    public ProductRatesInteractor(final ProductRatesRepository repository) {
        super();

        this.subscription = new rx.subscriptions.BooleanSubscription();

        this.repository = repository;
    }

    /**
     * This is a marker with no methods. ProductRatesSubscriber casts it to ProductRatesPresenter.
     */
    public interface ProductRatesCallback {
    }
}
