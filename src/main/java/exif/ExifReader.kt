/*
 * Parses the EXIF data once, at construction; orientation() returns ORIENTATION_NORMAL when the
 * tag is missing.
 */
package exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

/** Reads the orientation tag of a JPEG stream. */
class ExifReader(stream: InputStream) {
    private val exif = ExifInterface(stream)

    fun orientation(): Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
}
