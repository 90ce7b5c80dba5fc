/*
 * A payment plan's adjustment: an optional recommended amount, the allowed minimum and maximum,
 * and the labels shown while payments are changed.
 */
package nz.co.alvorio.android.model

class PaymentPlan(val adjustment: Adjustment)

class Adjustment(
    val recommendedPaymentAmount: Double?,
    val minimumAdjustmentAmount: Double,
    val maximumAdjustmentAmount: Double,
    val adjustmentStrings: AdjustmentStrings
)

class AdjustmentStrings(
    val newPaymentsLabel: String?,
    val confirmCustomAmountButton: String?,
    val changeEffectiveFromLabel: String?,
    val confirmTitle: String?,
    val confirmBody: String?
)
