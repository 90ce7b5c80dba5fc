/*
 * Shows one note, named by the arg_id argument, from the current property, and nests an
 * AnnotationSingleFragment with its usage below it. Tapping the note opens the edit form with the
 * same arguments. The form is launched through the annotationLauncher of a DailyUsageFragment
 * found among the parent manager's fragments; if there is none, the tap does nothing.
 */
package nz.co.alvorio.android.ui.dailyusage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationActivity

/** One annotation of the current property's days: its note, and its usage and cost below it. */
class AnnotationDetailFragment : BaseFragment() {
    lateinit var description: TextView

    override fun getLayoutId() = R.layout.fragment_annotation_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        description = view.findViewById(R.id.annotation_description)
        // description has to be found first, because showAnnotation writes to it.
        showAnnotation(requireArguments().getInt("arg_id"))
        // A tap on the note opens the form to edit it (arg_id); the daily-usage screen takes the result.
        description.setOnClickListener {
            val usage = parentFragmentManager.fragments.firstOrNull { it is DailyUsageFragment } as DailyUsageFragment?
            usage?.annotationLauncher?.launch(Intent(requireContext(), AnnotationActivity::class.java).putExtras(requireArguments()))
        }
    }

    fun resetContent() {
        description.text = ""
    }

    fun showAnnotation(id: Int) {
        val annotation = getAppState().currentProperty?.findAnnotation(id)
        // With no current property or no note with that id, the unavailable text shows and no
        // usage fragment is added.
        description.text = annotation?.description ?: getString(R.string.annotation_unavailable)
        // The note's usage and cost over its range show below it.
        if (annotation != null) {
            // replace keeps a single usage fragment in the container however often this runs.
            childFragmentManager.beginTransaction().replace(R.id.annotation_usage, AnnotationSingleFragment().apply {
                arguments = Bundle().apply { putParcelable("arg_annotation", annotation) }
            }).commit()
        }
    }
}
