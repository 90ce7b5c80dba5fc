/*
 * Lists either the customer's accounts or the selected account's active properties, then stores
 * the tapped one in the app state. An account switch also notifies other screens over the event
 * bus. After a tap the activity returns RESULT_OK and finishes. The same boolean decides what is
 * listed, what is stored and what is tracked, so the three always agree.
 */
package nz.co.alvorio.android.ui.widget.sidenavigation

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import events.AccountUpdatedEvent
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/**
 * The account chooser, or with EXTRA_SELECTION_TYPE 1 the chooser of the selected account's
 * properties; the pick becomes the app state's selection.
 */
class SwitchAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as AlvorioApplication).component.injectSwitchAccount(this)
        val list = ListView(this).apply { id = R.id.switch_account_list }
        setContentView(list)
        // A missing extra reads as 0, so any value other than 1 shows accounts.
        val properties = intent.getIntExtra(EXTRA_SELECTION_TYPE, 0) == 1
        // A null customer, or no selected account below, gives an empty list rather than an error.
        val accounts = appState.customer?.accounts.orEmpty()
        val choices = appState.selectedAccount?.activeProperties.orEmpty()
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1,
            if (properties) choices.map { getString(R.string.property_label, it.consumerId) } else accounts.map { it.accountNumber })
        list.setOnItemClickListener { _, _, position, _ ->
            if (properties) appState.currentProperty = choices[position] else appState.selectedAccount = accounts[position]
            analyticsTracker.trackEvent(if (properties) "Property switched" else "Account switched")
            // Only account switches post AccountUpdatedEvent, carrying the current cart. Property
            // switches post nothing.
            if (!properties) (applicationContext as AlvorioApplication).component.eventBusProvider.get().post(AccountUpdatedEvent(appState.currentShoppingCart, 0))
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val EXTRA_SELECTION_TYPE = "EXTRA_SELECTION_TYPE"
    }
}
