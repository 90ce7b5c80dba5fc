package nz.co.alvorio.android.ui.timeline

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.TimeLineEvent
import nz.co.alvorio.android.presenter.TimelineItemPresenter
import timelineitems.TimelineItemHolder

/** One timeline row: the billing-period header when it starts a section, then the event. */
class TimelineListItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var presenter: TimelineItemPresenter

    override fun onFinishInflate() {
        super.onFinishInflate()
        (context.applicationContext as AlvorioApplication).component.timelineItemComponent(TimelineItemHolder(this)).inject(this)
    }

    fun bind(event: TimeLineEvent, header: String?, date: String?) {
        presenter.event = event
        val headerView = findViewById<TextView>(R.id.billing_period)
        headerView.text = header
        headerView.visibility = if (header == null) GONE else VISIBLE
        findViewById<TextView>(R.id.timeline_title).text = event.title
        findViewById<TextView>(R.id.timeline_description).text = event.description
        // Ad-hoc notifications start folded under "show more"; other events show their whole text.
        val showMoreLess = findViewById<ShowMoreLessButton>(R.id.show_more_less)
        val notification = event.type == "notification_events"
        showMoreLess.visibility = if (notification) VISIBLE else GONE
        showMoreLess.presenter.expanded.set(false)
        if (notification) showMoreLess.showLess(false) else showMoreLess.showMore(false)
        findViewById<TextView>(R.id.timeline_date).text = date
        val icon = findViewById<ImageView>(R.id.timeline_icon)
        icon.setImageResource(presenter.iconResIds[event.type] ?: 0)
        icon.colorFilter = if (event.isRead) presenter.greyscaleFilter else null
    }
}
