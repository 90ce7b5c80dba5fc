/*
 * Holds a shop product's data from the server and writes it to a parcel as one Gson JSON string
 * rather than field by field.
 */
package nz.co.alvorio.android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.util.Date

class Product() : Parcelable {
    var id: String? = null
    var name: String = ""
    var startDate: Date? = null
    var isSoldOut = false
    var isGotIt = false
    var productId = 0
    var description = ""
    var terms = ""
    var imageUrl = ""
    var secondaryImageUrl = ""
    var costPerDay: Double? = null
    /**
     * OTHER until set.
     */
    var productType = ProductType.OTHER
    var isPack = false
    var isFuturePack = false
    var isPremiumPack = false
    var isCustomAmount = false
    var pricePerPack = 0.0
    var valuePerPack = 0.0
    var daysPerPack: Double? = null
    var referencePrice: Double? = null
    var referenceValue = 0.0
    var powerValue = 0.0
    var powerValueDescription: String? = null
    var premiumProductDescription: String? = null
    var premiumPrice: Double? = null
    var premiumPriceTotalDescription: String? = null
    var maxQuantity: Double? = null
    var maxQuantityDescription: String? = null
    var maxPurchasePrice: Double? = null
    var remainingPrice: Double? = null
    var isDisplayPercentageDiscount = false
    var percentageDiscount = 0.0
    var nextAvailableDate: Date? = null

    /**
     * Case-insensitive, so both .gif and .GIF count.
     */
    fun hasGifImage() = imageUrl?.endsWith(".gif", true) == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All fields go into one string, so a new field needs no parcel change. Gson writes the
        // enum by its name.
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents() = 0

    /**
     * Example: an empty name with id "p1" gives "p1". With both missing the result is an empty
     * string.
     */
    override fun toString() = name.ifEmpty { id ?: "" }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Reads the single string back into a new Product.
         */
        override fun createFromParcel(parcel: Parcel) = Gson().fromJson(parcel.readString(), Product::class.java)
        override fun newArray(size: Int) = arrayOfNulls<Product>(size)
    }
}
