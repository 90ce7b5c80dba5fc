/*
 * Shows the usage and cost of one note over its date range. onAttach builds the component from an
 * AnnotationSingleHolder holding this fragment and the arg_annotation parcel, which supplies the
 * injected presenter. onViewCreated finds the views, then subscribes the presenter's usage
 * interactor to the current property's half-hour usages. Results go to a HalfHourUsageSubscriber
 * with that interactor and presenter. The subscription lives on the interactor and ends in
 * onDestroyView. showUsageUnavailable swaps the usage views for the no-data text.
 */
package nz.co.alvorio.android.ui.dailyusage

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import dates.DateUtils
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.HalfHourUsageSubscriber
import nz.co.alvorio.android.presenter.AnnotationUsagePresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.text.FontManager
import usecases.AnnotationSingleHolder

/** One annotation's usage and cost over its range; its presenter sums the half-hour reads. */
class AnnotationSingleFragment : BaseFragment() {
    lateinit var presenter: AnnotationUsagePresenter
    lateinit var tracker: AnalyticsTracker
    lateinit var fontManager: FontManager
    lateinit var usageContainer: View
    lateinit var noDataContainer: View
    lateinit var noDataText: TextView
    lateinit var usageText: TextView
    lateinit var costText: TextView

    override fun getLayoutId(): Int = R.layout.fragment_annotation_single

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // arg_annotation is read during attach, so it must already be in the arguments when the
        // fragment is added, as AnnotationDetailFragment does.
        componentHost().component.annotationSingleComponent(AnnotationSingleHolder(this, requireArguments().getParcelable("arg_annotation"))).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        usageContainer = view.findViewById(R.id.usage_container)
        noDataContainer = view.findViewById(R.id.no_data_container)
        noDataText = view.findViewById(R.id.no_data_text)
        usageText = view.findViewById(R.id.usage_text)
        costText = view.findViewById(R.id.cost_text)
        val annotation = presenter.annotation
        val interactor = presenter.usageInteractor
        interactor.subscription = interactor.repository
            .getHalfHourUsages(presenter.session.currentProperty.consumerId, DateUtils.startOfDay(annotation.startDate), annotation.endDate)
            .subscribe(HalfHourUsageSubscriber(interactor, presenter))
    }

    override fun onDestroyView() {
        // Ends the usage request before the view goes, so the subscriber no longer reaches the
        // destroyed views.
        presenter.usageInteractor.subscription.unsubscribe()
        super.onDestroyView()
    }

    fun showUsageUnavailable() {
        usageContainer.visibility = View.GONE
        noDataContainer.visibility = View.VISIBLE
        noDataText.setText(R.string.usage_unavailable)
    }
}
