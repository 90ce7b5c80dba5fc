/*
 * Drives the change-payment-date screen. Loaded dates fill the activity's adapter and mark the
 * current date as selected. An update result moves the selection, or on failure keeps it and shows
 * a retry dialog. selectedIndex is an index into paymentDates and is shared by both flows.
 * dataChanged records that at least one update succeeded. cancelRequests stops both interactors'
 * subscriptions.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.app.AlertDialog
import android.view.View
import crashreporting.CrashReporter
import java.util.Date
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.ChangePaymentDateInteractor
import nz.co.alvorio.android.interactor.PaymentDatesInteractor
import nz.co.alvorio.android.model.PaymentDates
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.changepayment.ChangePaymentDateActivity
import nz.co.alvorio.android.ui.changepayment.DateItemState

class ChangePaymentDatePresenter(
  val activity: ChangePaymentDateActivity,
  val paymentDatesInteractor: PaymentDatesInteractor,
  val paymentDateUpdater: ChangePaymentDateInteractor,
  val tracker: AnalyticsTracker,
  private val crashReporting: CrashReporter
) : PaymentDatesInteractor.PaymentDatesListener, ChangePaymentDateInteractor.ChangePaymentDateCallback {

  /**
   * Empty until onPaymentDates runs, so an update handled before that gives an index of -1.
   */
  var paymentDates: List<Date> = listOf()
  /**
   * -1 means nothing is selected; indexOf also returns -1 when a date is not in the list.
   */
  var selectedIndex = -1
  var dataChanged: Boolean = false

  override fun onPaymentDatesError(error: Throwable) = activity.showError(AbstractServiceError.from(error))

  override fun onPaymentDates(paymentDates: PaymentDates) {
    // Splits PaymentDates into the current date and the list of choices, in that order.
    val (current, dates) = paymentDates
    this.paymentDates = dates
    selectedIndex = dates.indexOf(current)

    activity.adapter.dates = dates
    activity.adapter.notifyDataSetChanged()
    activity.updateSelectedItem(selectedIndex, DateItemState.SELECTED)

    activity.binding?.let {
      it.loadingView.visibility = View.GONE
      it.contentView.visibility = View.VISIBLE
    }
  }

  override fun onPaymentDateUpdated(updatedPaymentDate: Date) {
    // Looks up the date by value in the stored list; a date not in that list gives -1.
    selectedIndex = paymentDates.indexOf(updatedPaymentDate)
    dataChanged = true
    activity.updateSelectedItem(selectedIndex, DateItemState.SELECTED)
    tracker.trackAction("Successfully changed payment date", "Successfully changed payment date")
  }

  override fun onPaymentDateUpdateFailed(error: Throwable) {
    // Marks the last successful selection again, because the failed update left selectedIndex
    // unchanged.
    activity.updateSelectedItem(selectedIndex, DateItemState.SELECTED)

    AlertDialog.Builder(activity, R.style.ShopperAlertDialogTheme)
      .setTitle("Uh oh.")
      .setMessage("Something went wrong and we couldn't update your next payment date.")
      .setPositiveButton("Try again") { dialog, _ ->
        dialog.dismiss()
      }
      .create()
      .show()

    crashReporting.report(error)

    tracker.trackAction("Failed to change payment date", "Failed to change payment date")
  }

  fun cancelRequests() {
    // Each subscription is unsubscribed only while it is still active, so a repeated call changes
    // nothing.
    paymentDatesInteractor.run { if (!subscription.isUnsubscribed()) subscription.unsubscribe() }
    paymentDateUpdater.run { if (!subscription.isUnsubscribed()) subscription.unsubscribe() }
  }
}
