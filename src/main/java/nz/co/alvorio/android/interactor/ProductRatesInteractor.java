package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.ProductRatesRepository;

/**
 * ProductRatesSubscriber casts implementations of the callback to ProductRatesPresenter.
 */
public final class ProductRatesInteractor {

    public final ProductRatesRepository repository;

    public x6.o_2 subscription;

    public ProductRatesInteractor(final ProductRatesRepository repository) {
        super();

        // Non-null from construction, so the field can be read before any load is started.
        this.subscription = new G6.a_2();

        this.repository = repository;
    }

    public interface ProductRatesCallback {
    }
}
