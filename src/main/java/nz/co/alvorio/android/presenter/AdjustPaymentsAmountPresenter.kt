/*
 * Fills the amount-adjustment screen when a summary arrives, setting a slider bounded by the
 * plan's minimum and maximum, currency labels, button and label text from the server, and the
 * chosen amount. The presenter keeps the user's chosen amount across reloads and takes the
 * recommendation only the first time. A failed load is reported and the fragment gets NaN as its
 * amount.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.Formatting
import nz.co.alvorio.android.interactor.InteractorCallContext
import nz.co.alvorio.android.interactor.SummaryInteractor
import nz.co.alvorio.android.model.AdjustmentStrings
import nz.co.alvorio.android.model.Summary
import nz.co.alvorio.android.ui.adjustpayments.ChoosePaymentsAmountFragment
import sliderlisteners.AmountSliderListener

class AdjustPaymentsAmountPresenter(
  val fragment: ChoosePaymentsAmountFragment,
  val state: AppState,
  val crashReporting: CrashReporter,
  val adjustmentInteractor: SummaryInteractor?,
  val analytics: AnalyticsTracker
) : SummaryInteractor.SummaryCallback {

  /**
   * NaN means nothing has been chosen yet. onSummaryLoaded replaces it with the recommended amount
   * only while it is still NaN, so a later reload keeps the user's value.
   */
  var chosenAmount = Float.NaN

  /**
   * Stays null until a summary with a recommended amount has loaded, then holds that adjustment's
   * strings.
   */
  var adjustmentStrings: AdjustmentStrings? = null

  override fun onSummaryLoaded(summary: Summary, context: InteractorCallContext) {
    val adjustment = summary.paymentPlan.adjustment

    // With no recommended amount, nothing on screen changes and chosenAmount keeps its value.
    adjustment.recommendedPaymentAmount?.let { recommendedAmount ->
      val recommended = recommendedAmount.toDouble()
      if (chosenAmount.isNaN()) {
        chosenAmount = recommended.toFloat()
      }

      val minimum = adjustment.minimumAdjustmentAmount.toFloat()
      val maximum = adjustment.maximumAdjustmentAmount.toFloat()

      // Read after seeding: a recommendation of 120 with no earlier choice gives 120, while an
      // earlier choice of 90 stays 90.
      val current = chosenAmount

      // Generate slider.
      fragment.binding?.slider?.run {
        // Whole-unit steps match the no-decimal currency format used for every label.
        stepSize = 1f
        valueTo = maximum
        valueFrom = minimum
        value = current
        // Clearing first means repeated loads don't stack listeners, so each change reaches one
        // AmountSliderListener.
        clearOnChangeListeners()
        addOnChangeListener(AmountSliderListener(fragment))
      }
      fragment.binding?.minLabel?.text = Formatting.FORMAT_CURRENCY_NODP.format(minimum)
      fragment.binding?.maxLabel?.text = Formatting.FORMAT_CURRENCY_NODP.format(maximum)

      val adjustmentStrings = adjustment.adjustmentStrings
      this@AdjustPaymentsAmountPresenter.adjustmentStrings = adjustmentStrings

      fragment.binding?.newPaymentsLabel?.text = adjustmentStrings.newPaymentsLabel
      fragment.binding?.confirmButton?.text = adjustmentStrings.confirmCustomAmountButton

      // Shows chosenAmount, which may be a kept earlier choice rather than the new recommendation.
      fragment.showChosenAmount(Formatting.FORMAT_CURRENCY_NODP.format(chosenAmount))
      fragment.binding?.effectiveFromLabel?.text = adjustmentStrings.changeEffectiveFromLabel
    }
  }
  override fun onSummaryError(e: Throwable) {
    crashReporting.report(e)
    fragment.setAmount(Double.NaN)
  }
}
