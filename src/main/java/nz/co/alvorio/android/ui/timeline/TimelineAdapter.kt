/*
 * Serves the flat events list to a ListView, reusing or inflating a TimelineListItem per row. Each
 * row gets the event, the section header when the row starts a section, and the formatted date.
 * The section maps are keyed by each event's sectionDescription and are filled by their owner;
 * getView reads only start from sectionInfo. As a scroll listener, the adapter writes the first
 * visible event's section into the pinned header.
 */
package nz.co.alvorio.android.ui.timeline

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import app.timeline.TimelineItemClickListener
import com.foound.widget.AmazingListView
import java.text.DateFormat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.model.TimeLineEvent

/**
 * The timeline's events in order, grouped into billing-period sections: the first event of a
 * section shows the section's header, and the pinned header names the section at the top.
 */
class TimelineAdapter(
    val context: Context,
    val properties: SparseArray<Property>,
    val fragment: TimelineFragment,
    val eventFormatter: DateFormat,
    val dateFormatter: DateFormat
) : BaseAdapter(), AbsListView.OnScrollListener {
    /**
     * A row's position indexes this list directly.
     */
    @JvmField val events = ArrayList<TimeLineEvent>()
    @JvmField val sectionKeys = ArrayList<String?>()
    @JvmField val sectionEvents = HashMap<String?, MutableList<TimeLineEvent>>()
    /**
     * start is the position of a section's first event, which decides the one row that shows its
     * header.
     */
    @JvmField val sectionInfo = HashMap<String?, TimelineSectionInfo>()

    class TimelineSectionInfo {
        @JvmField var sectionIndex = 0
        @JvmField var start: Int? = null
        @JvmField var end: Int? = null
    }

    override fun getCount() = events.size

    override fun getItem(position: Int) = events[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = (convertView ?: LayoutInflater.from(context).inflate(R.layout.item_timeline, parent, false)) as TimelineListItem
        val event = events[position]
        // With a start of 5, row 5 shows the description as its header and rows 6 onward get null.
        val header = event.sectionDescription.takeIf { sectionInfo[it]?.start == position }
        // The date part comes first, then the event part, separated by a space. The value is null
        // when the event has no date.
        val date = event.date?.let { dateFormatter.format(it) + " " + eventFormatter.format(it) }
        item.bind(event, header, date)
        // A new listener is set on every bind, so a reused row acts on its current event.
        item.setOnClickListener(TimelineItemClickListener(item, fragment))
        return item
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) = Unit

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // The list's header views shift positions: with one header, firstVisibleItem 1 is event 0.
        // Past the end, the pinned header is left as it was.
        val event = events.getOrNull(firstVisibleItem - (view as ListView).headerViewsCount) ?: return
        (view as AmazingListView).pinnedHeaderView?.findViewById<TextView>(R.id.billing_period)?.text = event.sectionDescription
    }
}
