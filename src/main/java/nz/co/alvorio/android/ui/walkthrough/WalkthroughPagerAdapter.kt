/*
 * Pages come straight from walkthrough.pages. Each page is inflated into the container when the
 * pager asks for it and removed when the pager drops it. The inflated view is its own page key, so
 * isViewFromObject is an identity check.
 */
package nz.co.alvorio.android.ui.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.walkthrough.Walkthrough

/** One view of walkthrough_page per page: its title and text. */
class WalkthroughPagerAdapter(
    private val context: Context?,
    private val walkthrough: Walkthrough,
    private val fragment: WalkthroughFragment
) : PagerAdapter() {

    override fun getCount() = walkthrough.pages.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = walkthrough.pages[position]
        val view = LayoutInflater.from(context).inflate(R.layout.walkthrough_page, container, false)
        view.findViewById<TextView>(R.id.walkthrough_title).text = page.title
        view.findViewById<TextView>(R.id.walkthrough_text).text = page.text
        // The adapter attaches the view itself, as the pager expects of instantiateItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
