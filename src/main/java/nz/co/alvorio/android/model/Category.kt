package nz.co.alvorio.android.model

import android.os.Parcel
import android.os.Parcelable

class Category() : BaseModel() {
    var id = 0
    var name: String? = null
    var iconName: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        name = parcel.readString()
        iconName = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(iconName)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = Category(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
