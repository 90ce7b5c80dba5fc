/*
 * Shows a scrollable bar graph of daily usage for the current property and billing period, with a
 * static background graph, summary labels, annotation controls and a button for entering a meter
 * reading. onAttach injects the dependencies from the HomeActivity component and makes the
 * presenter reachable through presenterHolder. onViewCreated binds the views, and
 * onActivityCreated restores the selected bar and the graph scale. onResume does most of the work:
 * it configures the graph, either shows, refreshes or clears the usages, registers the annotation
 * broadcast receiver and fetches usage. onStart and onStop attach and detach the listeners and the
 * event bus, and onPause unregisters the receiver.
 */
package nz.co.alvorio.android.ui.dailyusage

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cynelin.android.graph.ScrollableGraph
import com.cynelin.android.graph.StaticGraph

import javax.inject.Inject

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.model.BillingPeriod
import nz.co.alvorio.android.model.DailyUsage
import nz.co.alvorio.android.model.PeriodList
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.module.DailyUsageFragmentsHolder
import nz.co.alvorio.android.presenter.DailyUsagePresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.DemoDialogFragment
import nz.co.alvorio.android.ui.graph.GraphConfigurationBuilder
import nz.co.alvorio.android.ui.graph.StaticGraphAdapter
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.meter.EnterMeterReadingActivity
import nz.co.alvorio.android.ui.meter.smarteducation.SmartMeterEducationActivity
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.ui.widget.overrides.ImageButton
import action.FragmentActionListener
import colours.ColourScheme
import contract.HomeComponentProvider
import contract.ScreenContract
import device.DeviceConfig
import hint.HintClickListener

open class DailyUsageFragment : BaseFragment(), View.OnClickListener, ScreenContract {

	@Inject lateinit var state: AppState
	@Inject lateinit var fontManager: FontManager
	@Inject lateinit var deviceConfig: DeviceConfig
	@Inject lateinit var presenter: DailyUsagePresenter
	/**
	 * Holds this fragment's presenter from onAttach until onDetach, when it is reset to null.
	 */
	@Inject lateinit var presenterHolder: PresenterHolder
	lateinit var primaryLabel: TextView
	lateinit var secondaryLabel: TextView
	lateinit var usageGraph: ScrollableGraph
	lateinit var footerLabel: TextView
	lateinit var placeholderText: TextView
	lateinit var backgroundGraph: StaticGraph
	lateinit var contentGroup: Group
	lateinit var loadingView: View
	lateinit var emptyView: View
	lateinit var addAnnotationButton: ImageButton
	lateinit var annotationContainer: FrameLayout
	lateinit var progressView: View
	/**
	 * Non-null once the annotation hint has been inflated, which stops onResume from adding a
	 * second hint.
	 */
	var annotationHintView: View? = null
	var annotationLauncher: ActivityResultLauncher<Intent>? = null
	/**
	 * Created with the fragment rather than the view, so its data survives a view being destroyed
	 * and rebuilt.
	 */
	@JvmField val usageAdapter: DailyUsageGraphAdapter = DailyUsageGraphAdapter()
	val staticGraphAdapter: StaticGraphAdapter = StaticGraphAdapter()
	override fun getLayoutId(): Int = R.layout.fragment_daily_usage

	override val zapTrackingEnable: Boolean
		get() = true

	override val zapEvent: String
		get() = "Daily Usage"
	override val zapLabel: String
		get() = "Daily Usage"
	/**
	 * Built in onCreate, registered at the end of each full onResume and unregistered in onPause.
	 */
	lateinit var annotationReceiver: BroadcastReceiver
	/**
	 * Null on a fresh start; otherwise the centre bar saved in onSaveInstanceState, which onResume
	 * passes to presenter.refresh.
	 */
	var selectedPosition: Int? = null
	/**
	 * Kept in onDestroyView so that a rebuilt view starts at the same zoom; it stays 0f until a
	 * scale has been saved.
	 */
	var graphScale: Float = 0f

	fun resetSummaryText() {
		secondaryLabel.setText(R.string.empty_summary)
		primaryLabel.setText(R.string.empty_summary)
		placeholderText.setVisibility(View.INVISIBLE)
	}

	fun hideProgress() {
		progressView.setVisibility(View.GONE)
	}

	/**
	 * Reuses the detail fragment if one is already tagged; otherwise it adds a new one over
	 * android.R.id.content on the back stack, so Back removes it.
	 */
	fun showAnnotationDetail(billableItemId: Int) {
		val fragmentManager = getParentFragmentManager()
		val fragment = fragmentManager.findFragmentByTag("fragment_annotation_detail") as AnnotationDetailFragment?
		if (fragment == null) {
			AnnotationDetailFragment().run {
				val args = Bundle()
				args.putInt("arg_id", billableItemId)
				arguments = args
				fragmentManager.beginTransaction()
					.add(android.R.id.content, this, "fragment_annotation_detail")
					.addToBackStack(null)
					.commit()
			}
			// A new fragment reads the id from its arguments, so only an existing one needs
			// resetting and reloading.
			return
		}
		fragment.resetContent()
		fragment.showAnnotation(billableItemId)
	}

	/**
	 * Takes an index into the period list. By default it centres the last bar that is not padded;
	 * for an older period it centres the first bar whose usagePeriod is at least the selected one.
	 * Example: usagePeriods [1,1,2,2,3,3(padded)] with period 2 selected gives a default of index
	 * 4 (period 3); since 2 < 3, the scan stops at index 2. This needs at least one bar that is
	 * not padded.
	 */
	fun selectBarForPeriod(selectedPeriodId: Int) {
		val selectedPeriodUsagePeriod = presenter.appState.getPeriodList().get(selectedPeriodId).periodId
		val adapter = usageAdapter
		// Start from the last bar that is not a padded day
		var position = adapter.itemCount - 1
		var centerBar: DailyUsage = adapter.usages[position]
		while (centerBar.isPaddedDay) {
			position--
			centerBar = adapter.usages[position]
		}
		//If the selectedPeriodUsagePeriod is before (historically) the current period
		if (selectedPeriodUsagePeriod < centerBar.usagePeriod) {
			val count = adapter.itemCount
			position = 0
			// The bar found above already satisfies the test, so the scan always breaks before it
			// reaches count.
			while (position < count) {
				centerBar = adapter.usages[position]
				if (centerBar.usagePeriod >= selectedPeriodUsagePeriod) {
					break
				}
				position++
			}
		}
		// When the centre bar changes, the graph is moved and the date is selected. Otherwise the
		// same bar's usage is shown again directly.
		if (usageGraph.centerBarPosition != position) {
			usageGraph.setCenteredBar(position)
			presenter.selection.selectDate(centerBar.date)
		} else {
			presenter.showUsage(centerBar, false)
		}
	}

	fun setGraphVisibility(graphShouldBeVisible: Boolean, canAddAnnotation: Boolean) {
		contentGroup.visibility = View.VISIBLE
		backgroundGraph.visibility = if (graphShouldBeVisible) View.VISIBLE else View.GONE
		addAnnotationButton.visibility = if (canAddAnnotation) View.VISIBLE else View.GONE
		emptyView.visibility = View.INVISIBLE
		loadingView.visibility = View.INVISIBLE
	}

	/**
	 * On a fresh start, the annotation id comes from the activity intent; -1 means none, and any
	 * id of 0 or more marks an annotation as pending.
	 */
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		backgroundGraph.setOnTouchListener(StaticGraphTouchListener(activity, presenter))
		resetSummaryText()
		presenter.fragment.footerLabel.setText("")
		if (savedInstanceState == null) {
			presenter.annotationId = requireActivity().intent.getIntExtra("extra_annotation_id", -1)
			presenter.pendingAnnotation = presenter.annotationId >= 0
			selectedPosition = null
		} else {
			// Bundle.getInt returns 0 when the key is missing.
			selectedPosition = savedInstanceState.getInt(SAVED_SELECTED_ITEM)
			graphScale = savedInstanceState.getFloat(SAVED_GRAPH_SCALE)
		}
		// Applied in both cases, so a fresh start uses whatever graphScale currently holds.
		usageGraph.setScale(graphScale)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Any other host fails with an IllegalStateException that names the context's class.
		try {
			(context as HomeActivity).dailyUsageFragment = this
		} catch (e: ClassCastException) {
			throw IllegalStateException("Fragment can't attach to ${context.javaClass.simpleName}. Context type must be HomeActivity.", e)
		}
		(context as HomeComponentProvider).getHomeComponent().plus(DailyUsageFragmentsHolder(this, this)).inject(this)
		presenterHolder.presenter = presenter
	}

	override fun onClick(view: View) {
		// A smart meter with no register to read sends its own readings: the education screen says so
		// and leads back here.
		if (view.id == R.id.enter_a_reading_button && presenter.smartMeter && presenter.appState.currentProperty?.registers.orEmpty().all { it.isHidden }) {
			startActivity(Intent(activity, SmartMeterEducationActivity::class.java))
			return
		}
		if (view.id == R.id.enter_a_reading_button) {
			val consumerId = presenter.appState.getConsumerId()
			val fragment = presenter.fragment
			fragment.startActivity(Intent(fragment.activity, EnterMeterReadingActivity::class.java).putExtra("extra_consumer_id", consumerId))
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Registered before super.onCreate, as launchers must be registered before the fragment is
		// started. Only RESULT_OK is handled, and a missing extra is passed on as -1.
		annotationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
			if (result.resultCode == Activity.RESULT_OK) {
				val intent = result.data
				val annotationId = intent?.getIntExtra("extra_annotation_id", -1) ?: -1
				presenter.onAnnotationResult(annotationId)
			}
		}
		super.onCreate(savedInstanceState)

		annotationReceiver = object : BroadcastReceiver() {
			override fun onReceive(context: Context, intent: Intent) {
				when (intent.action) {
					"action_annotation_get_success" -> {
						// Called when we attempt to get an annotation successfully.
						val annotationCount = intent.getIntExtra("extra_annotation_count", 0).toFloat()
						presenter.updateAnnotations(presenter.appState.getProperty())
						val promptHelper = presenter.promptHelper
						val countKey = promptHelper.context.getString(R.string.pref_annotation_prompt_count)
						val timestampKey = promptHelper.context.getString(R.string.pref_annotation_prompt_timestamp)
						val preferences = promptHelper.preferences
						// Once the user has annotations, stop prompting them to add one
						if (preferences.getInt(countKey, 0) < 3 && annotationCount > 0f) {
							preferences.edit().putLong(timestampKey, System.currentTimeMillis()).putInt(countKey, 3).apply()
						}
					}
					"action_annotation_get_failure" -> {
						// Called when we attempt to get an annotation but fail.
						presenter.fragment.hideProgress()
						presenter.errorView.showLoadError()
					}
					"action_annotation_delete_success" -> {
						// Called when we attempt to delete an annotation successfully.
						val usage = usageAdapter.usages.getOrNull(usageGraph.centerBarPosition)
						if (usage != null) {
							presenter.selection.selectDate(usage.date)
						} else {
							presenter.selection.clear()
						}
						presenter.refresh(null)
					}
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The launcher is released once, and nulling it prevents a second unregister.
		annotationLauncher?.let {
			it.unregister()
			annotationLauncher = null
		}
	}

	override fun onDestroyView() {
		// Read before super, while usageGraph still belongs to the view that is being destroyed.
		graphScale = usageGraph.getScale()
		super.onDestroyView()
	}

	override fun onDetach() {
		super.onDetach()
		presenterHolder.presenter = null
	}

	override fun onPause() {
		super.onPause()
		val demoDialog = parentFragmentManager.findFragmentByTag("dialog_info") as DemoDialogFragment?
		demoDialog?.dismiss()
		// Pairs with the registration at the end of onResume.
		LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(annotationReceiver)
	}

	override fun onResume() {
		super.onResume()
		val hintShown = annotationHintView != null
		val landscape = deviceConfig.isLandscape()
		val position = selectedPosition
		presenter.landscape = landscape
		val selection = presenter.selection
		// Until the selection is ready, nothing else runs: no receiver is registered and no fetch
		// is made.
		if (!selection.isReady()) {
			return
		}
		if (landscape) {
			presenter.analytics.logEvent("Daily usage screen rotated to landscape")
		}
		val promptHelper = presenter.promptHelper
		val fragment = presenter.fragment
		if (!promptHelper.settings.isPromptDisabled()) {
			val promptContext = promptHelper.context
			val timestampKey = promptContext.getString(R.string.pref_annotation_prompt_timestamp)
			val countKey = promptContext.getString(R.string.pref_annotation_prompt_count)
			val preferences = promptHelper.preferences
			// The prompt is shown again after 10, 30 and 50 days, then no more
			var promptDue = true
			// With no stored timestamp, the prompt is due at once. Example: count 1, last shown 20
			// days ago, gives not due, and it becomes due after 30 days.
			if (preferences.contains(timestampKey)) {
				val lastShown = preferences.getLong(timestampKey, 0L)
				val count = preferences.getInt(countKey, 0)
				promptDue = (count == 0 && lastShown < System.currentTimeMillis() - 864000000L)
						|| (count == 1 && lastShown < System.currentTimeMillis() - 2592000000L)
						|| (count == 2 && lastShown < System.currentTimeMillis() - 4320000000L)
			}
			// The hint is placed below the add-annotation button inside annotationContainer.
			if (promptDue && !hintShown) {
				val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				params.addRule(RelativeLayout.BELOW, R.id.add_annotation_plus)
				val hintView = fragment.layoutInflater.inflate(R.layout.annotation_hint, fragment.annotationContainer, false)
				fragment.annotationHintView = hintView
				hintView.layoutParams = params
				fragment.annotationContainer.addView(hintView)
				hintView.setOnClickListener(HintClickListener(fragment, 1))
			}
		}
		val appState = presenter.appState
		val periods: PeriodList? = appState.getPeriodList()
		// Without a period list, the receiver is not registered and nothing is fetched.
		if (periods == null) {
			return
		}
		val property: Property? = appState.getProperty()
		val period: BillingPeriod? = periods.get(selection.getPeriodIndex())
		if (property != null) {
			presenter.smartMeter = property.isSmartMeter
		}
		val graphView = presenter.graphView
		if (property != null && period != null) {
			presenter.smartMeter = property.isSmartMeter
			val utilityType = property.utilityType
			// Only electricity and gas have colour schemes; any other utility type throws.
			val colourScheme = when (utilityType) {
				"electricity" -> ColourScheme.Electricity
				"gas" -> ColourScheme.Gas
				else -> throw IllegalStateException("Daily usage graph colours for type \"$utilityType\" are undefined.")
			}
			fragment.usageGraph.setXLabelHighlightColour(fragment.requireContext().resources.getColor(colourScheme.labelHighlightColourRes()))
			val adapter = fragment.usageAdapter
			adapter.colourScheme = colourScheme
			val unitLabel = presenter.unitLabels.labelFor(appState.getUnitType())
			fragment.usageGraph.setConfiguration(GraphConfigurationBuilder.forDailyUsage(fragment.requireContext(), fragment.fontManager, unitLabel))
			// When usages and annotations are both loaded, an empty presenter list triggers a
			// refresh with the restored position; otherwise the graph is shown and the bar for the
			// selected period is centred.
			if (property.dailyUsages != null && property.isAnnotationsLoaded) {
				fragment.hideProgress()
				val annotationsLoaded = property.isAnnotationsLoaded
				val usages = presenter.usages
				if (annotationsLoaded && usages.isEmpty()) {
					presenter.refresh(position)
				} else if (!usages.isEmpty()) {
					fragment.setGraphVisibility(presenter.smartMeter && !appState.staticGraphDisabled, presenter.canAddAnnotation())
					fragment.selectBarForPeriod(selection.getPeriodIndex())
				}
			} else {
				// With data not yet loaded, everything is cleared, the screen is locked to
				// portrait and the summary and background data are reset.
				if (fragment::presenter.isInitialized) {
					fragment.presenter.usages.clear()
				}
				if (fragment.viewCreated) {
					fragment.presenter.showDailyUsages(ArrayList(), false)
					adapter.usages = ArrayList()
					fragment.presenter.fragment.footerLabel.setText("")
				}
				fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				fragment.resetSummaryText()
				graphView.staticGraphAdapter.setData(null)
			}
		} else {
			// With no property or period, only the empty view is shown, and any annotation hint is
			// removed.
			fragment.hideProgress()
			fragment.emptyView.visibility = View.VISIBLE
			fragment.contentGroup.visibility = View.INVISIBLE
			fragment.backgroundGraph.visibility = View.INVISIBLE
			fragment.addAnnotationButton.visibility = View.INVISIBLE
			val hintView = fragment.annotationHintView
			if (hintView != null) {
				fragment.annotationContainer.removeView(hintView)
			}
		}
		// This runs on every path that reaches here, overriding the visibility set by
		// setGraphVisibility.
		val showBackgroundGraph = presenter.smartMeter && !appState.staticGraphDisabled
		graphView.backgroundGraph.visibility = if (showBackgroundGraph) View.VISIBLE else View.GONE
		val filter = IntentFilter()
		filter.addAction("action_annotation_get_success")
		filter.addAction("action_annotation_get_failure")
		filter.addAction("action_annotation_delete_success")
		LocalBroadcastManager.getInstance(fragment.activity!!).registerReceiver(fragment.annotationReceiver, filter)
		// The fetch runs on each resume that reaches this point, even when property is null.
		presenter.fetchDailyUsage(property, periods, false)
		if (presenter.canAddAnnotation()) {
			fragment.addAnnotationButton.visibility = View.VISIBLE
		} else {
			fragment.addAnnotationButton.visibility = View.INVISIBLE
			val hintView = fragment.annotationHintView
			if (hintView != null) {
				fragment.annotationContainer.removeView(hintView)
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Read back in onActivityCreated as selectedPosition and graphScale.
		outState.putInt(SAVED_SELECTED_ITEM, usageGraph.centerBarPosition)
		outState.putFloat(SAVED_GRAPH_SCALE, usageGraph.getScale())
	}

	override fun onStart() {
		super.onStart()
		// These callbacks are swapped for no-ops in onStop, so bar clicks and centre changes reach
		// the fragment only while it is started.
		usageAdapter.onBarClicked = BarClickHandler(this)
		usageGraph.setOnNewCenterBar(CenterBarListener(this))
		presenter.eventBus.register(presenter)
	}

	override fun onStop() {
		super.onStop()
		usageAdapter.onBarClicked = { }
		usageGraph.setOnNewCenterBar(NoOpCenterBarListener())
		presenter.eventBus.unregister(presenter)
		// Each interactor's disposables are disposed only if they are not already disposed.
		if (!presenter.usageInteractor.disposables.isDisposed()) {
			presenter.usageInteractor.disposables.dispose()
		}
		if (!presenter.accountStateInteractor.disposables.isDisposed()) {
			presenter.accountStateInteractor.disposables.dispose()
		}
		if (!presenter.deleteInteractor.disposables.isDisposed()) {
			presenter.deleteInteractor.disposables.dispose()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// onResume checks this flag before it clears the graph data.
		viewCreated = true
		contentGroup = view.findViewById(R.id.content_group)
		annotationContainer = view.findViewById(R.id.annotation_container)
		loadingView = view.findViewById(R.id.progress_loading_view)
		emptyView = view.findViewById(R.id.daily_usage_empty_container)
		footerLabel = view.findViewById(R.id.period_footer)
		placeholderText = view.findViewById(R.id.empty_placeholder)
		usageGraph = view.findViewById(R.id.usage_graph)
		usageGraph.setAdapter(usageAdapter)
		view.findViewById<View>(R.id.enter_a_reading_button).setOnClickListener(this)
		backgroundGraph = view.findViewById(R.id.graph_background)
		backgroundGraph.setConfiguration(GraphConfigurationBuilder.forBackground(requireContext(), fontManager))
		backgroundGraph.setAdapter(staticGraphAdapter)
		backgroundGraph.setBackground(layoutInflater.inflate(R.layout.daily_usage_background_grid, backgroundGraph, false))
		// Landscape uses the normal x-axis labels and portrait uses the compact ones.
		if (deviceConfig.isLandscape()) {
			backgroundGraph.setXLabels(layoutInflater.inflate(R.layout.daily_usage_x_labels_normal, backgroundGraph, false))
		} else {
			backgroundGraph.setXLabels(layoutInflater.inflate(R.layout.daily_usage_x_labels_compact, backgroundGraph, false))
		}
		progressView = view.findViewById(R.id.include_progress_layout)
		primaryLabel = view.findViewById(R.id.summary_period)
		secondaryLabel = view.findViewById(R.id.summary_amount)
		addAnnotationButton = view.findViewById(R.id.add_annotation_plus)
		addAnnotationButton.setOnClickListener(FragmentActionListener(this, 1))

		// The refresh layout must implement LifecycleObserver; otherwise the cast throws.
		lifecycle.addObserver(view.findViewById<View>(R.id.refreshLayout) as LifecycleObserver)
	}

	companion object {
		private const val SAVED_SELECTED_ITEM: String = "state_selected_position"
		private const val SAVED_GRAPH_SCALE: String = "state_daily_usage_graph_scale"
	}
}
