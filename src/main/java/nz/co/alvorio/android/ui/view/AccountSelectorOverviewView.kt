/*
 * Builds an account selector bar as a custom frame layout: it inflates its layout, binds the child
 * views by hand, has an account-chooser presenter injected, and then styles itself from XML
 * attributes. setupView has to run first in init, because the attribute handling writes to both
 * the injected presenter and the binding. updateForAccount then uses the customer's accounts and
 * the account's active properties to decide whether the selector, its account image and its
 * notification badge are shown. It also picks which utility and property text the presenter's
 * views display.
 */
package nz.co.alvorio.android.ui.view

import accountselector.AccountSelectorModule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import databinding.AccountSelectorOverviewBinding
import app.binding.LinearLayoutHolder
import app.binding.WorkNameDao

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.model.Property
import nz.co.alvorio.android.ui.view.utilityview.UtilityIconView
import nz.co.alvorio.android.ui.view.utilityview.UtilityTextView
import nz.co.alvorio.android.ui.widget.overrides.Button
import nz.co.alvorio.android.ui.widget.overrides.FrameLayout
import nz.co.alvorio.android.ui.widget.overrides.TextView

import resources.Styleables

import app.ui.accountchooser.AccountChooserLauncher
import app.ui.selector.AccountSelectorClickListener
import app.ui.selector.AccountSelectorDispatchListener

class AccountSelectorOverviewView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * setupView either sets this or throws, so once construction finishes the binding is never
     * null.
     */
    var binding: AccountSelectorOverviewBinding? = null
        private set

    /**
     * Injected in setupView through the account selector component.
     */
    lateinit var presenter: AccountChooserLauncher

    /**
     * Taken from attribute index 2, and an empty string when the attribute is not set.
     */
    lateinit var gaEventLabel: String

    init {
        setupView()

        // The attributes are read by their position in the Styleables.accountSelectorOverviewView
        // array, so each index below depends on that array's order; the finally block recycles the
        // array as TypedArray requires.
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.accountSelectorOverviewView, 0, 0)

        val label = typedArray.getString(2)
        this.gaEventLabel = if (label != null) label else ""

        try {
            // Index 0 turns on the notification badge and index 3 turns on the summary of multiple
            // properties; both default to false.
            presenter.showNotificationBadge = typedArray.getBoolean(0, false)
            presenter.utilityTextPresenter.summarizeMultipleProperties = typedArray.getBoolean(3, false)

            val binding = binding
            if (binding != null) {
                // Set the background color
                if (typedArray.getBoolean(1, false)) {
                    this.setBackgroundColor(ContextCompat.getColor(context, R.color.account_selector_dark))
                    binding.utilityTextView.setTextColor(ContextCompat.getColor(context, R.color.account_selector_font_color_white))
                } else {
                    this.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    binding.utilityTextView.setTextColor(ContextCompat.getColor(context, R.color.account_selector_font_color_blue))
                }

                // Set the bar color
                val bgColor = typedArray.getColor(4, ContextCompat.getColor(getContext(), R.color.blue_70))
                binding.bar.root.setBackgroundColor(bgColor)

                // Index 5 shows the move-to image instead of the button and makes the whole view
                // clickable through the dispatch listener; otherwise the button is shown and no
                // click listener is set on the view here.
                if (typedArray.getBoolean(5, false)) {
                    binding.moveToImage.setVisibility(View.VISIBLE)
                    binding.button.setVisibility(View.GONE)

                    this.setOnClickListener(AccountSelectorDispatchListener(this, 0))
                } else {
                    binding.moveToImage.setVisibility(View.GONE)
                    binding.button.setVisibility(View.VISIBLE)
                }
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Each nesting level first sets missingViewId to the id it is about to look up, so a failed
     * lookup drops through to the throw at the end naming exactly that id; for example, if
     * imgMoveTo and holder are found but image is not, the error reports R.id.image.
     */
    private fun setupView() {
        // The layout is inflated with attachToRoot false and then added, so this frame layout
        // becomes the parent its layout params are created for.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_account_selector, this, false)
        addView(view)

        // ID of the view that is reported when a required view is missing
        var missingViewId = R.id.imgMoveTo
        val imgMoveTo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgMoveTo)
        if (imgMoveTo != null) {
            missingViewId = R.id.holder
            val holder = ViewBindings.findChildViewById<android.widget.FrameLayout>(view, R.id.holder)
            if (holder != null) {
                missingViewId = R.id.image
                val image = ViewBindings.findChildViewById<Button>(view, R.id.image)
                if (image != null) {
                    missingViewId = R.id.action_panel
                    val actionPanel = ViewBindings.findChildViewById<View>(view, R.id.action_panel)
                    if (actionPanel != null) {
                        val barViews = WorkNameDao(actionPanel, actionPanel)
                        missingViewId = R.id.action_panel_layout
                        val actionPanelLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.action_panel_layout)
                        if (actionPanelLayout != null) {
                            // This view is looked up inside actionPanelLayout rather than the
                            // root, so its failure is reported right here instead of through
                            // missingViewId.
                            val textView = ViewBindings.findChildViewById<TextView>(actionPanelLayout, R.id.textView)
                            if (textView == null) {
                                val missingId = actionPanelLayout.resources.getResourceName(R.id.textView)
                                throw NullPointerException("Missing required view with ID: $missingId")
                            }
                            val linearLayoutHolder = LinearLayoutHolder(actionPanelLayout, textView)
                            missingViewId = R.id.text
                            val utilityIconView = ViewBindings.findChildViewById<UtilityIconView>(view, R.id.text)
                            if (utilityIconView != null) {
                                missingViewId = R.id.textView1
                                val utilityTextView = ViewBindings.findChildViewById<UtilityTextView>(view, R.id.textView1)
                                if (utilityTextView != null) {
                                    val binding = AccountSelectorOverviewBinding(
                                        imgMoveTo,
                                        holder,
                                        image,
                                        barViews,
                                        linearLayoutHolder,
                                        utilityIconView,
                                        utilityTextView
                                    )
                                    // The binding is stored before injection, and the module
                                    // receives this view along with the utility icon and text
                                    // views.
                                    this.binding = binding
                                    (getContext().applicationContext as AlvorioApplication).component
                                        .accountSelectorComponent(AccountSelectorModule(this, binding.utilityIconView, binding.utilityTextView))
                                        .inject(this)

                                    binding.button.setOnClickListener(AccountSelectorClickListener(this))

                                    // Returning here skips the error path below, which is reached
                                    // only when a lookup fails.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = view.getResources().getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    fun updateForAccount(customer: Customer, account: Account) {
        val presenterLauncher = this.presenter
        val filteredAccounts: List<Property> = account.activeProperties
        val accountView = presenterLauncher.view
        // True when the customer has at most one account with open properties; then the account
        // image holder is hidden and the view stops taking clicks.
        val shouldHideAccountImage = customer.accountsWithOpenProperties.size <= 1

        if (shouldHideAccountImage) {
            val binding = accountView.binding
            if (binding != null) {
                val holder = binding.holder
                holder.setVisibility(View.GONE)
            }
            accountView.setOnClickListener(null)

            // For example, one account with one active property and the badge turned off hides the
            // whole selector and skips the rest of the update.
            if (!presenterLauncher.showNotificationBadge && filteredAccounts.size <= 1) {
                accountView.setVisibility(View.GONE)
                return
            }
        }

        // The badge appears only when it is enabled, the customer has more than one account with
        // open properties, and other accounts have unread notifications; three unread elsewhere
        // shows "3". In every other case the badge is hidden.
        if (presenterLauncher.showNotificationBadge && customer.accountsWithOpenProperties.size > 1 && customer.getUnreadNotificationCountExcludingAccount(account) > 0) {
            val unreadNotificationCountExcludingAccount = customer.getUnreadNotificationCountExcludingAccount(account)
            val binding = accountView.binding
            if (binding != null) {
                val badge = binding.notificationBadge
                val textView = badge.countText
                textView.setText(unreadNotificationCountExcludingAccount.toString())
                val constraintLayout = badge.rootLayout
                constraintLayout.setVisibility(View.VISIBLE)
            }
        } else {
            val binding = accountView.binding
            val constraintLayout = if (binding != null) binding.notificationBadge.rootLayout else null
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.GONE)
            }
        }

        // The utility views are refreshed from the account's active properties.
        presenterLauncher.utilityViewUpdater.updateUtilityViews(customer, filteredAccounts)

        val utilityPresenter = presenterLauncher.utilityTextPresenter
        val activeProperties = account.activeProperties
        val hasMultipleUtilityTypes = customer.hasMultipleUtilityTypes()
        val utilityView = utilityPresenter.view
        // With a single utility type, the text shows a property count for several properties or
        // single-property text for one. It then shows either a summary, when there are several
        // properties and summarizing is on, or the property list.
        if (!hasMultipleUtilityTypes) {
            if (account.hasMultipleActiveProperties()) {
                utilityView.showPropertyCount(activeProperties.size)
            } else {
                utilityView.showSingleProperty()
            }
            if (account.hasMultipleActiveProperties() && utilityPresenter.summarizeMultipleProperties) {
                utilityView.showMultiplePropertiesSummary()
            } else {
                utilityPresenter.showProperties(activeProperties)
            }
        } else {
            // The first argument is true for electricity and multiple and the second for gas and
            // multiple; any other type matches no branch and leaves the utilities as they were.
            when (account.accountUtilityType) {
                "gas" -> utilityView.showUtilities(false, true)
                "multiple" -> utilityView.showUtilities(true, true)
                "electricity" -> utilityView.showUtilities(true, false)
            }
            // With several active properties only their count is shown; otherwise the property
            // itself is listed.
            if (account.hasMultipleActiveProperties()) {
                utilityView.showUtilityPropertyCount(activeProperties.size)
            } else {
                utilityPresenter.showProperties(activeProperties)
            }
        }
    }

}
