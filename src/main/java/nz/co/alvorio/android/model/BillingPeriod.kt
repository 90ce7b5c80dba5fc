/*
 * Holds one billing period's dates, flags, costs and balances, and writes them to a parcel field
 * by field. writeToParcel and CREATOR must keep the same field order and the same types, or every
 * later field reads wrong.
 */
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
    /**
     * JvmField exposes this to Java as a plain field, without a getter or setter.
     */
    @JvmField var dayBalance = 0.0
    var shopperDollarBalance = 0f
    /**
     * Defaults to 1, unlike the other numbers, which start at 0.
     */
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
        // Dates go as Serializable, so a null date survives the round trip and reads back as null.
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        // Booleans travel as ints, 1 for true and 0 for false. Any non-zero value reads back as
        // true.
        dest.writeInt(if (isCurrent) 1 else 0)
        dest.writeInt(if (isClosed) 1 else 0)
        // Float and double fields must be read with the matching method, or the bytes of every
        // later field shift.
        dest.writeFloat(utilityCost)
        dest.writeFloat(coveredUtilityCost)
        dest.writeInt(coveredDays)
        dest.writeDouble(utilityDollarBalance)
        dest.writeDouble(dayBalance)
        dest.writeFloat(shopperDollarBalance)
        dest.writeFloat(premiumRatio)
        dest.writeFloat(totalValue)
        dest.writeFloat(unitsUsedValue)
        dest.writeFloat(coveredCost)
        dest.writeString(billingType)
        dest.writeString(dateString)
    }

    companion object {
        /** Reads the fields in the order writeToParcel writes them. */
        @JvmField val CREATOR = object : Parcelable.Creator<BillingPeriod> {
            override fun createFromParcel(source: Parcel) = BillingPeriod().apply {
                periodId = source.readInt()
                startDate = source.readSerializable() as Date?
                endDate = source.readSerializable() as Date?
                isCurrent = source.readInt() != 0
                isClosed = source.readInt() != 0
                utilityCost = source.readFloat()
                coveredUtilityCost = source.readFloat()
                coveredDays = source.readInt()
                utilityDollarBalance = source.readDouble()
                dayBalance = source.readDouble()
                shopperDollarBalance = source.readFloat()
                premiumRatio = source.readFloat()
                totalValue = source.readFloat()
                unitsUsedValue = source.readFloat()
                coveredCost = source.readFloat()
                billingType = source.readString()
                dateString = source.readString()
            }

            // Gives Android an array of nulls of the requested size to fill.
            override fun newArray(size: Int) = arrayOfNulls<BillingPeriod>(size)
        }
    }
}
