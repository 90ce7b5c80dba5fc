package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.LegalRepository;

/**
 * LegalLinksSubscriber casts implementations of the callback to LegalPresenter.
 */
public final class RepositoryInteractor {

    public x6.o_2 subscription;
    public final LegalRepository repository;

    public RepositoryInteractor(final LegalRepository repository) {
        super();

        // Non-null from construction, so the field can be read before any load is started.
        this.subscription = new G6.a_2();
        this.repository = repository;
    }

    public interface RepositoryCallback {
    }
}
