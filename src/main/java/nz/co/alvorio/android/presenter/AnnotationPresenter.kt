/*
 * Asks the repository held by categoriesInteractor for the categories of appState's consumer.
 * Results come back through a CategoriesSubscriber that wraps this presenter, so the callback
 * methods below receive them. Each loaded list goes straight to the fragment.
 */
package nz.co.alvorio.android.presenter

import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.CategoriesInteractor
import nz.co.alvorio.android.interactor.GetCategoriesInteractor
import nz.co.alvorio.android.interactor.CategoriesSubscriber
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationFragment

/** Loads the current property's annotation categories into the note form. */
class AnnotationPresenter(
    val view: AnnotationFragment,
    val appState: AppState,
    val categoriesInteractor: GetCategoriesInteractor,
    val interactor: CategoriesInteractor
) : GetCategoriesInteractor.CategoriesCallback {

    fun selectedProperty() = appState.currentProperty

    fun loadCategories() {
        categoriesInteractor.subscription = categoriesInteractor.repository
            .getCategories(appState.consumerId, false)
            .subscribe(CategoriesSubscriber(this))
    }

    override fun onCategoriesLoaded(categories: List<Category>) = view.showCategories(categories)

    /**
     * Errors and completion change nothing on screen, so a failed load leaves the form without
     * categories.
     */
    override fun onError(throwable: Throwable) {}

    override fun onCompleted() {}
}
