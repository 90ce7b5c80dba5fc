/*
 * Inflates the banner into itself, starts hidden and injects its presenter during construction, so
 * the presenter is ready as soon as the view exists. showAlert fills and shows the banner, hiding
 * the subtitle or message line when the alert lacks it; hideAlert hides the whole banner.
 */
package nz.co.alvorio.android.ui.alerts

import alerts.AlertHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.Alert
import ui.clicklisteners.AlertPresenter

/** The account's alert banner: title, subtitle and message; hidden while there is no alert. */
class AlertView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var presenter: AlertPresenter

    val alertPresenter: AlertPresenter
        get() = presenter

    private val title: TextView
    private val subtitle: TextView
    private val message: TextView

    init {
        orientation = VERTICAL
        // Inflated with this view as parent, so the banner rows become its children in a vertical
        // stack.
        LayoutInflater.from(context).inflate(R.layout.view_alert, this, true)
        // requireViewById throws during construction if the layout lacks one of these ids.
        title = requireViewById(R.id.alert_title)
        subtitle = requireViewById(R.id.alert_subtitle)
        message = requireViewById(R.id.alert_message)
        visibility = View.GONE
        (context.applicationContext as AlvorioApplication).component.alertViewComponent(AlertHolder(this)).inject(this)
    }

    fun showAlert(alert: Alert) {
        title.text = alert.title
        subtitle.text = alert.subtitle
        subtitle.visibility = if (alert.hasSubtitle()) View.VISIBLE else View.GONE
        message.text = alert.message
        message.visibility = if (alert.hasMessage()) View.VISIBLE else View.GONE
        visibility = View.VISIBLE
    }

    fun hideAlert() {
        visibility = View.GONE
    }
}
