/*
 * Lists selectable payment dates in a RecyclerView and lets the user pick one or leave. onCreate
 * builds the view binding, injects the presenter through a module that holds this activity, and
 * attaches the adapter. onResume then shows the progress bar and asks the presenter's interactor
 * to load dates, and onPause cancels requests. A tapped row is marked LOADING and handed to the
 * presenter's updater, and updateSelectedItem keeps the adapter's selectedIndex and state in step.
 * Done and back both finish the screen, first invalidating cached data and refreshing when the
 * presenter reports a change.
 */
package nz.co.alvorio.android.ui.changepayment

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.ChangePaymentDateBinding
import app.binding.ToolbarBinding

import di.ChangePaymentDateModule

import javax.inject.Inject

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.presenter.ChangePaymentDatePresenter
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.contactus.ContactUsActivity
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.util.EdgeToEdgeListener
import nz.co.alvorio.android.util.PaddingInsetsListener

class ChangePaymentDateActivity : BaseActivity() {
    /**
     * Set by the injector in onCreate, which runs before onResume, onPause and the menu and back
     * callbacks that read it.
     */
    @Inject
    lateinit var presenter: ChangePaymentDatePresenter
    /**
     * Null until onCreate finds all three views. The presenter reaches it through its activity,
     * and the null-safe lets below skip view updates while it is unset.
     */
    var binding: ChangePaymentDateBinding? = null
    /**
     * Built when the activity is constructed, before injection, so the callbacks read presenter
     * only when invoked, not here. The lambdas below replace the no-op objects assigned first.
     */
    val adapter = ChangePaymentDateAdapter().apply {
        state = DateItemState.NONE
        selectedIndex = -1
        dates = emptyList()
        onDateItemChanged = DateItemChangedNoOp
        onContactUsLinkClicked = ContactUsLinkClickedNoOp
        // Ignores a tap on the row the presenter already has selected, and on an index outside
        // paymentDates, where getOrNull gives null. For example, with three dates and row 1
        // selected, tapping 1 or 5 does nothing. Tapping 2 marks row 2 LOADING and asks the
        // updater to change to that date, passing the presenter along.
        onDateItemChanged = { index ->
            val datePresenter = this@ChangePaymentDateActivity.presenter
            if (index != datePresenter.selectedIndex) {
                val date = datePresenter.paymentDates.getOrNull(index)
                if (date != null) {
                    datePresenter.activity.updateSelectedItem(index, DateItemState.LOADING)
                    datePresenter.paymentDateUpdater.changePaymentDate(datePresenter, date)
                }
            }
        }
        // Starts ContactUsActivity using the presenter's activity as the context.
        onContactUsLinkClicked = {
            val context = this@ChangePaymentDateActivity.presenter.activity
            context.startActivity(Intent(context, ContactUsActivity::class.java))
        }
    }

    /**
     * Only request code 0 with RESULT_OK reloads. It cancels pending requests, then repeats the
     * show-progress, load and track steps of onResume. Every result is still passed on to the base
     * class.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.cancelRequests()
            val datePresenter = presenter
            datePresenter.activity.binding?.let {
                it.recyclerView.visibility = View.GONE
                it.progressBar.visibility = View.VISIBLE
            }
            datePresenter.paymentDatesInteractor.loadPaymentDates(datePresenter)
            datePresenter.tracker.trackScreen("Change Payment Date")
        }
        super.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each lookup first sets id to the id it is about to look for. If any view is missing, the
     * exception names that id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the ConstraintLayout root becomes the content view only after
        // every required child is found.
        val view = layoutInflater.inflate(R.layout.change_payment_date_view, null, false)
        var id = R.id.toolbar
        ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)?.let { toolbar ->
            val toolbarBinding = ToolbarBinding(toolbar)
            id = R.id.progressBar
            ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)?.let { progressBar ->
                id = R.id.recyclerView
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)?.let { recyclerView ->
                    val constraintLayout = view as ConstraintLayout
                    binding = ChangePaymentDateBinding(
                        constraintLayout,
                        toolbarBinding,
                        progressBar,
                        recyclerView
                    )
                    // The binding is assigned before injection and before any presenter call,
                    // because the presenter reaches the views through activity.binding. The module
                    // receives this activity, so presenter.activity refers back here.
                    setContentView(constraintLayout)
                    (applicationContext as AlvorioApplication).component
                        .createChangePaymentDateInjector(ChangePaymentDateModule().apply { this.activity = this@ChangePaymentDateActivity }).inject(this)

                    setSupportActionBar(binding!!.toolbar.root)
                    setTitle(R.string.navigation_change_payment_date)

                    ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar.root, EdgeToEdgeListener(true))

                    with(binding!!.recyclerView) {
                        layoutManager = LinearLayoutManager(context)
                        adapter = this@ChangePaymentDateActivity.adapter
                    }
                    ViewCompat.setOnApplyWindowInsetsListener(binding!!.recyclerView, PaddingInsetsListener(true))
                    // Returning here skips the throw below, which is reached only when one of the
                    // three lookups returns null.
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun onResume() {
        super.onResume()
        val isFinishing = isFinishing
        // Skips the load when the activity is already finishing, so a closing screen neither
        // starts a request nor toggles its views.
        if (isFinishing.not()) {
            val datePresenter = presenter
            // Hides the list and shows the progress bar before loading; the binding is reached
            // null-safely through the presenter's activity.
            datePresenter.activity.binding?.let {
                it.recyclerView.visibility = View.GONE
                it.progressBar.visibility = View.VISIBLE
            }
            datePresenter.paymentDatesInteractor.loadPaymentDates(datePresenter)
            datePresenter.tracker.trackScreen("Change Payment Date")
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the load started in onResume: each pause cancels the presenter's requests,
        // and each resume starts a fresh load.
        presenter.cancelRequests()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates menu_payment_date; an item with id action_done is handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_payment_date, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Done: when the presenter reports dataChanged, it shows LoadingDialog, invalidates the
        // customer, period, product and undelivered-alert data in the data provider, and calls
        // refreshData. Without a change it only finishes. Returns true to consume the item.
        R.id.action_done -> {
            val datePresenter = presenter
            val activity = datePresenter.activity
            if (datePresenter.dataChanged) {
                LoadingDialog.show(activity, false, null, 0)
                activity.dataProvider.invalidate(
                    DataProvider.DataType.CUSTOMER_DATA,
                    DataProvider.DataType.PERIOD_DATA,
                    DataProvider.DataType.PRODUCT_DATA,
                    DataProvider.DataType.UNDELIVERED_ALERT_DATA
                )
                activity.refreshData()
            }
            activity.finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Takes the same steps as Done instead of the default back handling: invalidate and refresh
     * only if dataChanged, then always finish. super.onBackPressed is not called.
     */
    override fun onBackPressed() {
        val datePresenter = presenter
        val activity = datePresenter.activity
        if (datePresenter.dataChanged) {
            LoadingDialog.show(activity, false, null, 0)
            activity.dataProvider.invalidate(
                DataProvider.DataType.CUSTOMER_DATA,
                DataProvider.DataType.PERIOD_DATA,
                DataProvider.DataType.PRODUCT_DATA,
                DataProvider.DataType.UNDELIVERED_ALERT_DATA
            )
            activity.refreshData()
        }
        activity.finish()
    }

    /**
     * Runs the base exit handling, then closes this screen.
     */
    override fun onExit() {
        super.onExit()
        finish()
    }

    /**
     * Moves the selection to position with the given state and notifies both the previous and the
     * new row, so each rebinds. For example, moving from 1 to 3 with LOADING refreshes rows 1 and
     * 3. When position equals the old index, the same row is notified twice.
     */
    fun updateSelectedItem(position: Int, state: DateItemState) {
        val oldIndex = adapter.selectedIndex
        adapter.selectedIndex = position
        adapter.state = state
        adapter.notifyItemRangeChanged(oldIndex, 1, null)
        adapter.notifyItemRangeChanged(adapter.selectedIndex, 1, null)
    }
}
