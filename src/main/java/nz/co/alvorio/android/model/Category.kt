/*
 * Describes an annotation category and writes its id, name, icon name and two flags to a parcel.
 */
package nz.co.alvorio.android.model

import android.os.Parcel
import android.os.Parcelable

class Category() : BaseModel() {
    var id = 0
    var name: String? = null
    var iconName: String? = null
    /**
     * New categories are visible unless set otherwise.
     */
    var isVisible = true
    var isDefault = false

    /**
     * Kotlin names the setter generated for isDefault setDefault. This adds setIsDefault as well.
     */
    fun setIsDefault(value: Boolean) {
        isDefault = value
    }

    /**
     * Reads in the order writeToParcel writes. Booleans come back from bytes, where any non-zero
     * value means true.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        iconName = parcel.readString()
        isVisible = parcel.readByte() != 0.toByte()
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(iconName)
        dest.writeByte(if (isVisible) 1 else 0)
        dest.writeByte(if (isDefault) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = Category(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
