/*
 * Groups the screen's root, toolbar binding, progress bar and list. loadingView and contentView
 * are getters that return the progress bar and the RecyclerView typed as plain View.
 */
package app.binding

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class ChangePaymentDateBinding(
    val root: ConstraintLayout,
    val toolbar: ToolbarBinding,
    val progressBar: ProgressBar,
    val recyclerView: RecyclerView
) {
    val loadingView: View get() = progressBar
    val contentView: View get() = recyclerView
}
