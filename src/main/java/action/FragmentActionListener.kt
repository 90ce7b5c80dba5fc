/*
 * A click does nothing unless action is 1 and the fragment is a DailyUsageFragment, so every other
 * pairing is silently ignored.
 */
package action

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment

/** Runs a screen's action on a click; action 1 opens the annotation screen for a result. */
open class FragmentActionListener(val fragment: Fragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 1 && fragment is DailyUsageFragment) {
            // The activity is named by a string, so renaming or moving that class breaks only at
            // run time.
            val intent = Intent().setClassName(fragment.requireContext(), "nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationActivity")
            // With a null launcher the click does nothing.
            fragment.annotationLauncher?.launch(intent)
        }
    }
}
