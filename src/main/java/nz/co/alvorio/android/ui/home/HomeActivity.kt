package nz.co.alvorio.android.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.common.ComponentProvider
import app.listeners.ClickRouter
import contract.HomeComponentProvider
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.InitialSetupManager
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.module.HomeActivityHolder
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.alerts.AlertView
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment
import nz.co.alvorio.android.ui.dashboard.BalanceFragment
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity
import nz.co.alvorio.android.ui.dashboard.Refreshable
import nz.co.alvorio.android.ui.propertyselector.PropertySelectorOverview
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView

/**
 * The signed-in home: the account and property headers, the account's alert and the screen in
 * fragment_container, with a drawer that lists the accounts and the menu.
 */
class HomeActivity : BaseActivity(), CustomerInteractor.CustomerCallback, ComponentProvider, HomeComponentProvider {

    lateinit var customerInteractor: CustomerInteractor
    lateinit var initialSetupManager: InitialSetupManager

    /** The screen shown in fragment_container; newIntent names it by its menu id. */
    @JvmField var activeScreen: Any? = null
    var dailyUsageFragment: Fragment? = null

    val activityLauncher: ActivityResultLauncher<Intent>
        get() = resultLauncher

    lateinit var drawer: DrawerLayout
    lateinit var accountSelector: AccountSelectorOverviewView
    lateinit var propertySelector: PropertySelectorOverview
    lateinit var alertView: AlertView
    lateinit var drawerAccounts: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as AlvorioApplication).component.createAppComponent(HomeActivityHolder(this, this)).inject(this)
        setContentView(R.layout.activity_home)
        setSupportActionBar(requireViewById<Toolbar>(R.id.toolbar))
        drawer = requireViewById(R.id.drawer_layout)
        accountSelector = requireViewById(R.id.account_selector)
        propertySelector = requireViewById(R.id.property_selector)
        alertView = requireViewById(R.id.alert_view)
        drawerAccounts = requireViewById(R.id.drawer_accounts)
        lifecycle.addObserver(propertySelector)
        requireViewById<ListView>(R.id.drawer_menu).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.drawer_menu))
        requireViewById<ListView>(R.id.drawer_menu).setOnItemClickListener { _, _, position, _ ->
            if (position == 1) supportFragmentManager.beginTransaction().replace(R.id.fragment_container, DailyUsageFragment()).addToBackStack(null).commit()
            drawer.closeDrawer(GravityCompat.START)
        }
        drawerAccounts.setOnItemClickListener { _, _, position, _ ->
            appState.customer?.accounts?.getOrNull(position)?.let { appState.selectedAccount = it }
            getComponent().eventBusProvider.get().post(events.AccountUpdatedEvent(appState.currentShoppingCart, 0))
            drawer.closeDrawer(GravityCompat.START)
            showAccount()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.fragment_container, BalanceFragment()).commit()
    }

    override fun onStart() {
        super.onStart()
        analyticsTracker.trackScreen("Home")
        customerInteractor.fetchCustomer(this)
    }

    override fun onStop() {
        super.onStop()
        customerInteractor.unsubscribe()
    }

    override fun getComponent() = (applicationContext as AlvorioApplication).component

    override fun getHomeComponent() = getComponent()

    override fun onSupportNavigateUp(): Boolean {
        drawer.openDrawer(GravityCompat.START)
        return true
    }

    override fun onCustomerLoaded(customer: Customer) {
        appState.customer = customer
        showAccount()
    }

    override fun onError(throwable: Throwable) {
        crashReporter.report(throwable)
    }

    /** Shows the selected account (kept across loads, else the start account, else the first); one that needs a meter reading gets the no-info dashboard. */
    private fun showAccount() {
        val customer = appState.customer ?: return
        val account = customer.getAccount(appState.selectedAccount?.accountNumber)
            ?: customer.getAccount(initialSetupManager.getStartAccountNumber()) ?: customer.accounts.firstOrNull() ?: return
        appState.selectedAccount = account
        dataProvider.loadProductData()
        if (account.isInE322State) {
            startActivity(Intent(this, NoInfoDashboardActivity::class.java))
            finish()
            return
        }
        if (appState.currentProperty !in account.activeProperties) {
            appState.currentProperty = account.activeProperties.firstOrNull()
        }
        accountSelector.updateForAccount(customer, account)
        propertySelector.presenter.showProperty(appState.currentProperty)
        alertView.presenter.loadAlerts()
        drawerAccounts.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, customer.accounts.map { it.accountNumber })
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? Refreshable)?.refresh()
    }

    /** Opens the property chooser; the picked property is shown when home comes back. */
    fun openPropertySelector(view: View) {
        ClickRouter(0, propertySelector, this).onClick(view)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) showAccount() else super.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_NAV_ID = "extra_nav_id"

        @JvmStatic
        fun newIntent(context: Context?, navId: Int): Intent =
            Intent(context, HomeActivity::class.java).putExtra(EXTRA_NAV_ID, navId)

        @JvmStatic
        fun createIntent(context: Context?): Intent = Intent(context, HomeActivity::class.java)
    }
}
