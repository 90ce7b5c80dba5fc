/*
 * Renders a mini statement from one ProductsUsedP4 value into the presenter's view bindings.
 * onNext first decides between content and the current or past no-data view. It then binds
 * products and concessions, shows the total, checks totals against the billing period and the API,
 * and fills the savings and credits lines. Every binding access is null-safe, so with no binding
 * only the mismatch checks and hideLoading have effect. onError shows only the error view, and
 * both paths hide the loading indicator.
 */
package nz.co.alvorio.android.interactor

import android.view.View
import kotlin.math.roundToInt
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.Formatting
import nz.co.alvorio.android.model.ministatement.ProductsUsedP4
import nz.co.alvorio.android.presenter.MiniStatementPresenter
import rx.Observer

/**
 * Accepts Any? so it can subscribe to untyped streams. A value that is not ProductsUsedP4 throws
 * ClassCastException at the cast in onNext.
 */
class MiniStatementSubscriber(val presenter: MiniStatementPresenter) : Observer<Any?> {
    override fun onNext(value: Any?) {
        val returnedProductsUsed = value as ProductsUsedP4

        val powerStatementProducts = returnedProductsUsed.retrieveAllProducts()
        val statementConcessionAdjustments = returnedProductsUsed.creditsAndRebates

        val view = presenter.view
        // A null or empty product list counts as no data. Which no-data view appears then depends
        // on whether the billing period is current.
        if (!powerStatementProducts.isNullOrEmpty()) {
            //When we have mini statement data.
            view.binding?.bindings?.let {
                it.noDataPast.visibility = View.INVISIBLE
                it.error.visibility = View.INVISIBLE
                it.noDataCurrent.visibility = View.INVISIBLE
                it.content.visibility = View.VISIBLE
            }


            // Current and past periods differ only in the header string bound into products.
            if (presenter.billingPeriod.isCurrent) {
                view.binding?.bindings?.let {
                    val header = view.getString(R.string.powerCurrentStatementPowerProductsUsedHeader)
                    it.products.bindProducts(header, powerStatementProducts)
                    it.products.visibility = View.VISIBLE
                }
            } else {
                view.binding?.bindings?.let {
                    val  header = view.getString(R.string.powerLastStatementPowerProductsUsedHeader)
                    it.products.bindProducts(header, powerStatementProducts)
                    it.products.visibility = View.VISIBLE
                }
            }


        } else {
            //There is no mini statement data
            if (presenter.billingPeriod.isCurrent) {
                view.binding?.bindings?.let {
                    it.noDataPast.visibility = View.INVISIBLE
                    it.error.visibility = View.INVISIBLE
                    it.content.visibility = View.INVISIBLE
                    it.noDataCurrent.visibility = View.VISIBLE
                }
            } else {
                view.binding?.bindings?.let {
                    it.error.visibility = View.INVISIBLE
                    it.content.visibility = View.INVISIBLE
                    it.noDataCurrent.visibility = View.INVISIBLE
                    it.noDataPast.visibility = View.VISIBLE
                }
            }
        }
        // Concessions are bound whether or not there are products, so they can show alongside either
        // no-data view.
        if (!statementConcessionAdjustments.isNullOrEmpty()) {
            // Only this exact billing type string picks the engaged pricing concessions header.
            // Every other type, including null, gets the general one.
            if (presenter.billingPeriod.billingType == "engaged_pricing_3") {
                view.binding?.bindings?.let {
                    val header = view.getString(R.string.powerCurrentStatementEngagedPricingConcessionsHeader)
                    it.concessions.bindProducts(header, statementConcessionAdjustments)
                    it.concessions.visibility = View.VISIBLE
                }
            } else {
                view.binding?.bindings?.let {
                    val header = view.getString(R.string.powerCurrentStatementConcessionsHeader)
                    it.concessions.bindProducts(header, statementConcessionAdjustments)
                    it.concessions.visibility = View.VISIBLE
                }
            }
        } else {
            // GONE also gives up the concessions' layout space, unlike the INVISIBLE used for the other views.
            view.binding?.bindings?.concessions?.visibility = View.GONE
        }


        // totalCost is summed locally from product and concession prices. For example, products
        // 10.50 and 20.25 with a concession of -5.00 give 25.75.
        val totalCostFromApi = returnedProductsUsed.totalCost
        var totalCost = 0f

        for (product in powerStatementProducts) totalCost += product.price
        for (concession in statementConcessionAdjustments) totalCost += concession.price
        // A zero API total falls back to the local sum. Any other API value, even a negative one,
        // is shown as it is.
        val displayedTotal = if (totalCostFromApi == 0f) totalCost else totalCostFromApi
        view.binding?.bindings?.let {
            it.total.text = Formatting.numberFormat.format(displayedTotal.toDouble())
        }

        //Check the calculation mismatch
        val billingPeriod = presenter.billingPeriod
        val summaryTotalValue = billingPeriod.totalValue
        val calculatedTotal = totalCost
        // Rounds the absolute difference to cents. For example, a calculated 25.75 against a
        // summary of 25.80 gives 0.05.
        val diff = Math.abs((calculatedTotal - summaryTotalValue) * 100).roundToInt() / 100f


        // Only closed periods are checked, and a rounded gap of more than 0.02 raises a mismatch.
        // So the 0.05 example is flagged, and 0.02 is not.
        if (billingPeriod.isClosed && diff > 2f / 100) {
            view.showMismatch("Statement mismatch", billingPeriod.dateString)
        }
        //Also compare the calculated total cost with the total cost from the mini statement api
        val diff1 = Math.abs((calculatedTotal - totalCostFromApi) * 100).roundToInt() / 100f

        if (billingPeriod.isClosed) {
            // The threshold here is 0.01 inclusive. With an API total of 0, diff1 is the rounded
            // calculated total, so a closed period with any local total of 0.01 or more is
            // flagged.
            if (diff1 >= 1f / 100) {
                val message = String.format("Calculation mismatch of totalCost=%f, totalCostFromApi=%f, diff=%f", calculatedTotal, totalCostFromApi, diff1)
                view.showMismatch("Statement calculation mismatch", "${billingPeriod.dateString} $message")
            }
        }

        val savingsPrice = returnedProductsUsed.totalSavingsPrice


        // Savings of zero or less hide the savings line.
        if (savingsPrice > 0f) {

            // The account's powerCopy fills a second placeholder in the savings text, after the
            // formatted amount.
            val powerCopy = presenter.applicationState.selectedAccount.powerCopy
            val formattedTotal = Formatting.numberFormat.format(savingsPrice.toDouble())

            view.binding?.bindings?.let { binding ->
                binding.savings.apply {
                    setFormattedText(R.string.powerOverviewSavingsText, formattedTotal, powerCopy)
                    visibility = View.VISIBLE
                }
            }

        } else {
            view.binding?.bindings?.savings?.visibility = View.GONE
        }


        val credits = returnedProductsUsed.usageRebateTotal
        val rebates = returnedProductsUsed.concessionTotal
        val earnings = returnedProductsUsed.feedInTotal


        // The credits header and text appear only when at least one of the usage rebate,
        // concession or feed-in totals is positive. Otherwise credits turns INVISIBLE and keeps
        // its space.
        if (credits > 0f || rebates > 0f || earnings > 0f) {
            view.binding?.bindings?.creditsHeader?.setText(R.string.powerShortCreditsHeader)
            // credits is emptied first, so a second onNext replaces the credit text instead of extending it.
            view.binding?.bindings?.credits?.text = ""
            view.binding?.bindings?.credits?.visibility = View.VISIBLE

            // The usage rebate text is appended first, so it comes before any rebate or earnings
            // text.
            if (credits > 0f) {
                view.binding?.bindings?.let { binding ->
                    val name = view.getString(R.string.powerUsageRebateTitle)
                    val start = view.getString(R.string.powerShortCreditText, name, Formatting.numberFormat.format(credits.toDouble()))
                    binding.credits.append(start)
                }
            }

            // When both rebates and earnings are positive, one combined string is appended instead
            // of two separate ones.
            if (rebates > 0f && earnings > 0f) {
                view.binding?.bindings?.let { binding ->
                    val start = view.getString(R.string.powerShortCreditsRebateEarningsText, Formatting.numberFormat.format(rebates.toDouble()), Formatting.numberFormat.format(earnings.toDouble()))
                    binding.credits.append(start)
                }
            } else if (rebates > 0f) {
                view.binding?.bindings?.let { binding ->
                    val start = view.getString(R.string.powerShortCreditsRebateText, Formatting.numberFormat.format(rebates.toDouble()))
                    binding.credits.append(start)
                }
            } else if (earnings > 0f) {
                view.binding?.bindings?.let { binding ->
                    val start = view.getString(R.string.powerShortCreditsEarningsText, Formatting.numberFormat.format(earnings.toDouble()))
                    binding.credits.append(start)
                }
            }
        } else {
            view.binding?.bindings?.credits?.visibility = View.INVISIBLE
        }

        // Runs after all binding, so the loading indicator stays up until the view is filled.
        view.hideLoading()
    }

    /**
     * Leaves error as the only visible one of noDataPast, noDataCurrent, content and error.
     */
    override fun onError(e: Throwable) {
        val view = presenter.view
        view.hideLoading()

        view.binding?.bindings?.let {
            it.noDataPast.visibility = View.INVISIBLE
            it.noDataCurrent.visibility = View.INVISIBLE
            it.content.visibility = View.INVISIBLE
            it.error.visibility = View.VISIBLE
        }


    }

    override fun onCompleted() {
        // NO OP
    }
}
