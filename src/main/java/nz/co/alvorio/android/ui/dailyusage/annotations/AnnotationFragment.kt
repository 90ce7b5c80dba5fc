/*
 * Creates or edits a note. Edit mode is on when the arguments hold arg_id; the note's description
 * and dates then fill the form. Start and end are Calendars bound to date texts whose pickers
 * write back into them. The category pager is filled when the presenter answers loadCategories
 * through showCategories. Save goes through ConfirmClickListener. A category made in
 * CategoryCreateDialog returns through onCategorySaved, which rebuilds the pager and selects it.
 * onAttach injects the fields with a NullableHolder of this fragment.
 */
package nz.co.alvorio.android.ui.dailyusage.annotations

import analytics.AnalyticsTracker
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.NullableHolder
import app.listener.ConfirmClickListener
import dates.DateUtils
import java.util.Calendar
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.Category
import nz.co.alvorio.android.presenter.AnnotationPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.widget.overrides.EditText
import org.greenrobot.eventbus.EventBus

/** The note form: start and end dates, a category from the pager and a description; Save starts the create or update service. */
class AnnotationFragment : BaseFragment() {
    lateinit var appSettings: EventBus
    @JvmField var appState: AppState? = null
    lateinit var billingTracker: AnalyticsTracker
    lateinit var presenter: AnnotationPresenter
    lateinit var pager: ViewPager
    lateinit var description: EditText
    val categories = ArrayList<Category>()
    /**
     * A new note starts at midnight today and ends now.
     */
    val start: Calendar = Calendar.getInstance().apply { time = DateUtils.startOfDay(time) }
    val end: Calendar = Calendar.getInstance()
    /**
     * Decided by the arguments, which AnnotationActivity fills from its intent extras.
     */
    val editing get() = arguments?.containsKey("arg_id") == true
    val source get() = presenter
    val analytics get() = billingTracker

    override fun getLayoutId() = R.layout.fragment_annotation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        componentHost().component.annotationComponent(NullableHolder(this)).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pager = view.findViewById(R.id.annotation_categories)
        description = view.findViewById(R.id.annotation_description)
        editedNote()?.let { note ->
            description.setText(note.description)
            // A note with a null date keeps that date's default.
            note.startDate?.let { start.time = it }
            note.endDate?.let { end.time = it }
        }
        bindDate(view.findViewById(R.id.annotation_start), start)
        bindDate(view.findViewById(R.id.annotation_end), end)
        view.findViewById<View>(R.id.annotation_save).setOnClickListener(ConfirmClickListener(this, 1))
        view.findViewById<View>(R.id.annotation_new_category).setOnClickListener { CategoryCreateDialog().show(childFragmentManager, "category_create") }
        // The load comes after pager is found, because showCategories sets its adapter.
        presenter.loadCategories()
    }

    fun onCategorySaved(name: String?) {
        // Reloads the current account's categories from the app state, so the newly saved one is
        // in the pager.
        showCategories(appState!!.getCategories(appState!!.currentAccount()))
        pager.currentItem = categories.indexOfFirst { it.name == name }
    }

    /** The note that arg_id names, among the current property's days; null for a new note. */
    private fun editedNote() = if (!editing) null else appState?.currentProperty?.findAnnotation(requireArguments().getInt("arg_id"))

    private fun bindDate(text: TextView, calendar: Calendar) {
        text.text = DateUtils.formatDate(calendar.time)
        text.setOnClickListener {
            // Calendar and DatePickerDialog both count months from 0, so the values pass straight
            // through. Only the date changes: a new start keeps its 00:00 time.
            DatePickerDialog(requireContext(), { _, year, month, day -> calendar.set(year, month, day); text.text = DateUtils.formatDate(calendar.time) },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    fun showCategories(list: List<Category>) {
        categories.clear()
        categories.addAll(list)
        // Each page is a plain TextView returned from instantiateItem, so isViewFromObject can
        // compare by identity.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = categories.size
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                TextView(container.context).apply { text = categories[position].name; container.addView(this) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        // If the note's category is not in the list, -1 is raised to 0 and the first page is
        // selected.
        editedNote()?.let { note -> pager.currentItem = categories.indexOfFirst { it.id == note.categoryId }.coerceAtLeast(0) }
    }
}
