/*
 * Shows a layout as a dialog and reports its close to one listener only: callback if set, else a
 * parent fragment that is a DialogListener, else such an activity. callback is a plain field, so a
 * recreated dialog falls back to its parent or activity.
 */
package nz.co.alvorio.android.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's dialogs: inflates getLayoutId() in themeResId (0 keeps the default theme) and
 * tells a host that implements DialogListener when it closes.
 */
abstract class BaseDialogFragment : DialogFragment() {

    var themeResId = 0

    /** Told when the dialog closes, before a host that is a DialogListener. */
    var callback: DialogListener? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied here because the style must be set before the dialog is created, so themeResId
        // has to be set before this runs.
        setStyle(STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (callback ?: parentFragment as? DialogListener ?: activity as? DialogListener)?.onDialogClosed()
    }

    fun showIn(activity: Activity?) {
        // A null activity, or one that is not a FragmentActivity, fails the cast; the tag is the
        // subclass's simple name.
        show((activity as FragmentActivity).supportFragmentManager, javaClass.simpleName)
    }

    fun show(activity: Activity?) = showIn(activity)

    interface DialogListener {
        fun onDialogClosed()
    }
}
