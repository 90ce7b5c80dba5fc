package app.binding

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * The views of activity_welcome; group holds the content that the progress spinner stands in for.
 */
class WelcomeBinding(
    val root: ConstraintLayout,
    val background: ConstraintLayout,
    val body: TextView,
    val button: Button,
    val group: Group,
    val image: AppCompatImageView,
    val progress: ProgressBar,
    val title: TextView
)
