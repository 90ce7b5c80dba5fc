package app.functional

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION
import rx.functions.Action1
import rx.functions.Func0
import inputcontent.ContentPayload
import widget.ContentHost

/**
 * The target's type must fit the method used: a PresenterHolder for call(), a one-argument function
 * for call(o), a ContentHost for commitContent. Any other type fails with ClassCastException.
 */
class ContentCommitHandler(@JvmField val target: Any?) : Func0<Any?>, Action1<Any?> {
    override fun call(): Any? {
        (target as PresenterHolder).anonymous.execute()
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?) {
        (target as (Any?) -> Any?).invoke(o)
    }

    fun commitContent(payload: ContentPayload, flags: Int, bundleIn: Bundle?): Boolean {
        var bundle = bundleIn
        // The read-permission grant is only handled from API 25. Below that, or without the flag,
        // the caller's bundle is passed on as it is and may be null.
        val sdk25 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
        if (sdk25 && (flags and INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // Without read access to the content there is nothing to pass on
            try {
                payload.impl.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val payloadInfo = payload.impl.unwrap() as Parcelable
            // The caller's bundle is copied so that adding the payload entry leaves the original
            // unchanged.
            if (bundle == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(bundle)
            }
            // The payload info travels to the receiving view inside the extras under this key.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", payloadInfo)
        }
        val pkg = payload.impl
        val clip = ClipData(pkg.getDescription(), ClipData.Item(pkg.getContentUri()))
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(pkg.getLinkUri())
        builder.setExtras(bundle)
        // The content counts as committed when the view leaves nothing of it unhandled
        return ViewCompat.performReceiveContent(target as ContentHost, builder.build()) == null
    }
}
