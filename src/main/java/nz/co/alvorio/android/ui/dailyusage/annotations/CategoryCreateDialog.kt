/*
 * Names a new category and asks the interactor to create it for the state's consumer. The Save
 * button stays disabled while the request runs and is re-enabled on error. On success,
 * CategorySavedAction receives a SaveCallback carrying this dialog. annotationFragment is the
 * parent fragment when that is an AnnotationFragment, otherwise null.
 */
package nz.co.alvorio.android.ui.dailyusage.annotations

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.lambdas.CategorySavedAction
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.CreateCategoryInteractor
import nz.co.alvorio.android.ui.BaseDialogFragment
import nz.co.alvorio.android.ui.widget.overrides.EditText

/** Names a new note category; the saved one joins the current consumer's list and the form selects it. */
class CategoryCreateDialog : BaseDialogFragment() {
    lateinit var appState: AppState
    lateinit var categoryStore: AppState
    lateinit var createCategoryInteractor: CreateCategoryInteractor
    lateinit var saveButton: Button
    val dataManager get() = categoryStore
    val annotationFragment get() = parentFragment as? AnnotationFragment

    override fun getLayoutId() = R.layout.dialog_category_create

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AlvorioApplication).component.injectCategoryCreate(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<EditText>(R.id.category_name)
        saveButton = view.findViewById(R.id.category_save)
        saveButton.setOnClickListener {
            // Disabling the button before the call stops repeated taps from sending duplicate
            // requests.
            saveButton.isEnabled = false
            createCategoryInteractor.create(appState.consumerId, name.string)
                .subscribe(CategorySavedAction(SaveCallback(this)), { saveButton.isEnabled = true })
        }
    }

    class SaveCallback(@JvmField val dialog: CategoryCreateDialog)
}
