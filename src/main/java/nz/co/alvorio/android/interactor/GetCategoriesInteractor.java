package nz.co.alvorio.android.interactor;

import java.util.List;

import rx.subscriptions.BooleanSubscription;
import nz.co.alvorio.android.model.Category;
import nz.co.alvorio.android.repository.CategoriesRepository;
import rx.Subscription;

/**
 * Holds the categories repository and the current subscription. Results reach callers through
 * CategoriesCallback, which CategoriesSubscriber feeds with every list, error and completion.
 */
public final class GetCategoriesInteractor {

    /**
     * The {@link CategoriesRepository} used to retrieve Categories
     */
    public final CategoriesRepository repository;

    /**
     * Starts as a BooleanSubscription, so it is not null before anything replaces it.
     */
    public Subscription subscription = new BooleanSubscription();

    /**
     * Create a new {@link GetCategoriesInteractor}
     *
     * @param repository The {@link CategoriesRepository} to retrieve the category data
     */
    public GetCategoriesInteractor(CategoriesRepository repository) {
        // Stored as given, and null is not rejected.
        this.repository = repository;
    }

    /**
     * Callback used when fetching categories
     */
    public interface CategoriesCallback {

        /**
         * Triggered when categories have been fetched as a list of {@link Category}
         */
        void onCategoriesLoaded(List<Category> categories);

        /**
         * Triggered when an error occurs fetching categories
         */
        void onError(Throwable throwable);
        
        /**
         * Triggered when fetching categories has completed.
         */
        void onCompleted();
    }
}
