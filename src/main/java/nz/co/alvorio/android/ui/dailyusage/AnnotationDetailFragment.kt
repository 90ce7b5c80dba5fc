package nz.co.alvorio.android.ui.dailyusage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment

/** One annotation of the current property's days: its note. */
class AnnotationDetailFragment : BaseFragment() {
    lateinit var description: TextView

    override fun getLayoutId() = R.layout.fragment_annotation_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        description = view.findViewById(R.id.annotation_description)
        showAnnotation(requireArguments().getInt("arg_id"))
    }

    fun resetContent() {
        description.text = ""
    }

    fun showAnnotation(id: Int) {
        val annotation = getAppState().currentProperty?.dailyUsages.orEmpty().flatMap { it.annotations }.firstOrNull { it.id == id }
        description.text = annotation?.description ?: getString(R.string.annotation_unavailable)
    }
}
