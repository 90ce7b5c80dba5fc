/*
 * Collects the account selector's views and regroups two holder objects into nested types. Bar
 * wraps the colour bar view taken from barViews, and Badge wraps the unread badge's layout and
 * count text. Both are built once at construction. barViews.database must be a View, or
 * construction throws ClassCastException.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.binding.LinearLayoutHolder
import app.binding.WorkNameDao
import nz.co.alvorio.android.ui.view.utilityview.UtilityIconView
import nz.co.alvorio.android.ui.view.utilityview.UtilityTextView
import nz.co.alvorio.android.ui.widget.overrides.Button

/** The views of view_account_selector: the colour bar (action_panel) and the unread badge (action_panel_layout). */
class AccountSelectorOverviewBinding(
    val moveToImage: ImageView,
    val holder: FrameLayout,
    val button: Button,
    barViews: WorkNameDao,
    badge: LinearLayoutHolder,
    val utilityIconView: UtilityIconView,
    val utilityTextView: UtilityTextView
) {
    val bar = Bar(barViews.database as View)
    val notificationBadge = Badge(badge.layout, badge.label)

    class Bar(val root: View)

    class Badge(val rootLayout: View, val countText: android.widget.TextView)
}
