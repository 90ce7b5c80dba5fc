/*
 * Sends a contact-us message for an account, optionally with one image or document encoded as
 * Base64, and prepares the attachment preview shown on the fragment. Images are decoded, turned
 * upright from their EXIF orientation and re-encoded as JPEG until they fit in 2 MB. Documents are
 * size-checked when added, copied into the app cache and previewed by rendering their first PDF
 * page. Work starts on the main thread, moves to the IO dispatcher for file and encoding work, and
 * the interactor reports the outcome back through the MessageCallback methods. `accountNumber` and
 * `cacheDir` must be set before `send` or before adding a document, because both are lateinit.
 */
package nz.co.alvorio.android.ui.contactus

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.pdf.PdfRenderer
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.DialogInteractor
import nz.co.alvorio.android.model.Attachment
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.util.AlertDialogs
import analytics.AnalyticsTracker
import crashreporting.CrashReporter
import dispatch.DispatcherProvider
import exif.ExifReader
import images.ImageRotator
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes itself to `interactor.sendMessage` as the callback, so `onSendError` and `onSendSuccess`
 * receive the result of every send.
 */
@TestableAnnotation
class ContactUsMessagePresenter(
    val fragment: ContactUsMessageFragment,
    private val state: AppState,
    private val interactor: DialogInteractor,
    val analytics: AnalyticsTracker,
    private val crashReporting: CrashReporter
) : CoroutineScope, DialogInteractor.MessageCallback {

    /**
     * Supplies the IO dispatcher used for decoding, encoding and copying, keeping that work off
     * the main thread.
     */
    private val dispatcherProvider = DispatcherProvider()
    /**
     * Coroutines from `launch` start on the main thread, so fragment UI calls made between
     * `withContext` blocks run there.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before `send`.
     */
    lateinit var accountNumber: String
    var attachmentUri: Uri? = null
    /**
     * Base folder for copied documents; it must be set before a document is added.
     */
    lateinit var cacheDir: File
    /**
     * Holds the most recent coroutine from either `send` or a document copy, so `cancelSend` can
     * stop whichever one is current.
     */
    private var sendJob: Job? = null
    /**
     * Together with `attachment`, decides in `updateSendMenu` whether the send item is enabled.
     */
    var attachmentPending = false
    /**
     * When null, `send` sends the message text alone with no data and no MIME type.
     */
    var attachment: Attachment? = null

    /**
     * In demo mode nothing is sent; a demo dialog is shown instead and the method returns before
     * any coroutine starts.
     */
    fun send(contentResolver: ContentResolver, question: String) {
        if (state.isDemoMode) {
            ContactUsDemoDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_phone_number", fragment.phoneNumber)
                }
            }.show(fragment.parentFragmentManager, "Demo")
            return
        }
        // Stored so that `cancelSend` can cancel it while encoding or sending is still in
        // progress.
        sendJob = launch {
            fragment.showProgress()
            if (attachment == null) {
                analytics.track("Message sent without attachment")
                interactor.sendMessage(accountNumber, question, null, null, this@ContactUsMessagePresenter)
            } else {
                // An IOException from reading or encoding becomes null, which leads to the
                // unsupported-file error branch below.
                val base64String = try { withContext(dispatcherProvider.ioDispatcher()) {
                    // `attachment` is read again on the IO thread; if it has been cleared since,
                    // the whole result is null.
                    attachment?.let { attachment ->
                        analytics.track(attachment.type.analyticsMessage)
                        when (attachment.type) {
                            Attachment.Type.IMAGE -> {
                                // A bitmap that cannot be decoded ends the IO block with null.
                                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, attachment.uri) ?: return@withContext null
                                // An unreadable stream keeps the bitmap as it is
                                val bitmapRotated = try {
                                    contentResolver.openInputStream(attachment.uri)?.use {
                                        // Only the three rotation tags change the bitmap; normal,
                                        // flipped and missing orientations keep it as decoded.
                                        when (ExifReader(it).orientation()) {
                                            ExifInterface.ORIENTATION_ROTATE_90 -> ImageRotator.rotateImage(bitmap, 90)
                                            ExifInterface.ORIENTATION_ROTATE_180 -> ImageRotator.rotateImage(bitmap, 180)
                                            ExifInterface.ORIENTATION_ROTATE_270 -> ImageRotator.rotateImage(bitmap, 270)
                                            else -> bitmap
                                        }
                                    } ?: bitmap
                                } catch (e: IOException) {
                                    bitmap
                                }
                                val os = ByteArrayOutputStream()
                                // Encoding starts at full quality; each extra pass lowers quality
                                // by 5, for example 100, 95, 90, until the JPEG is at most 2097152
                                // bytes.
                                var quality = 100
                                bitmapRotated.compress(Bitmap.CompressFormat.JPEG, quality, os)
                                // Lower the quality until the image fits into 2 MB
                                while (os.size() > 2097152) {
                                    quality -= 5
                                    // Discards the previous, too-large output so only the latest
                                    // encoding is measured and sent.
                                    os.reset()
                                    bitmapRotated.compress(Bitmap.CompressFormat.JPEG, quality, os)
                                }
                                // Base64.DEFAULT inserts line breaks into the encoded text.
                                os.toByteArray()?.let { Base64.encodeToString(it, Base64.DEFAULT) }
                            }
                            // Document bytes are sent unchanged; the 2 MB limit was checked when
                            // the document was added. A null stream yields null.
                            Attachment.Type.DOCUMENT -> contentResolver.openInputStream(attachment.uri)?.use {
                                // Starts with at least 8192 bytes of capacity, or the stream's own
                                // estimate if that is larger.
                                val baos = ByteArrayOutputStream(Math.max(8192, it.available()))
                                val buffer = ByteArray(8192)
                                var len = it.read(buffer)
                                // `read` returns -1 only at end of stream, so every chunk read,
                                // including empty ones, is appended.
                                while (len >= 0) {
                                    baos.write(buffer, 0, len)
                                    len = it.read(buffer)
                                }
                                Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                            }
                            else -> null
                        }
                    }
                } } catch (e: IOException) {
                    null
                }
                base64String?.let {
                    // Images are always labelled image/jpeg because they were re-encoded above;
                    // documents keep their own MIME type.
                    interactor.sendMessage(
                        accountNumber,
                        question,
                        it,
                        if (attachment!!.type == Attachment.Type.IMAGE) "image/jpeg" else attachment!!.mimeType,
                        this@ContactUsMessagePresenter
                    )
                } ?: run {
                    // Every null result is reported as an unsupported file type, including an
                    // unreadable stream or an IO failure.
                    fragment.hideProgress()
                    fragment.showError(R.string.dialog_message_type_error, R.string.dialog_message_type_error_info)
                    analytics.track("Attachment failed because of unsupported file type")
                }
            }
        }
    }

    /**
     * The error is not inspected; any failure shows the same general alert.
     */
    override fun onSendError(e: Throwable) {
        fragment.hideProgress()
        AlertDialogs.showAlert(fragment.activity, R.string.n_error_title_general, R.string.n_dialog_contact_message_error_details)
    }

    /**
     * Publishes "ok" under the result key so a listener on the parent fragment manager learns the
     * send succeeded, then closes this screen.
     */
    override fun onSendSuccess() {
        fragment.parentFragmentManager.setFragmentResult(
            "SEND_MESSAGE_REQUEST_KEY",
            bundleOf("SEND_MESSAGE_RESULT" to "ok")
        )
        fragment.parentFragmentManager.popBackStack()
    }

    fun addAttachment(contentResolver: ContentResolver, attachment: Attachment) {
        when (attachment.type) {
            // Images are not size-checked here because `send` compresses them below 2 MB; the
            // preview is loaded straight from the URI.
            Attachment.Type.IMAGE -> {
                this.attachment = attachment
                updateSendMenu()
                val attachmentUri = attachment.uri
                fragment.binding?.run {
                    fragment.requireContext().let {
                        Glide.with(it).load(attachmentUri).transform(CenterCrop()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().into(attachmentImage)
                        // Clears any tint left on the preview view so the picture shows in its
                        // real colours.
                        attachmentImage.colorFilter = null
                        attachmentCard.visibility = View.VISIBLE
                    }
                }
            }
            Attachment.Type.DOCUMENT -> {
                // Documents are limited to 2 MB
                if (attachment.fileSize > 2097152L) {
                    analytics.track("Attachment failed because document is over size limit")
                    fragment.showError(R.string.dialog_attachment_size_error, R.string.dialog_attachment_size_error_info)
                } else {
                    // The attachment is kept before the copy finishes, so `fullPath` stays unset
                    // until the coroutine below assigns it.
                    this.attachment = attachment
                    updateSendMenu()
                    // Replaces any previous `sendJob` reference, so `cancelSend` now targets this
                    // copy.
                    sendJob = launch {
                        fragment.showProgress()
                        withContext(dispatcherProvider.ioDispatcher()) {
                            // Copy the document into the cache; the path stays null when copying fails
                            val fullPath = try {
                                contentResolver.openInputStream(attachment.uri)?.use { inputStream ->
                                    val attachmentCache = File(cacheDir, "attachment/").let {
                                        // The attachment folder is created when missing; if that
                                        // fails, the stream is closed and no path is produced.
                                        if (it.exists() || it.mkdirs()) {
                                            it
                                        } else {
                                            inputStream.close()
                                            null
                                        }
                                    }
                                    // Returns the picker's display name, or an empty string when
                                    // the query gives no cursor or no row.
                                    fun getFileName(): String {
                                        return contentResolver.query(attachment.uri, null, null, null, null, null)?.use {
                                            if (it.moveToFirst()) {
                                                it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                            } else ""
                                        } ?: ""
                                    }
                                    attachmentCache?.let { file ->
                                        // A picker answer without a display name is named by the URI's last segment.
                                        val filePath = "${file.absolutePath}/${File(getFileName().ifEmpty { attachment.uri.lastPathSegment.orEmpty() }).name}"
                                        FileOutputStream(filePath).use {
                                            val buffer = ByteArray(1024)
                                            var bytesRead = 0
                                            // Copies in 1 KB chunks until `read` returns -1 (or
                                            // 0).
                                            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                                                it.write(buffer, 0, bytesRead)
                                            }
                                            it.flush()
                                            it.close()
                                        }
                                        filePath
                                    }
                                }
                            } catch (e: NullPointerException) {
                                null
                            } catch (e: IOException) {
                                null
                            }
                            // Set on the IO thread; the preview code below reads it only after
                            // `withContext` has returned.
                            attachment.fullPath = fullPath
                        }
                        // If the view binding is gone, no preview is built, but progress is still
                        // hidden.
                        fragment.binding?.run {
                            fragment.requireContext().let { context ->
                                val requestBuilder = Glide.with(context)
                                fragment.resetAttachmentPreview()
                                requestBuilder.load(
                                    try {
                                        // A null `fullPath` throws here and is caught below to use
                                        // the placeholder bitmap.
                                        val fileDescriptor = ParcelFileDescriptor.open(File(attachment.fullPath!!), ParcelFileDescriptor.MODE_READ_ONLY)
                                        val renderer = PdfRenderer(fileDescriptor)
                                        val paint = Paint().apply {
                                            style = Paint.Style.FILL
                                            color = Color.WHITE
                                        }
                                        // Only the first page is drawn, at twice its size in each
                                        // dimension; a 612×792 page becomes 1224×1584. The bitmap
                                        // is filled white first so transparent page areas do not
                                        // show as transparent.
                                        val page = renderer.openPage(0)
                                        Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888).apply {
                                            Canvas(this).drawPaint(paint)
                                            page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                            page.close()
                                            // Closing the renderer closes fileDescriptor too.
                                            renderer.close()
                                        }
                                    } catch (e: NullPointerException) {
                                        getFallbackBitmap(context)
                                    } catch (e: IOException) {
                                        getFallbackBitmap(context)
                                    }
                                ).centerCrop().into(attachmentImage)
                                attachmentCard.visibility = View.VISIBLE
                            }
                        }
                        fragment.hideProgress()
                    }
                }
            }
            else -> crashReporting.report(Throwable("Unknown attachment type"))
        }
    }

    /**
     * Returns the placeholder's own bitmap when it is a BitmapDrawable. Otherwise the drawable is
     * drawn into a new bitmap at its intrinsic size, using 1 for any dimension reported as zero or
     * negative.
     */
    private fun getFallbackBitmap(context: Context): Bitmap? {
        val drawable = context.resources.getDrawable(R.drawable.ic_placeholder_attachment, context.theme)
        return if (drawable != null) {
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                val bitmap = Bitmap.createBitmap(
                    if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1,
                    if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1,
                    Bitmap.Config.ARGB_8888
                )
                Canvas(bitmap).run {
                    drawable.setBounds(0, 0, width, height)
                    drawable.draw(this)
                }
                bitmap
            }
        } else null
    }

    /**
     * Dismisses the interactor's dialog if it is showing, cancels the current job and hides
     * progress, even when no job is running.
     */
    fun cancelSend() {
        if (interactor.messageDialog.isShown()) {
            interactor.messageDialog.dismiss()
        }
        sendJob?.cancel()
        sendJob = null
        fragment.hideProgress()
    }

    /**
     * With an attachment or a pending one, the send item is enabled at full opacity; otherwise
     * only the attachment view is hidden and the item's state is left unchanged.
     */
    fun updateSendMenu() {
        if (attachment != null || attachmentPending) {
            fragment.sendMenuItem?.run {
                icon?.alpha = 255
                isEnabled = true
            }
        } else {
            fragment.hideAttachment()
        }
    }

    companion object {
        /**
         * MIME types for PNG and JPEG images and for PDF documents.
         */
        val ALLOWED_MIME_TYPES = arrayOf("image/png", "image/jpeg", "application/pdf")
    }
}
