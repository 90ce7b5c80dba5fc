/*
 * Declares the component's long-lived providers and modules, plus a set of inner bindings. Each
 * binding keeps one screen's module, and on inject it builds that screen's presenter from the
 * module's view plus values pulled from the outer providers. A binding is created with its module
 * and may wrap per-binding factories in DoubleCheck at construction. It then sets fields on the
 * target in a fixed order when inject runs. Many bindings cast module values to a concrete view
 * type, so a module must be built for the same view it is later used to inject.
 */
package app.injection

import accounts.AccountListDataSource
import accounts.AccountSelectionDataSource
import accounts.AccountSelectionUseCase
import accountselector.AccountSelectorBindingContract
import accountselector.AccountSelectorModule
import accountselector.AccountSelectorPresenter
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import assets.AssetSource
import com.alvorio.android.app.core.ui.ProductItemValueP4
import components.ComponentDependency
import components.ComponentInjector
import components.InjectableComponent
import dashboard.DashboardCoordinator
import drawer.DrawerMenuBuilder
import helpers.ProductItemModule
import meterdone.MeterReadingDonePresenter
import meterreading.MeterReadingDoneModule
import navigation.Navigator
import noinfo.NoInfoDashboardModule
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.CustomerSettingsInteractor
import nz.co.alvorio.android.interactor.DevelopmentSettingsModule
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetCustomerInteractor
import nz.co.alvorio.android.interactor.GetLegalInteractor
import nz.co.alvorio.android.interactor.ProductDetailInteractor
import nz.co.alvorio.android.interactor.ProductDollarsInteractor
import nz.co.alvorio.android.interactor.WalkthroughInteractor
import nz.co.alvorio.android.interactor.WelcomeInteractor
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.AppModule
import nz.co.alvorio.android.module.AssetStoreProvider
import nz.co.alvorio.android.module.AssetsSwitchingProvider
import nz.co.alvorio.android.module.DeviceHelperFactory
import nz.co.alvorio.android.module.ErrorCustomActivityHolder
import nz.co.alvorio.android.module.FragmentHolder
import nz.co.alvorio.android.module.MeterReadingDataEntryModule
import nz.co.alvorio.android.module.NavigationDrawerActivityFactory
import nz.co.alvorio.android.module.NavigationDrawerModule
import nz.co.alvorio.android.module.NavigatorFactory
import nz.co.alvorio.android.module.NetworkModule
import nz.co.alvorio.android.module.NoInfoDashboardFactory
import nz.co.alvorio.android.module.ProductDetailModule
import nz.co.alvorio.android.module.ProductDollarsModule
import nz.co.alvorio.android.module.ServiceModule
import nz.co.alvorio.android.module.UtilityModule
import nz.co.alvorio.android.module.WalkthroughModule
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.presenter.DevelopmentSettingsPresenter
import nz.co.alvorio.android.presenter.ErrorCustomPresenter
import nz.co.alvorio.android.presenter.LegalPresenter
import nz.co.alvorio.android.presenter.MainPreferencePresenter
import nz.co.alvorio.android.presenter.MeterReadingDataEntryPresenter
import nz.co.alvorio.android.presenter.NavigationDrawerPresenter
import nz.co.alvorio.android.presenter.ProductDetailPresenter
import nz.co.alvorio.android.presenter.ProductDollarsPresenter
import nz.co.alvorio.android.presenter.ProductItemPresenter
import nz.co.alvorio.android.presenter.ShoppingCartPresenter
import nz.co.alvorio.android.presenter.WalkthroughPresenter
import nz.co.alvorio.android.presenter.WelcomePresenter
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.services.CustomerService
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardActivity
import nz.co.alvorio.android.ui.development.DevelopmentSettingsFragment
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.error.ErrorCustomActivity
import nz.co.alvorio.android.ui.legal.LegalFragment
import nz.co.alvorio.android.ui.meter.MeterReadingDataEntryFragment
import nz.co.alvorio.android.ui.meter.MeterReadingDoneFragment
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.settings.MainPreferenceFragment
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment
import nz.co.alvorio.android.ui.shop.ShoppingCartFragment
import nz.co.alvorio.android.ui.view.AccountSelectorOverviewView
import nz.co.alvorio.android.ui.walkthrough.WalkthroughFragment
import nz.co.alvorio.android.ui.welcome.WelcomeActivity
import nz.co.alvorio.android.ui.widget.ProductItem
import nz.co.alvorio.android.ui.widget.sidenavigation.AccountViewImpl
import nz.co.alvorio.android.ui.widget.sidenavigation.NavigationDrawerFragment
import preferences.MainPreferenceModule
import productitem.ProductItemValueModule
import productvalue.ProductItemValuePresenter
import javax.inject.Provider
import schedulers.SchedulerProvider
import dagger.internal.DoubleCheck
import screens.AccountListUseCase
import noinfo.NoInfoDashboardPresenter
import screens.WelcomeModule
import org.greenrobot.eventbus.EventBus
import accountview.AccountViewInjectorContract
import accountview.AccountViewModule
import accountview.AccountViewPresenter
import system.SystemSettingsHelper
import usage.UnitFormatter

/**
 * Hand-built component: each inner class below binds one screen or view, keeps that screen's
 * module and pulls shared objects from the providers declared here. Inner classes are needed so
 * bindings can read these providers directly.
 */
class AppComponent2 : AppComponent {

    /**
     * NavigationDrawerBinding passes this module, together with a Context freshly obtained from
     * contextProvider, to DeviceHelperFactory.provideDeviceHelper.
     */
    val appModule: AppModule
    val utilityModule: UtilityModule
    val appSettingsProvider: Provider<EventBus>
    /**
     * NavigationDrawerBinding reads this provider three times in one inject, and
     * NoInfoDashboardFactory receives the provider itself.
     */
    val contextProvider: Provider<Context>
    val networkModule: NetworkModule
    /**
     * DrawerMenuBuilder receives this SharedPreferences. settingsPreferencesProvider is a separate
     * provider of the same type, so the two can be swapped without a compile error.
     */
    val sharedPreferencesProvider: Provider<SharedPreferences>
    val appStateProvider: Provider<AppState>
    val productDetailAnalyticsProvider: Provider<AnalyticsTracker>
    val assetsSwitchingProvider: AssetsSwitchingProvider
    val gsonProvider: Provider<com.google.gson.Gson>
    val assetStoreProvider: AssetStoreProvider
    val assetSourceProvider: Provider<AssetSource>
    val customerServiceProvider: Provider<CustomerService>
    val schedulerProviderProvider: Provider<SchedulerProvider>
    val accountReviewsRepositoryProvider: Provider<AccountReviewsRepository>
    val serviceModule: ServiceModule
    val settingsPreferencesProvider: Provider<SharedPreferences>
    /**
     * NoInfoDashboardBinding reads this provider twice per inject, once for timeoutDetector and
     * once for sessionTimeoutDetector, and DevelopmentSettingsBinding reads it once.
     */
    val timeoutDetectorProvider: Provider<TimeoutDetector>
    /**
     * Feeds both meter-reading bindings. MeterReadingDataEntryBinding reads it twice per inject
     * and MeterReadingDoneBinding once.
     */
    val meterReadingAnalyticsProvider: Provider<AnalyticsTracker>
    val settingsAnalyticsProvider: Provider<AnalyticsTracker>
    val additionalAnalyticsProvider: Provider<AnalyticsTracker>
    /**
     * Only NoInfoDashboardBinding reads this tracker, assigning it last in its inject.
     */
    val noInfoDashboardAnalyticsProvider: Provider<AnalyticsTracker>
    /**
     * MeterReadingDoneBinding passes this formatter to its presenter.
     */
    val unitFormatterProvider: Provider<UnitFormatter>
    val shoppingCartAnalyticsProvider: Provider<AnalyticsTracker>

    ////////////////////////////////////////////////////////////////////////////
    // Injectors
    ////////////////////////////////////////////////////////////////////////////

    inner class ProviderInjector : ComponentInjector {

        // Must be assigned before the first inject call; reading an unset lateinit property throws
        // UninitializedPropertyAccessException.
        lateinit var provider: Provider<ComponentDependency>

        // The target receives whatever provider.get() returns on each call, so the provider alone
        // decides whether targets share one dependency.
        override fun inject(target: InjectableComponent) {
            target.dependency = provider.get()
        }
    }

    /**
     * The module is a plain constructor parameter, not a property. Only the coordinator factory
     * below captures it.
     */
    inner class NoInfoDashboardBinding constructor(
        module: NoInfoDashboardModule
    ) : NoInfoDashboardBindingContract {

        /**
         * Built once, when the binding is constructed, and wrapped in DoubleCheck. It captures
         * this binding's module, so each NoInfoDashboardBinding instance has its own coordinator
         * provider.
         */
        val dashboardCoordinatorProvider: Provider<DashboardCoordinator> = DoubleCheck.provider(
                NoInfoDashboardFactory(
                        module,
                        contextProvider,
                        appSettingsProvider,
                        appStateProvider,
                        shopAnalyticsProvider
                )
        )

        /**
         * Fields are assigned in a fixed order. The coordinator comes from the per-binding
         * provider above, not from an outer one.
         */
        override fun inject(activity: NoInfoDashboardActivity) {
            activity.appState = appStateProvider.get()
            activity.dataProvider = dataProviderProvider.get()
            activity.analyticsTracker = activityAnalyticsProvider.get()
            activity.fontManager = fontManagerProvider.get()
            activity.crashReporter = crashReporterProvider.get()
            activity.timeoutDetector = timeoutDetectorProvider.get()
            activity.dashboardNavigator = dashboardNavigatorProvider.get()
            activity.router = routerProvider.get()
            // Both timeoutDetector and sessionTimeoutDetector come from timeoutDetectorProvider.
            // Whether they hold one instance depends on that provider.
            activity.sessionTimeoutDetector = timeoutDetectorProvider.get()
            // dashboardHelper() is called on every inject instead of being read from a provider.
            activity.dashboardHelper = dashboardHelper()
            // Through one binding, DoubleCheck returns the same coordinator on every get() after
            // the first. A different binding, built from its own module, returns a different
            // coordinator.
            activity.dashboardCoordinator = dashboardCoordinatorProvider.get()
            activity.dashboardAnalyticsTracker = noInfoDashboardAnalyticsProvider.get()
        }
    }


    /**
     * Takes the presenter's fragment from module.view and the store from
     * developmentConfigProvider. developmentTools is set last.
     */
    inner class DevelopmentSettingsBinding constructor(
        val module: DevelopmentSettingsModule
    ) : DevelopmentSettingsBindingContract {

        /**
         * module.view must be a DevelopmentSettingsFragment, or the cast below throws
         * ClassCastException.
         */
        override fun inject(fragment: DevelopmentSettingsFragment) {
            // Resolved without using the results.
            applicationProvider.get()
            appStateProvider.get()
            // The timeout detector is set before the presenter is built from module.view.
            fragment.timeoutDetector = timeoutDetectorProvider.get()
            appStateProvider.get()
            fragment.presenter = DevelopmentSettingsPresenter(
                    module.view as DevelopmentSettingsFragment,
                    developmentConfigProvider.get()
            )
            fragment.developmentTools = developmentToolsProvider.get()
        }
    }

    inner class LegalBinding constructor(
        val module: FragmentHolder
    ) : LegalBindingContract {

        /**
         * Each inject builds a new GetLegalInteractor over whatever legalRepositoryProvider
         * returns, passed in through the constructor reference inside let.
         */
        override fun inject(fragment: LegalFragment) {
            // module.fragment must be a LegalFragment; FragmentHolder is also used by
            // ShoppingCartBinding, so the holder's fragment type decides which binding fits.
            fragment.presenter = LegalPresenter(
                    module.fragment as LegalFragment,
                    legalRepositoryProvider.get().let(::GetLegalInteractor),
                    legalAnalyticsProvider.get()
            )
        }
    }

    /**
     * Both use cases are created anew on each inject, around the sources held by the module, so
     * the presenter does not share them with another view.
     */
    inner class AccountSelectorBinding constructor(
        val module: AccountSelectorModule
    ) : AccountSelectorBindingContract {

        override fun inject(view: AccountSelectorOverviewView) {
            // All three module values are cast. A view, accounts source or selection store of
            // another type throws ClassCastException here.
            view.presenter = AccountSelectorPresenter(
                    module.view as AccountSelectorOverviewView,
                    AccountListUseCase(module.accountsSource as AccountListDataSource),
                    AccountSelectionUseCase(module.selectedAccountStore as AccountSelectionDataSource),
                    accountSelectorAnalyticsProvider.get()
            )
        }
    }

    /**
     * The presenter gets only the view. If module.view is not an AccountViewImpl, the cast throws
     * ClassCastException.
     */
    inner class AccountViewInjector(
        val module: AccountViewModule
    ) : AccountViewInjectorContract {

        override fun inject(impl: AccountViewImpl) {
            impl.presenter = AccountViewPresenter(
                    module.view as AccountViewImpl
            )
        }
    }

    inner class AccountPreferencesInjector constructor(
        val module: AccountPreferencesHolder
    ) : AccountPreferencesInjectorContract {

        override fun inject(fragment: AccountPreferencesFragment) {
            val appState = appStateProvider.get()
            // The interactor is built from customerRepositoryProvider on each inject, not taken
            // from a provider.
            val interactor = GetAccountInteractor(customerRepositoryProvider.get())
            // accountAnalyticsProvider and billingAnalyticsProvider both yield AnalyticsTracker,
            // so swapping these two lines still compiles.
            val analyticsTracker = accountAnalyticsProvider.get()
            val billingAnalyticsTracker = billingAnalyticsProvider.get()
            val summaryRepository = summaryRepositoryProvider.get()
            // Arguments are positional. Keep their order aligned with the
            // AccountPreferencesPresenter constructor; module.view and module.arguments come from
            // the holder unchanged.
            fragment.presenter = AccountPreferencesPresenter(
                    module.view,
                    appState,
                    analyticsTracker,
                    interactor,
                    module.arguments,
                    billingAnalyticsTracker,
                    summaryRepository
            )
        }
    }

    /**
     * Builds an Activity provider and a Navigator provider once per binding, both
     * DoubleCheck-cached, so every inject through the same binding reuses one Navigator.
     */
    inner class NavigationDrawerBinding constructor(
        val module: NavigationDrawerModule
    ) : NavigationDrawerBindingContract {

        /**
         * Kotlin runs property initializers in declaration order. navigatorProvider reads
         * activityProvider, so activityProvider must stay above it or the factory receives an
         * unset value.
         */
        val activityProvider: Provider<Activity> = DoubleCheck.provider(NavigationDrawerActivityFactory(module))
        /**
         * The trailing 0 is passed to NavigatorFactory as is. The navigator is built at most once
         * per binding, on the first get().
         */
        val navigatorProvider: Provider<Navigator> = DoubleCheck.provider(NavigatorFactory(module, activityProvider, 0))

        /**
         * Presenter construction comes before the field assignments. The presenter takes its own
         * appState and resources through the arguments.
         */
        override fun inject(fragment: NavigationDrawerFragment) {
            // Inside an inner class, plain `this` is the binding. accountListInteractor is given
            // the outer component through this@AppComponent2.
            fragment.presenter = NavigationDrawerPresenter(
                    module.view,
                    appStateProvider.get(),
                    accountListInteractor(this@AppComponent2),
                    navigatorProvider.get(),
                    DrawerMenuBuilder(
                            appStateProvider.get(),
                            sharedPreferencesProvider.get(),
                            contextProvider.get().resources
                    ),
                    DeviceHelperFactory.provideDeviceHelper(appModule, contextProvider.get()),
                    contextProvider.get().resources
            )
            // fragment.appState comes from its own get() call, separate from the ones passed to
            // the presenter and to DrawerMenuBuilder.
            fragment.appState = appStateProvider.get()
            fragment.fontManager = fontManagerProvider.get()
            fragment.timeAgoFormatter = timeAgoFormatterProvider.get()
            fragment.meterReadingStatusHelper = meterReadingStatusHelperProvider.get()
        }
    }

    inner class MeterReadingDataEntryBinding constructor(
        val module: MeterReadingDataEntryModule
    ) : MeterReadingDataEntryBindingContract {

        /**
         * The fragment and the presenter each get their tracker from a separate
         * meterReadingAnalyticsProvider.get() call.
         */
        override fun inject(fragment: MeterReadingDataEntryFragment) {
            fragment.analyticsTracker = meterReadingAnalyticsProvider.get()
            val appState = appStateProvider.get()
            val analyticsTracker = meterReadingAnalyticsProvider.get()
            val statusHelper = meterReadingStatusHelperProvider.get()
            // Many module values are passed by position. Reordering them, or the constructor
            // parameters, can swap values of the same type without a compile error.
            fragment.presenter = MeterReadingDataEntryPresenter(
                    module.view,
                    appState,
                    module.editable,
                    module.registerIndex,
                    module.estimated,
                    module.registerCount,
                    module.finalReading,
                    module.register,
                    module.readingValue,
                    analyticsTracker,
                    statusHelper
            )
        }
    }

    /**
     * The presenter receives the view, the app state and the unit formatter. The fragment's
     * tracker is set only after the presenter exists.
     */
    inner class MeterReadingDoneBinding constructor(
        val module: MeterReadingDoneModule
    ) : MeterReadingDoneBindingContract {

        override fun inject(fragment: MeterReadingDoneFragment) {
            // module.view must be a MeterReadingDoneFragment or the cast throws
            // ClassCastException.
            fragment.presenter = MeterReadingDonePresenter(
                    module.view as MeterReadingDoneFragment,
                    appStateProvider.get(),
                    unitFormatterProvider.get()
            )
            fragment.analyticsTracker = meterReadingAnalyticsProvider.get()
        }
    }

    /**
     * The class name aside, this binds ProductItemValueP4 through ProductItemValueBindingContract,
     * and its presenter takes only the view.
     */
    inner class ProductItemInjector constructor(
        val module: ProductItemValueModule
    ) : ProductItemValueBindingContract {

        override fun inject(itemValue: ProductItemValueP4) {
            // module.view must be a ProductItemValueP4, or the cast throws ClassCastException.
            itemValue.presenter = ProductItemValuePresenter(
                    module.view as ProductItemValueP4
            )
        }
    }

    /**
     * The presenter is set first, followed by appState, the shop tracker and the crash reporter on
     * the item.
     */
    inner class ProductItemBinding constructor(
        val module: ProductItemModule
    ) : ProductItemBindingContract {

        override fun inject(item: ProductItem) {
            // The presenter and item.appState come from separate appStateProvider.get() calls.
            val appState = appStateProvider.get()
            item.presenter = ProductItemPresenter(
                    module.view as ProductItem,
                    appState
            )
            item.appState = appStateProvider.get()
            // The item's tracker comes from shopAnalyticsProvider, the same provider handed to
            // NoInfoDashboardFactory.
            item.analyticsTracker = shopAnalyticsProvider.get()
            item.crashReporter = crashReporterProvider.get()
            // Resolved without using the result.
            fontManagerProvider.get()
        }
    }

}
