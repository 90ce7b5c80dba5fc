/*
 * Gives server models a describeContents of zero, which declares no file descriptors.
 */
package nz.co.alvorio.android.model

import android.os.Parcelable

/** Base of the parcelable models that the server sends. */
abstract class BaseModel : Parcelable {
    override fun describeContents() = 0
}
