/*
 * Rotates through a matrix; createBitmap moves the result back into frame, so 90 degrees swaps
 * width and height, and true turns on filtering.
 */
package images

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageRotator {
    fun rotateImage(bitmap: Bitmap, degrees: Int): Bitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
}
