/*
 * Routes start and end to overridable hooks that do nothing by default. Cancellation is ignored,
 * and onStart does not receive the view.
 */
package viewanimation

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener

/** A view animation listener whose subclasses take only the start and the end. */
abstract class ViewAnimatorListener : ViewPropertyAnimatorListener {
    open fun onStart() {}

    open fun onEnd(view: View) {}

    override fun onAnimationStart(view: View) = onStart()

    override fun onAnimationEnd(view: View) = onEnd(view)

    override fun onAnimationCancel(view: View) {}
}
