package nz.co.alvorio.android.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Product() : Parcelable {
    var id: String? = null
    var name: String? = null
    var startDate: Date? = null
    var isSoldOut = false
    var isGotIt = false

    private constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        startDate = parcel.readLong().takeIf { it >= 0 }?.let { Date(it) }
        isSoldOut = parcel.readInt() != 0
        isGotIt = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeLong(startDate?.time ?: -1)
        parcel.writeInt(if (isSoldOut) 1 else 0)
        parcel.writeInt(if (isGotIt) 1 else 0)
    }

    override fun describeContents() = 0

    override fun toString() = name ?: id ?: ""

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel) = Product(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Product>(size)
    }
}
