/*
 * Wraps a picked file's uri and mime type, and sorts it into a type once, at construction.
 */
package nz.co.alvorio.android.model

import android.net.Uri

class Attachment(val uri: Uri, val mimeType: String?, val fileSize: Long = 0) {
    /**
     * Matching is case-sensitive: "application/pdf" is a document, "image/png" is an image, and
     * null or "text/plain" is unsupported.
     */
    val type = when {
        mimeType == "application/pdf" -> Type.DOCUMENT
        mimeType?.startsWith("image/") == true -> Type.IMAGE
        else -> Type.UNSUPPORTED
    }
    var fullPath: String? = null

    /**
     * Each type carries a fixed analytics text.
     */
    enum class Type(val analyticsMessage: String) {
        UNSUPPORTED("Attachment of unsupported type"),
        IMAGE("Message sent with image attachment"),
        DOCUMENT("Message sent with document attachment")
    }
}
