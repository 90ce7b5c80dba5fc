/*
 * Shows an account's timeline as a scrolling list, with its collaborators (presenter, adapter,
 * trackers) injected by a component built in onAttach, so none of them can be used before attach.
 * onViewCreated builds the list with a pinned header and a footer spinner, and onActivityCreated
 * starts the account request through the presenter. onScroll asks for the next page near the end
 * of the list and records unread notification events the first time they come into view; onPause
 * submits those ids. onStop and onDestroy unsubscribe the presenter's interactor subscriptions,
 * and onDestroy also deletes the cached invoices directory.
 */
package nz.co.alvorio.android.ui.timeline

import analytics.AnalyticsTracker

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.Button
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import app.timeline.ShopButtonListener

import com.foound.widget.AmazingListView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import notifications.NotificationReadTracker

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.TimeLineEvent
import nz.co.alvorio.android.presenter.TimelinePresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.VisibleItemTracker
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.util.PaddingInsetsListener

import timeline.TimelineModule

import timelinelisteners.RetryClickListener

class TimelineFragment : BaseFragment(), AbsListView.OnScrollListener {
    /**
     * These lateinit fields are filled by the inject call in onAttach; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TimelinePresenter
    lateinit var screenTracker: AnalyticsTracker
    lateinit var tracker: AnalyticsTracker
    lateinit var notificationTracker: NotificationReadTracker
    lateinit var fontManager: FontManager
    lateinit var adapter: TimelineAdapter
    lateinit var listener: TimelineListener

    override fun getLayoutId(): Int =
        R.layout.fragment_timeline_new

    /**
     * Null until onViewCreated assigns the list found in the layout.
     */
    @JvmField var listView: AmazingListView? = null
    lateinit var footerView: View
    lateinit var emptyView: View
    lateinit var retryButton: Button
    lateinit var visibleItemTracker: VisibleItemTracker
    lateinit var shopperBanner: View
    /**
     * The English locale fixes month names and AM/PM text whatever the device locale is, e.g.
     * "3:05 PM" and "7 Mar 2021".
     */
    @JvmField val eventFormatter = SimpleDateFormat("h:mm a", Locale.ENGLISH)
    @JvmField val dateFormatter = SimpleDateFormat("d MMM yyyy", Locale.ENGLISH)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val contextParam = context
        try {
            // The host activity must implement TimelineListener; otherwise the cast failure is
            // rethrown with a message naming the context and the required interface.
            listener = contextParam as TimelineListener
        } catch (e: ClassCastException) {
            throw ClassCastException(contextParam.toString() + " must implement " + TimelineListener::class.java.simpleName)
        }

        // Needs the "arg_account_number" argument, because arguments!! throws when the fragment
        // has no arguments bundle; the number goes into TimelineModule, whose component injects
        // this fragment's lateinit fields.
        val accountNumber = arguments!!.getString("arg_account_number")
        (contextParam.applicationContext as AlvorioApplication).component
            .timelineComponent(TimelineModule(this, accountNumber))
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true

        val layoutInflater = LayoutInflater.from(activity)
        footerView = layoutInflater.inflate(R.layout.footer_load, listView, false)
        val list = view.findViewById<AmazingListView>(R.id.list)
        listView = list
        visibleItemTracker = VisibleItemTracker(list)
        // The billing-period header stays pinned at the top of the list while rows scroll beneath
        // it.
        list.setPinnedHeaderView(layoutInflater.inflate(R.layout.view_header_billing_period, list, false))
        list.addFooterView(footerView)
        emptyView = view.findViewById(R.id.empty)
        shopperBanner = view.findViewById(R.id.shopper_banner)
        shopperBanner.setOnClickListener(ShopButtonListener(this))
        retryButton = view.findViewById(R.id.retry)
        retryButton.setOnClickListener(RetryClickListener(this))

        // Handle the system window insets.
        val root = view.findViewById<View>(R.id.root)
        ViewCompat.setOnApplyWindowInsetsListener(root, PaddingInsetsListener(true))

        val spinner = footerView.findViewById<ProgressBar>(R.id.spinner)
        // MULTIPLY blends the spinner drawable with the blue colour to tint it.
        spinner.indeterminateDrawable.setColorFilter(ContextCompat.getColor(view.context, R.color.blue_60), PorterDuff.Mode.MULTIPLY)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val presenter = presenter
        // The footer is made visible before the account request starts, so its spinner shows while
        // data loads.
        presenter.fragment.footerView.visibility = View.VISIBLE
        // Starts the account fetch for the presenter's account id, with the presenter passed as
        // the receiver of the result.
        presenter.accountInteractor.execute(presenter.accountId, presenter, null)
    }

    override fun onStart() {
        super.onStart()
        screenTracker.trackScreen("Timeline")
    }

    override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {
        adapter.onScrollStateChanged(absListView, scrollState)
    }

    override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        adapter.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount)

        // Load the next page once the end of the list is reached
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            val presenter = presenter
            // onScroll fires many times per gesture, so the ready and loading flags keep a second
            // page request from starting while one is in flight.
            if (presenter.ready && !presenter.loading) {
                presenter.loadTimeline()
            }
        }

        // Collect notification events that become visible for the first time
        val tracker = visibleItemTracker
        val list = tracker.listView
        val firstVisiblePosition = list.firstVisiblePosition
        val lastVisiblePosition = list.lastVisiblePosition
        // The seen-set work runs only when the visible window has moved, so repeated callbacks at
        // the same positions cost nothing.
        if (tracker.firstVisiblePosition != firstVisiblePosition || tracker.lastVisiblePosition != lastVisiblePosition) {
            tracker.firstVisiblePosition = firstVisiblePosition
            tracker.lastVisiblePosition = lastVisiblePosition
            val visiblePositions = tracker.visiblePositions
            visiblePositions.clear()
            visiblePositions.addAll(firstVisiblePosition..lastVisiblePosition)
            val seenPositions = tracker.seenPositions
            // Event rows visible now but never seen before (header and footer rows are skipped). For example, seen 0..5 and visible 4..9
            // gives 6..9. Each position is handled at most once per tracker.
            val newPositions = (visiblePositions - seenPositions).filter { it - list.headerViewsCount in adapter.events.indices }
            if (newPositions.isNotEmpty()) {
                seenPositions.addAll(newPositions)
                for (position in newPositions) {
                    // List positions include header rows, so the header count is subtracted to get
                    // the event index; with one header, list position 3 is events[2].
                    val event = adapter.events[position - list.headerViewsCount]
                    if ("notification_events" == event.type && !event.isRead) {
                        // Only unread events of type "notification_events" are queued, and their
                        // ids stay in the tracker until onPause submits them.
                        notificationTracker.readNotificationIds.add(event.id)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Read notifications collected while scrolling are sent for this screen's account each
        // time the fragment pauses.
        notificationTracker.submitReadNotifications(arguments!!.getString("arg_account_number"))
    }

    override fun onStop() {
        super.onStop()
        val invoiceInteractor = presenter.invoiceInteractor
        // The isUnsubscribed check means the subscription is only unsubscribed if it is still
        // active.
        if (!invoiceInteractor.subscription.isUnsubscribed) {
            invoiceInteractor.subscription.unsubscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val presenter = presenter
        val getAccountInteractor = presenter.accountInteractor
        if (!getAccountInteractor.subscription.isUnsubscribed) {
            getAccountInteractor.subscription.unsubscribe()
        }
        val timelineInteractor = presenter.timelineInteractor
        if (!timelineInteractor.subscription.isUnsubscribed) {
            timelineInteractor.subscription.unsubscribe()
        }
        val cacheDir = presenter.fragment.activity!!.cacheDir
        // Removes the "invoices" folder under the activity's cache directory together with
        // everything inside it.
        File(cacheDir, "invoices/").deleteRecursively()
    }

    interface TimelineListener {
        fun onInvoiceSelected(invoiceId: String)
    }

    /**
     * Clears the loading flag of the first event with this transaction id and redraws the list; if
     * no event matches or its flag is already off, nothing changes and no redraw happens.
     */
    fun clearLoading(txnId: Int) {
        var event: TimeLineEvent? = null

        for (timelineEvent in adapter.events) {
            if (timelineEvent.txnId == txnId) {
                event = timelineEvent
                break
            }
        }

        if (event != null && event.isLoading) {
            event.isLoading = false
            adapter.notifyDataSetChanged()
        }
    }
}
