package nz.co.alvorio.android.model

import java.util.Date

class BillingPeriod {
    var periodId = 0
    var startDate: Date? = null
    var endDate: Date? = null
    var isCurrent = false
    var isClosed = false
    var utilityCost = 0f
    var coveredUtilityCost = 0f
    var coveredDays = 0
    var utilityDollarBalance = 0.0
    @JvmField var dayBalance = 0.0
}
