package nz.co.alvorio.android.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class BillingPeriod : Parcelable {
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
    var shopperDollarBalance = 0f
    var premiumRatio = 1f
    var totalValue = 0f
    var unitsUsedValue = 0f
    var coveredCost = 0f
    var billingType: String? = null
    var dateString: String? = null

    /** The current period until it is closed; a past period waiting for its bill is neither open nor closed. */
    val isOpen: Boolean
        get() = isCurrent && !isClosed

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(periodId)
        dest.writeFloat(totalValue)
    }
}
