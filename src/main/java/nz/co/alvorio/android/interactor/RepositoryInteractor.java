/*
 * Holds the legal repository and a subscription that starts as an active BooleanSubscription.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.LegalRepository;

public final class RepositoryInteractor {

    public rx.Subscription subscription;
    public final LegalRepository repository;

    public RepositoryInteractor(final LegalRepository repository) {
        super();

        this.subscription = new rx.subscriptions.BooleanSubscription();
        this.repository = repository;
    }

    /**
     * This is a marker with no methods. LegalLinksSubscriber casts it to LegalPresenter.
     */
    public interface RepositoryCallback {
    }
}
