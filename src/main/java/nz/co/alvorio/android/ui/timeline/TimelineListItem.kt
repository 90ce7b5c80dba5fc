/*
 * Binds one TimeLineEvent into this row's views, with the presenter (injected on inflate) holding
 * the current event. The description's HTML has its URL spans replaced by listener spans that go
 * through the presenter. The show-more state is reset on every bind, so a reused row does not keep
 * the previous event's expansion.
 */
package nz.co.alvorio.android.ui.timeline

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.TimeLineEvent
import nz.co.alvorio.android.presenter.LinkSpanClickListener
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
        // This is set first because the link listeners created below are handed this presenter.
        presenter.event = event
        val headerView = findViewById<TextView>(R.id.billing_period)
        headerView.text = header
        // A null header hides the view, so only rows that start a section show it.
        headerView.visibility = if (header == null) GONE else VISIBLE
        findViewById<TextView>(R.id.timeline_title).text = event.title
        // Links in the description are tracked and open in-app (the site's own pages) or in the browser.
        val description = SpannableString(HtmlCompat.fromHtml(event.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))
        val links = description.getSpans(0, description.length, URLSpan::class.java)
        for (link in links) {
            // Each URL span is swapped for a listener span over the same range, which keeps the
            // link text but routes the tap.
            description.setSpan(LinkSpanClickListener(presenter, link, context), description.getSpanStart(link), description.getSpanEnd(link), 0)
            description.removeSpan(link)
        }
        val descriptionView = findViewById<TextView>(R.id.timeline_description)
        descriptionView.text = description
        // Without links there is no movement method, so plain descriptions get no link handling.
        descriptionView.movementMethod = if (links.isEmpty()) null else LinkMovementMethod.getInstance()
        // Ad-hoc notifications start folded under "show more"; other events show their whole text.
        val showMoreLess = findViewById<ShowMoreLessButton>(R.id.show_more_less)
        val notification = event.type == "notification_events"
        showMoreLess.visibility = if (notification) VISIBLE else GONE
        // The expanded state is cleared before the views are set without animation.
        showMoreLess.presenter.expanded.set(false)
        if (notification) showMoreLess.showLess(false) else showMoreLess.showMore(false)
        findViewById<TextView>(R.id.timeline_date).text = date
        val icon = findViewById<ImageView>(R.id.timeline_icon)
        // An event type missing from iconResIds gets resource 0, which leaves the icon empty.
        icon.setImageResource(presenter.iconResIds[event.type] ?: 0)
        // Read events are greyed by the presenter's filter; unread events are drawn unfiltered.
        icon.colorFilter = if (event.isRead) presenter.greyscaleFilter else null
    }
}
