/*
 * Holds the products repository and a subscription field. The constructor does not set the
 * subscription, so it starts null.
 */
package nz.co.alvorio.android.interactor;


import nz.co.alvorio.android.repository.ProductsRepository;

public final class ProductsInteractor {

    public final ProductsRepository repository;

    public rx.Subscription subscription;

    public ProductsInteractor(final ProductsRepository repository) {
        super();


        this.repository = repository;
    }
}
