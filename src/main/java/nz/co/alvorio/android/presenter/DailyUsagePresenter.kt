/*
 * Keeps the current property's days in usages and feeds them to the fragment's bar graph, list
 * adapter and static graph. fetchDailyUsage stores loaded days on the property, then refresh
 * redraws them through accountStateInteractor. showUsage fills the labels for one day and starts
 * its half-hour request, whose results reach a DailyUsageListPresenter built on this presenter.
 * onAnnotationResult records an annotation id and forces a reload, and refresh opens that
 * annotation once the bars are redrawn. An AccountUpdatedEvent on the bus also triggers a refresh.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.view.View
import common.ResourceProvider
import common.TimeSource
import events.AccountUpdatedEvent
import formatting.UsageFormatter
import java.util.Date
import meter.MeterStore
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.AccountStateInteractor
import nz.co.alvorio.android.interactor.CategoriesInteractor
import nz.co.alvorio.android.interactor.DailyUsageInteractor
import nz.co.alvorio.android.interactor.HalfHourUsageInteractor
import nz.co.alvorio.android.interactor.HalfHourUsageSubscriber
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.model.PeriodList
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment
import nz.co.alvorio.android.ui.dailyusage.DailyUsageOptions
import org.greenrobot.eventbus.Subscribe
import secureprefs.SecureStore
import org.greenrobot.eventbus.EventBus

/**
 * Drives the daily usage screen: loads the current property's days over its billing periods, shows
 * them as bars, and shows the centred day's usage and cost with its half-hour reads.
 */
class DailyUsagePresenter(
    @JvmField val fragment: DailyUsageFragment,
    @JvmField val graphView: DailyUsageFragment,
    val eventBus: EventBus,
    val selection: TimeSource,
    val secureStore: SecureStore,
    val resources: ResourceProvider,
    val options: DailyUsageOptions,
    val unitLabels: UsageFormatter,
    val categoriesInteractor: CategoriesInteractor,
    val appState: AppState,
    val analytics: AnalyticsTracker,
    val billingTracker: AnalyticsTracker,
    val promptHelper: MeterStore,
    val halfHourInteractor: HalfHourUsageInteractor,
    val usageInteractor: DailyUsageInteractor,
    val accountStateInteractor: AccountStateInteractor
) {
    /**
     * Another name for accountStateInteractor, referring to the same object.
     */
    val deleteInteractor get() = accountStateInteractor
    /**
     * Holds the days currently drawn. showDailyUsages replaces its contents, and refresh checks a
     * requested bar position against its indices.
     */
    val usages: MutableList<DailyUsage> = ArrayList()
    val errorView = ErrorView()
    /**
     * annotationId and pendingAnnotation carry an annotation across a reload. onAnnotationResult
     * sets them, and refresh shows the detail and clears the flag after redrawing.
     */
    var annotationId = -1
    var pendingAnnotation = false
    var landscape = false
    /**
     * The first condition of both the graph visibility flag and canAddAnnotation.
     */
    var smartMeter = false

    inner class ErrorView {
        fun showLoadError() {
            fragment.placeholderText.setText(R.string.daily_usage_load_error)
            fragment.placeholderText.visibility = View.VISIBLE
        }
    }

    /**
     * All three must hold: a smart meter, annotations enabled in options, and a selected property.
     */
    fun canAddAnnotation() = smartMeter && options.annotationsEnabled && appState.currentProperty != null

    /** Loads the property's days from its first period's start to its last period's end, unless they are already held; force fetches them again. */
    fun fetchDailyUsage(property: Property?, periods: PeriodList, force: Boolean) {
        // A null property does nothing, and days already on the property are reused unless force
        // is set.
        if (property == null || (property.dailyUsages != null && !force)) return
        // The range runs from the earliest start to the latest end, with null dates skipped.
        // Example: starts on days 10 and 40 and ends on days 39 and 70 load days 10 to 70. If
        // every start or every end is null, nothing loads.
        val from = periods.mapNotNull { it.startDate }.minOrNull() ?: return
        val to = periods.mapNotNull { it.endDate }.maxOrNull() ?: return
        if (force) usageInteractor.repository.clear()
        // Days are stored on the property before refresh, because refresh reads them back from the
        // current property. A failure hides the progress and shows the load error placeholder.
        usageInteractor.load(property.consumerId, from, to, { days ->
            property.dailyUsages = days
            property.isAnnotationsLoaded = true
            fragment.hideProgress()
            refresh(null)
        }, {
            fragment.hideProgress()
            errorView.showLoadError()
        })
    }

    /** Redraws the bars from the current property, centred on the given bar or else on the selected period. */
    fun refresh(position: Int?) {
        // Inside the current-property callback, a property with no days returns without drawing.
        accountStateInteractor.onCurrentProperty { property ->
            val days = property.dailyUsages ?: return@onCurrentProperty
            // A copy is passed, so usages and the adapters never share the property's own list.
            showDailyUsages(ArrayList(days), false)
            // With no days, graph visibility, centring and any pending annotation are all skipped.
            if (usages.isEmpty()) return@onCurrentProperty
            fragment.setGraphVisibility(smartMeter && !appState.staticGraphDisabled, canAddAnnotation())
            // A null or out-of-range position falls back to the selected period's bar. Example:
            // with 30 days, position 30 is out of range.
            if (position != null && position in usages.indices) {
                fragment.usageGraph.setCenteredBar(position)
            } else {
                fragment.selectBarForPeriod(selection.getPeriodIndex())
            }
            // The flag is cleared before showing, so each onAnnotationResult opens the detail at
            // most once.
            if (pendingAnnotation) {
                pendingAnnotation = false
                fragment.showAnnotationDetail(annotationId)
            }
        }
    }

    fun showDailyUsages(days: ArrayList<DailyUsage>, animate: Boolean) {
        usages.clear()
        usages.addAll(days)
        // The scale is set only while it is still 0, using the largest day's units, and later
        // redraws keep it. Example: units 4, 12 and 9 give 12. An empty list leaves 0, so the next
        // call tries again.
        if (fragment.usageGraph.getScale() == 0f) {
            fragment.usageGraph.setScale(days.maxOfOrNull { it.units.toFloat() } ?: 0f)
        }
        fragment.usageAdapter.usages = days
        fragment.usageAdapter.notifyDataSetChanged()
        // An empty list reaches the static graph adapter as null.
        graphView.staticGraphAdapter.setData(days.ifEmpty { null })
    }

    /** Shows the day's usage and cost, then loads its half-hour reads. */
    fun showUsage(usage: DailyUsage, fromUser: Boolean) {
        // The labels are filled before the checks, so a day with no date, or no selected property,
        // still shows its summary but loads no half-hour reads.
        showDailyUsage(usage)
        val property = appState.currentProperty ?: return
        val day = usage.date ?: return
        // The earlier day's request is unsubscribed so that it stops delivering to the list.
        halfHourInteractor.subscription.unsubscribe()
        // The window starts at the day's date value and ends exactly one DAY later.
        halfHourInteractor.subscription = halfHourInteractor.repository.getHalfHourUsages(property.consumerId, day, Date(day.time + DAY))
            .subscribe(HalfHourUsageSubscriber(halfHourInteractor, DailyUsageListPresenter(this, appState)))
    }

    fun showDailyUsage(usage: DailyUsage) {
        fragment.primaryLabel.text = unitLabels.day(usage.date)
        // A day that isn't downloaded shows the empty summary and the no-data placeholder, and
        // leaves the footer as it was.
        if (!usage.isDownloaded) {
            fragment.secondaryLabel.setText(R.string.empty_summary)
            fragment.placeholderText.setText(R.string.usage_no_data)
            fragment.placeholderText.visibility = View.VISIBLE
            return
        }
        fragment.placeholderText.visibility = View.INVISIBLE
        fragment.secondaryLabel.text = resources.getString(R.string.daily_usage_summary,
            unitLabels.units(usage.units, appState.unitType), unitLabels.cost(usage.cost))
        // The half-hour entry is looked up at indexOfHalfHour for the day; a missing property,
        // list or index gives an empty footer. The inline run lets a null date return from
        // showDailyUsage before the footer is set.
        val reads = appState.currentProperty?.run { halfHourUsages?.getOrNull(indexOfHalfHour(usage.date ?: return)) }
        fragment.footerLabel.text = if (reads == null) "" else resources.getString(R.string.daily_usage_half_hours, reads.intervals.size)
    }

    fun onAnnotationResult(id: Int) {
        annotationId = id
        // Any id of 0 or more marks an annotation to open, while a negative id only reloads.
        pendingAnnotation = id >= 0
        // With no billing periods the method returns after storing the id, so nothing reloads and
        // the pending annotation waits for a later refresh.
        fetchDailyUsage(appState.currentProperty, appState.billingPeriods ?: return, true)
    }

    fun updateAnnotations(property: Property?) {
        // A null property skips the flag but still triggers the redraw.
        property?.isAnnotationsLoaded = true
        refresh(null)
    }

    /**
     * EventBus calls this on each account update only while the presenter is registered on the
     * bus.
     */
    @Subscribe
    fun onEvent(event: AccountUpdatedEvent?) = refresh(null)

    companion object {
        // The number of milliseconds in 24 hours.
        const val DAY = 86400000L
    }
}
