/*
 * Rx delivers any onNext items before a single terminal onCompleted or onError, so the callback
 * sees loaded lists first and then one ending event.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import rx.Observer;

/**
 * Forwards the categories list, errors and completion to a
 * {@link GetCategoriesInteractor.CategoriesCallback}.
 */
public final class CategoriesSubscriber implements Observer {
    public final GetCategoriesInteractor.CategoriesCallback callback;

    public CategoriesSubscriber(GetCategoriesInteractor.CategoriesCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted() {
        callback.onCompleted();
    }

    @Override
    public final void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public final void onNext(Object o) {
        // The raw cast is unchecked, so element types are not checked here, while a non-List item
        // throws ClassCastException.
        List categories = (List) o;
        callback.onCategoriesLoaded(categories);
    }
}
