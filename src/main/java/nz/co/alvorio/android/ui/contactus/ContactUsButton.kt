/*
 * A capsule-styled button that inflates contact_us_button_content and shows a title, a subtitle
 * with a phone icon, and a footer. The init block finds the three text views and sets padding,
 * start and top margins and the background. It then reads optional string resources from XML
 * attributes. setTitle, setSubtitle and setFooter each set one view's text and visibility, and
 * init calls each once with the values it read.
 */
package nz.co.alvorio.android.ui.contactus

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings

import app.binding.TextViewsHolder

import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.widget.overrides.TextView
import nz.co.alvorio.android.util.ViewMarginHelper

import widgets.InflatedViewGroup

class ContactUsButton(
    context: Context,
    attrs: AttributeSet?
) : InflatedViewGroup(context, attrs, R.layout.contact_us_button_content) {

    /**
     * Non-null once init completes, since init throws if any of the three text views is missing;
     * callers still reach it with safe calls.
     */
    val textViews: TextViewsHolder?

    init {
        val root = rootView
        val subtitleView = ViewBindings.findChildViewById<TextView>(root, R.id.contact_us_button_subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.contact_us_button_subtitle)
            )
        val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.contact_us_button_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.contact_us_button_title)
            )
        val footerView = ViewBindings.findChildViewById<TextView>(root, R.id.contact_us_button_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.contact_us_button_text)
            )
        textViews = TextViewsHolder(root, titleView, subtitleView, footerView)
        // The same space_L padding is applied to all four sides.
        val padding = resources.getDimensionPixelSize(R.dimen.space_L)
        setPadding(padding, padding, padding, padding)
        val marginStart = resources.getDimensionPixelSize(R.dimen.space_S)
        // Margins are read and written back twice. Each read sees the earlier write, so the start
        // margin set here survives the top-margin update.
        val startMargins = ViewMarginHelper.getMargins(this)
        startMargins.start = marginStart
        ViewMarginHelper.setMargins(this, startMargins)
        val marginTop = resources.getDimensionPixelSize(R.dimen.space_S)
        val topMargins = ViewMarginHelper.getMargins(this)
        topMargins.top = marginTop
        ViewMarginHelper.setMargins(this, topMargins)
        setBackgroundResource(R.drawable.background_button_capsule_stroke_dark_blue)
        // Draws a phone icon to the left of the subtitle at its intrinsic size.
        textViews?.subtitle?.setCompoundDrawablesWithIntrinsicBounds(
            /* left = */ ResourcesCompat.getDrawable(resources, R.drawable.content_icon_follow_me_phone, context.theme),
            /* top = */ null,
            /* right = */ null,
            /* bottom = */ null
        )

        var title: String? = null
        var subtitle: String? = null
        var footer: String? = null

        // Attributes are read by index into the ContactUsButton styleable. getResourceId returns 0
        // when an attribute is absent, which leaves that text null. The typed array is recycled
        // before the strings are resolved, since only the ids are needed from it.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContactUsButton)
            val titleStringId = typedArray.getResourceId(2, 0)
            val subtitleStringId = typedArray.getResourceId(0, 0)
            val footerStringId = typedArray.getResourceId(1, 0)
            typedArray.recycle()

            title = if (titleStringId != 0) resources.getString(titleStringId) else null
            subtitle = if (subtitleStringId != 0) resources.getString(subtitleStringId) else null
            footer = if (footerStringId != 0) resources.getString(footerStringId) else null
        }

        // Placeholder text fills only a missing title or subtitle in the layout editor; the footer
        // keeps whatever the attributes gave.
        if (isInEditMode) {
            // Only shows when in edit mode
            title = title ?: "Primary text"
            subtitle = subtitle ?: "0800 00 00 00"
        }

        setTitle(title)
        // The footer attribute is passed as the subtitle's fallback, and the footer view is then
        // hidden. So a button with only a footer string shows it on the subtitle line and shows no
        // footer.
        setSubtitle(subtitle, footer)
        setFooter(null)
    }

    /**
     * A blank or null title hides the view with GONE, so it takes no space.
     */
    fun setTitle(title: String?) {
        textViews?.title?.let {
            it.text = title
            it.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows subtitle, or fallbackValue when subtitle is null. A blank result hides the view with
     * INVISIBLE, which keeps its space. A non-null blank subtitle is not replaced by the fallback:
     * " " with fallback "x" hides the view.
     */
    fun setSubtitle(subtitle: String?, fallbackValue: String?) {
        textViews?.subtitle?.let {
            val text = subtitle ?: fallbackValue
            if (!text.isNullOrBlank()) {
                it.visibility = View.VISIBLE
                it.text = subtitle ?: fallbackValue
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only a null or empty footer hides the view with GONE; unlike the title, a whitespace-only
     * footer is shown.
     */
    fun setFooter(footer: String?) {
        textViews?.footer?.let {
            if (!footer.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                it.text = footer
            } else {
                it.visibility = View.GONE
            }
        }
    }
}
