/*
 * Applies a category save result to the current account's category list, tells the annotation
 * fragment, and closes the create dialog. Every object it touches is reached through the save
 * callback's dialog.
 */
package app.lambdas

import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.ui.dailyusage.annotations.CategoryCreateDialog
import rx.functions.Action1

/** Puts the saved category into the account's list and closes the dialog. */
class CategorySavedAction(private val callback: CategoryCreateDialog.SaveCallback) : Action1<Any?> {

    /**
     * Runs when a category is saved. The updated list is the one for the current account.
     */
    override fun call(result: Any?) {
        // The cast throws ClassCastException if the save delivers anything other than a Category,
        // and it also throws on null.
        val category = result as Category
        val dialog = callback.dialog
        val dataManager = dialog.dataManager
        val list = dataManager.getCategories(dataManager.currentAccount())
        // Update the matching category in place, or add it if it is new
        val existing = list.firstOrNull { it.id == category.id }
        // Matching is by id only. For example, if a saved category with id 7 is already in the
        // list, that entry's four fields are updated and no duplicate is added.
        if (existing == null) {
            list.add(category)
        } else {
            existing.isVisible = category.isVisible
            existing.iconName = category.iconName
            existing.name = category.name
            // The default flag goes through a setter, while the other three fields are assigned
            // directly.
            existing.setIsDefault(category.isDefault)
        }
        // The name used is the one from the save result, not the one from the existing entry.
        dialog.annotationFragment?.onCategorySaved(category.name)
        // The list is updated before dismissal, so the annotation fragment and the list agree by
        // the time the dialog closes.
        dialog.dismiss()
        // Re-enabled after dismiss, so a dialog shown again starts with a working save button.
        dialog.saveButton.isEnabled = true
    }
}
