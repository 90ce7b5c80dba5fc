/*
 * The signed-in home screen, which also provides the component for its children. Creating it
 * injects the interactors, builds the drawer, puts BalanceFragment in fragment_container and opens
 * the screen named by EXTRA_NAV_ID. Each start fetches the customer and checks for an app update.
 * The customer callback stores the customer and runs showAccount, which picks the account and
 * property. showAccount then either hands off to the no-info or switching screen, or refreshes the
 * headers, alerts, drawer accounts and current screen. A RESULT_OK from a launched screen runs
 * showAccount again.
 */
package nz.co.alvorio.android.ui.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.ComponentProvider
import app.listeners.ClickRouter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import contract.HomeComponentProvider
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.InitialSetupManager
import nz.co.alvorio.android.interactor.AppUpdateInteractor
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.model.Customer
import nz.co.alvorio.android.module.HomeActivityHolder
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.alerts.AlertView
import nz.co.alvorio.android.ui.alerts.InstallUpdateAlertFragment
import nz.co.alvorio.android.ui.alerts.UpdateAvailableAlertFragment
import nz.co.alvorio.android.ui.contactus.ContactUsActivity
import nz.co.alvorio.android.ui.dailyusage.DailyUsageFragment
import nz.co.alvorio.android.ui.dashboard.BalanceFragment
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity
import nz.co.alvorio.android.ui.dashboard.Refreshable
import nz.co.alvorio.android.ui.propertyselector.PropertySelectorOverview
import nz.co.alvorio.android.ui.rates.YourRatesActivity
import nz.co.alvorio.android.ui.settings.MainPreferenceActivity
import nz.co.alvorio.android.ui.shop.ShopActivity
import nz.co.alvorio.android.ui.smarttariff.SmartTariffFragment
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.ui.timeline.TimelineActivity
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.ui.welcome.WelcomeActivity
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import rx.Subscription

/**
 * The signed-in home: the account and property headers, the account's alert and the screen in
 * fragment_container, with a drawer that lists the accounts and the menu.
 */
class HomeActivity : BaseActivity(), CustomerInteractor.CustomerCallback, AppUpdateInteractor.Callback, ComponentProvider, HomeComponentProvider {

    lateinit var customerInteractor: CustomerInteractor
    lateinit var initialSetupManager: InitialSetupManager
    lateinit var appUpdateInteractor: AppUpdateInteractor
    lateinit var preferences: SharedPreferences
    /**
     * Holds the update request from onStart so that onStop can unsubscribe it; it is null before
     * the first start.
     */
    private var updateCheck: Subscription? = null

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
        // Injected first: the fragments that super.onCreate restores read the app state.
        (applicationContext as AlvorioApplication).component.createAppComponent(HomeActivityHolder(this, this)).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setSupportActionBar(requireViewById<Toolbar>(R.id.toolbar))
        drawer = requireViewById(R.id.drawer_layout)
        accountSelector = requireViewById(R.id.account_selector)
        propertySelector = requireViewById(R.id.property_selector)
        alertView = requireViewById(R.id.alert_view)
        drawerAccounts = requireViewById(R.id.drawer_accounts)
        // The property header observes this activity's lifecycle, so it receives lifecycle events
        // without further calls from here.
        lifecycle.addObserver(propertySelector)
        requireViewById<ListView>(R.id.drawer_menu).adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.drawer_menu))
        requireViewById<ListView>(R.id.drawer_menu).setOnItemClickListener { _, _, position, _ ->
            navigate(MENU_IDS[position])
            drawer.closeDrawer(GravityCompat.START)
        }
        drawerAccounts.setOnItemClickListener { _, _, position, _ ->
            appState.customer?.accounts?.getOrNull(position)?.let { appState.selectedAccount = it }
            getComponent().eventBusProvider.get().post(events.AccountUpdatedEvent(appState.currentShoppingCart, 0))
            drawer.closeDrawer(GravityCompat.START)
            // showAccount looks the new selection up by its number, so the tapped account is kept
            // rather than falling back to the start account.
            showAccount()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // BalanceFragment sits at the base of fragment_container with no back-stack entry, so
        // popping the whole back stack always returns to it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().replace(R.id.fragment_container, BalanceFragment()).commit()
        // Without the extra, the dashboard opens. The nav id only applies on a fresh start,
        // because recreation restores the fragments as they were.
        if (savedInstanceState == null) navigate(intent.getIntExtra(EXTRA_NAV_ID, R.id.nav_dashboard))
        // The welcome shows once, on the first home after a sign-in.
        if (preferences.getBoolean("hasPreviouslyLoggedIn", false) && !preferences.getBoolean("welcomeShown", false)) {
            preferences.edit().putBoolean("welcomeShown", true).apply()
            startActivity(Intent(this, WelcomeActivity::class.java))
        }
    }

    /** Opens the screen that a menu id names: the dashboard and the in-home screens in fragment_container, the others over home. */
    fun navigate(navId: Int) {
        when (navId) {
            // Pops every back-stack screen, leaving BalanceFragment. An id not listed in this when
            // does nothing.
            R.id.nav_dashboard -> supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            R.id.nav_daily_usage -> showScreen(DailyUsageFragment())
            R.id.nav_smart_tariff -> showScreen(SmartTariffFragment())
            R.id.nav_timeline -> startActivity(Intent(this, TimelineActivity::class.java).putExtra("arg_account_number", appState.selectedAccount?.accountNumber.orEmpty()))
            R.id.nav_shop -> startActivity(Intent(this, ShopActivity::class.java))
            R.id.nav_rates -> startActivity(Intent(this, YourRatesActivity::class.java))
            R.id.nav_contact_us -> startActivity(ContactUsActivity.IntentFactory.createIntent(this))
            R.id.nav_settings -> startActivity(Intent(this, MainPreferenceActivity::class.java))
        }
    }

    private fun showScreen(screen: Fragment) {
        // Each in-home screen replaces the current one and is added to the back stack. Back
        // therefore returns to the previous screen, and nav_dashboard can pop them all.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, screen).addToBackStack(null).commit()
    }

    override fun onStart() {
        super.onStart()
        analyticsTracker.trackScreen("Home")
        // Both requests run on every start and are cancelled in onStop, so the customer and the
        // update state are checked again each time home comes back into view.
        customerInteractor.fetchCustomer(this)
        updateCheck = appUpdateInteractor.request(this)
    }

    override fun onStop() {
        super.onStop()
        customerInteractor.unsubscribe()
        updateCheck?.unsubscribe()
    }

    /** A downloaded update gets the install sheet; an available one the update sheet, unless snoozed (delayUpdatesUntil) or a sheet is up. */
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        val fragments = supportFragmentManager
        // Showing a dialog fragment after the state is saved would throw, and a sheet that is
        // already up would be duplicated, so both cases return early.
        if (fragments.isStateSaved || fragments.findFragmentByTag("update") != null || fragments.findFragmentByTag("installUpdate") != null) return
        // A downloaded update takes priority: its install sheet is shown without looking at the
        // snooze.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            InstallUpdateAlertFragment().show(fragments, "installUpdate")
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            val snoozedUntil = preferences.getString("delayUpdatesUntil", null)
            // The stored value must be ISO local date-time text. The sheet shows when no value is
            // stored or the stored time has passed, and stays hidden while that time still lies
            // ahead.
            if (snoozedUntil == null || LocalDateTime.parse(snoozedUntil, DateTimeFormatter.ISO_LOCAL_DATE_TIME).isBefore(LocalDateTime.now())) {
                UpdateAvailableAlertFragment().show(fragments, "update")
            }
        }
    }

    override fun getComponent() = (applicationContext as AlvorioApplication).component

    /**
     * Home's own component and the app component are the same object.
     */
    override fun getHomeComponent() = getComponent()

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up button opens the drawer instead of leaving home, and returning true
        // marks the event as handled.
        drawer.openDrawer(GravityCompat.START)
        return true
    }

    override fun onCustomerLoaded(customer: Customer) {
        appState.customer = customer
        showAccount()
    }

    override fun onError(throwable: Throwable) {
        // Errors are only reported; there is no retry and no message on screen.
        crashReporter.report(throwable)
    }

    /** Shows the selected account (kept across loads, else the start account, else the first); one that needs a meter reading and has no reviews gets the no-info dashboard. */
    private fun showAccount() {
        // Nothing happens until a customer has loaded.
        val customer = appState.customer ?: return
        // With no accounts at all, the method returns and the screen is left as it was.
        val account = customer.getAccount(appState.selectedAccount?.accountNumber)
            ?: customer.getAccount(initialSetupManager.getStartAccountNumber()) ?: customer.accounts.firstOrNull() ?: return
        appState.selectedAccount = account
        dataProvider.loadProductData()
        // A property that does not belong to the chosen account is replaced by that account's
        // first active property, or by null when it has none.
        if (appState.currentProperty !in account.activeProperties) {
            appState.currentProperty = account.activeProperties.firstOrNull()
        }
        // This check comes before the active-property check, so an account that matches both gets
        // the no-info dashboard. Home finishes in both cases, so back does not return to it.
        if (account.isInE322State && account.accountReviews.isNullOrEmpty()) {
            startActivity(Intent(this, NoInfoDashboardActivity::class.java))
            finish()
            return
        }
        // An account still being switched over has no active property yet: it gets the switching screen.
        if (account.activeProperties.isEmpty()) {
            startActivity(Intent(this, SwitchingYouOverActivity::class.java))
            finish()
            return
        }
        // Only an account with at least one active property reaches this point. The headers, the
        // alerts and the drawer list are all refreshed from the same customer.
        accountSelector.updateForAccount(customer, account)
        propertySelector.presenter.showProperty(appState.currentProperty)
        alertView.presenter.loadAlerts()
        // The drawer list shows account numbers in customer.accounts order, and the drawer click
        // relies on that order.
        drawerAccounts.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, customer.accounts.map { it.accountNumber })
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? Refreshable)?.refresh()
    }

    /** Opens the property chooser; the picked property is shown when home comes back. */
    fun openPropertySelector(view: View) {
        ClickRouter(0, propertySelector, this).onClick(view)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any RESULT_OK, whatever the request code, shows the account again; other results go to
        // the base handler.
        if (resultCode == RESULT_OK) showAccount() else super.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Read in onCreate. createIntent leaves it out, which opens the dashboard.
         */
        const val EXTRA_NAV_ID = "extra_nav_id"

        /** The drawer's entries by menu id, in R.array.drawer_menu's order. */
        private val MENU_IDS = intArrayOf(R.id.nav_dashboard, R.id.nav_daily_usage, R.id.nav_timeline, R.id.nav_shop,
            R.id.nav_rates, R.id.nav_contact_us, R.id.nav_settings, R.id.nav_smart_tariff)

        /**
         * navId must be one of the ids navigate handles; any other id leaves the screen on the
         * dashboard.
         */
        @JvmStatic
        fun newIntent(context: Context?, navId: Int): Intent =
            Intent(context, HomeActivity::class.java).putExtra(EXTRA_NAV_ID, navId)

        @JvmStatic
        fun createIntent(context: Context?): Intent = Intent(context, HomeActivity::class.java)
    }
}
