/*
 * Builds a plain alert dialog from the arguments that newInstance stores, so a recreated dialog
 * shows the same title and text.
 */
package nz.co.alvorio.android.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A demo tutorial: the messages of a string array, one after another, and its name as title. */
class DemoDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The messages argument is a string-array resource id; without it, getInt gives 0 and the
        // lookup throws.
        val messages = resources.getStringArray(args.getInt("messages"))
        return AlertDialog.Builder(requireContext()).setTitle(args.getString("name"))
            .setMessage(messages.joinToString("\n\n")).setPositiveButton(android.R.string.ok, null).create()
    }

    /**
     * Needs a non-null activity, and uses the fixed tag demo.
     */
    fun showIn(activity: FragmentActivity?) = show(activity!!.supportFragmentManager, "demo")

    companion object {
        @JvmStatic
        fun newInstance(images: Int, messages: Int, name: String) = DemoDialogFragment().apply {
            arguments = Bundle().apply { putInt("images", images); putInt("messages", messages); putString("name", name) }
        }
    }
}
