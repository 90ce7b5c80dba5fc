/*
 * Holds the categories repository and a subscription slot, which is null until assigned, unlike
 * interactors that start with a BooleanSubscription.
 */
package nz.co.alvorio.android.interactor;


import nz.co.alvorio.android.repository.CategoriesRepository;

import rx.Subscription;

public class CategoriesInteractor {

    public final CategoriesRepository categoriesRepository;
    public Subscription subscription;

    public CategoriesInteractor(CategoriesRepository categoriesRepository) {
        this.categoriesRepository = categoriesRepository;
    }
}
