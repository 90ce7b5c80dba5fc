/*
 * Supplies activities, fragments, dialogs and custom views with their dependencies by hand. Inject
 * methods copy values from the component's Provider fields into public fields on the target, and
 * factory methods return inner injector objects bound to a per-screen holder or module. Every
 * Provider field must be set before any inject or factory call. Presenters and interactors are
 * built anew on each inject, from provider results plus values kept in the holder. Helpers such as
 * customerPreferences, configStore, menuPresenter and logoutOptions build shared composite values
 * so that several injectors assemble them the same way. Some helpers null-check first and stop
 * with a fixed message.
 */
package app.injection

import android.content.SharedPreferences
import alertholder.AlertViewHolder
import ui.clicklisteners.AlertPresenter
import analytics.AnalyticsTracker
import balance.BalanceModule
import billing.BillingModule
import cards.CardModule
import com.google.common.base.d_2
import com.google.gson.Gson
import app.binding.OptionalHolder
import com.squareup.picasso.Picasso
import contactextra.ContactUsExtraInjectorContract
import contactscreen.ContactUsScreenInjectorContract
import feedback.FeedbackPrompt
import menu.MenuPresenter
import navigation.Navigator
import org.greenrobot.eventbus.EventBus
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.core.DataProvider
import nz.co.alvorio.android.core.TimeoutDetector
import nz.co.alvorio.android.interactor.AccountReviewInteractor
import nz.co.alvorio.android.interactor.ContactUsSubmitInteractor
import nz.co.alvorio.android.interactor.ContactUsTopicsInteractor
import nz.co.alvorio.android.interactor.DevelopmentSettingsHolder
import nz.co.alvorio.android.interactor.GetAccountInteractor
import nz.co.alvorio.android.interactor.GetAlertsInteractor
import nz.co.alvorio.android.interactor.GetCustomerInteractor
import nz.co.alvorio.android.interactor.GetProductRatesInteractor
import nz.co.alvorio.android.interactor.LoginInteractor
import nz.co.alvorio.android.interactor.MenuInteractor
import nz.co.alvorio.android.interactor.ShoppingCartInteractor
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.module.AccountPreferencesHolder
import nz.co.alvorio.android.module.ContactUsPresenterFactory
import nz.co.alvorio.android.module.DataModule
import nz.co.alvorio.android.module.InjectionModule
import nz.co.alvorio.android.module.LoginModule
import nz.co.alvorio.android.module.MeterReadingModule
import nz.co.alvorio.android.module.ModuleSwitchingProvider
import nz.co.alvorio.android.module.NotificationsModule
import nz.co.alvorio.android.module.PaymentMethodModule
import nz.co.alvorio.android.module.PinModule
import nz.co.alvorio.android.module.PresentationModule
import nz.co.alvorio.android.module.ProductDollarsDialogHolder
import nz.co.alvorio.android.module.PropertyModule
import nz.co.alvorio.android.module.RegisterModule
import nz.co.alvorio.android.module.ServicesModule
import nz.co.alvorio.android.module.SettingsModule
import nz.co.alvorio.android.module.SwitchAccountModule
import nz.co.alvorio.android.module.TopUpModule
import nz.co.alvorio.android.module.UiModule
import screens.WelcomeModule
import nz.co.alvorio.android.presenter.AccountPreferencesPresenter
import nz.co.alvorio.android.presenter.DevelopmentSettingsPresenter
import nz.co.alvorio.android.presenter.ProductDollarsPresenter
import nz.co.alvorio.android.presenter.ProductItemPresenter
import nz.co.alvorio.android.product.rates.ProductRatesFragment
import nz.co.alvorio.android.repository.AccountReviewsRepository
import nz.co.alvorio.android.repository.CustomerRepository
import nz.co.alvorio.android.repository.MenuRepository
import nz.co.alvorio.android.repository.ProfileRepository
import nz.co.alvorio.android.services.LoginService
import nz.co.alvorio.android.ui.BaseActivityWithMenu
import nz.co.alvorio.android.ui.alerts.AlertView
import nz.co.alvorio.android.ui.contactus.ContactUsFragment
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationCreateService
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationUpdateService
import nz.co.alvorio.android.ui.development.DevelopmentSettingsFragment
import nz.co.alvorio.android.ui.development.IntegerPromptDialogFragment
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.error.ErrorOldOsActivity
import nz.co.alvorio.android.ui.graph.smarttariff.SmartTariffGraphFragment
import nz.co.alvorio.android.ui.meter.MeterReadingDoneActivity
import nz.co.alvorio.android.ui.meter.MeterReadingHelpActivity
import nz.co.alvorio.android.ui.meter.MeterReadingHelpFragment
import nz.co.alvorio.android.ui.meter.propertyselector.PropertySelectorActivity
import nz.co.alvorio.android.ui.rates.YourRatesFlatTableView
import nz.co.alvorio.android.ui.register.IntroActivity
import nz.co.alvorio.android.ui.settings.AccountPreferencesFragment
import nz.co.alvorio.android.ui.settings.logout.LogoutDialogFragment
import nz.co.alvorio.android.ui.text.FontManager
import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton
import nz.co.alvorio.android.ui.widget.ProductItem
import nz.co.alvorio.android.ui.widget.savingsandcredit.SavingsAndCreditText
import nz.co.alvorio.android.util.AssetJsonReader
import overview.OverviewInjectorContract
import overview.OverviewModule
import panels.ScrollPanel
import panels.ScrollPanelController
import panels.ScrollPanelInjectorContract
import payments.PaymentModule
import productrates.ProductRatesHolder
import app.rates.ProductRatesInjectorContract
import app.rates.ProductRatesPresenter
import productrates.RatesSummaryView
import productrates.RatesTableHolder
import javax.inject.Provider
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import screenmodules.ContactUsHolder
import help.HelpModule
import screenmodules.NoticeModule
import screens.ScreenModule
import storage.ConfigStore
import storage.CustomerPreferences
import storage.CustomerPreferencesKeys
import timelinedata.TimelineStore
import timelineui.ShowMoreLessController
import timelineui.ShowMoreLessInjectorContract
import usage.UsageDetailsInjectorContract
import usage.UsageDetailsModule
import usage.UsageInjectorContract
import usage.UsageModule
import viewsupport.LogoutOptions
import viewsupport.ProductItemHolder
import viewsupport.ProductItemStore

// Part of the component that wires up activities, fragments and views.
class AppComponent2 : ActivityComponent {
    /**
     * Every lateinit field below must be assigned before any inject or factory method runs.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var injectionModule: InjectionModule
    /**
     * customerPreferences reads this provider on every call and keeps no SharedPreferences of its
     * own, so whatever the provider returns is the instance each CustomerPreferences wraps.
     */
    lateinit var sharedPreferencesProvider: Provider<SharedPreferences>
    /**
     * Nearly every injector reads this provider, often more than once in a single inject. Whether
     * those reads share one AppState depends only on how this provider is scoped.
     */
    lateinit var appStateProvider: Provider<AppState>
    lateinit var analyticsTrackerProvider: Provider<AnalyticsTracker>
    lateinit var servicesModule: ServicesModule
    /**
     * assetJsonReader pairs this parser with the application's asset manager. The parser is
     * requested only after the asset null check passes.
     */
    lateinit var jsonParserProvider: Provider<Gson>
    lateinit var dataModule: DataModule
    lateinit var accountReviewsRepositoryProvider: Provider<AccountReviewsRepository>
    lateinit var navigatorProvider: Provider<Navigator>
    /**
     * getCustomerInteractor and AccountPreferencesInjector each wrap a fresh get() result in a new
     * interactor. No interactor built over this repository is cached here.
     */
    lateinit var customerRepositoryProvider: Provider<CustomerRepository>
    /**
     * Assigned to dataProvider on every activity that gets the base fields, such as the menu
     * activity, MeterReadingHelpActivity and PropertySelectorActivity.
     */
    lateinit var dataProviderProvider: Provider<DataProvider>
    /**
     * This is the tracker every base-activity injector assigns to analytics. Several other fields
     * here are also Provider<AnalyticsTracker>, so reading the wrong one still compiles and hands
     * a screen a different tracker.
     */
    lateinit var activityAnalyticsProvider: Provider<AnalyticsTracker>
    /**
     * Shared by activities and by SmartTariffGraphFragment and SavingsAndCreditText, which receive
     * nothing else from this component.
     */
    lateinit var fontManagerProvider: Provider<FontManager>
    lateinit var appSettingsProvider: Provider<EventBus>
    /**
     * injectAnalyticsNav reads this provider twice. IntegerPromptDialogFragment and
     * DevelopmentSettingsFragment also take their timeout detector from it.
     */
    lateinit var timeoutDetectorProvider: Provider<TimeoutDetector>
    /**
     * loginInteractor requests the service before its null check on the application, so this
     * provider runs even when that check later throws.
     */
    lateinit var loginServiceProvider: Provider<LoginService>
    /**
     * Used both for LogoutDialogFragment and for the logoutAnalytics field of a
     * BaseActivityWithMenu, so the two screens get trackers from one source.
     */
    lateinit var logoutAnalyticsProvider: Provider<AnalyticsTracker>
    lateinit var menuAnalyticsProvider: Provider<AnalyticsTracker>
    /**
     * menuPresenter wraps each get() result in a new MenuInteractor.
     */
    lateinit var menuRepositoryProvider: Provider<MenuRepository>
    lateinit var presentationModule: PresentationModule
    /**
     * MeterReadingHelpFragment gets this tracker through injectMeterReadings.
     * MeterReadingHelpActivity does not get it.
     */
    lateinit var helpAnalyticsProvider: Provider<AnalyticsTracker>
    lateinit var accountAnalyticsProvider: Provider<AnalyticsTracker>
    /**
     * MeterReadingHelpActivity is the one activity among the injectors here that also receives
     * demoConfig.
     */
    lateinit var demoConfigProvider: Provider<DemoConfig>
    lateinit var feedbackPromptProvider: Provider<FeedbackPrompt>
    lateinit var meterReadingDoneAnalyticsProvider: Provider<AnalyticsTracker>
    lateinit var meterReadingReviewAnalyticsProvider: Provider<AnalyticsTracker>
    /**
     * injectYourRatesView hands this image loader to YourRatesFlatTableView.
     */
    lateinit var picassoProvider: Provider<Picasso>
    lateinit var productItemStoreProvider: Provider<ProductItemStore>
    lateinit var timelineStoreProvider: Provider<TimelineStore>
    lateinit var profileRepositoryProvider: Provider<ProfileRepository>
    lateinit var ratesAnalyticsProvider: Provider<AnalyticsTracker>
    lateinit var usageAnalyticsProvider: Provider<AnalyticsTracker>
    lateinit var uiModule: UiModule
    lateinit var paymentAnalyticsProvider: Provider<AnalyticsTracker>
    lateinit var settingsAnalyticsProvider: Provider<AnalyticsTracker>

    /**
     * The injector is an inner class so it can read the component's providers, while the holder
     * supplies per-dialog values. A new injector is made for each holder.
     */
    inner class ProductDollarsDialogInjector(val holder: ProductDollarsDialogHolder) : ProductDollarsDialogInjectorContract {

        // Builds a new cart interactor and presenter on every call. Injecting the same fragment
        // twice replaces its presenter with a new one, built over new provideShoppingCart results.
        override fun inject(fragment: ProductDollarsDialogFragment) {
            // The injector itself holds only the holder. Every shared dependency is reached
            // through the enclosing component instance.
            val component = this@AppComponent2
            // provideShoppingCart is called twice, once for the presenter and once for the
            // interactor. The two share one cart only if provideShoppingCart returns the same
            // instance on each call.
            val cart = component.provideShoppingCart()
            // This AppState goes only to ShoppingCartInteractor. The presenter does not take one
            // directly.
            val state = component.appStateProvider.get()
            val cart1 = component.provideShoppingCart()
            val interactor = ShoppingCartInteractor(state, cart1)
            val holder1 = holder
            // The fragment and product come from the holder, so each dialog gets a new presenter
            // bound to its own product.
            fragment.presenter = ProductDollarsPresenter(holder1.fragment, holder1.product, cart, interactor)
            // These fields are assigned after the presenter is built. Anything the presenter's
            // constructor reads from the fragment does not yet include analytics or options.
            fragment.analytics = component.productAnalyticsProvider.get()
            fragment.options = component.productDollarsOptionsProvider.get()
        }
    }

    /**
     * Binds one ProductItem. The presenter wraps the view held by the holder, while the item's own
     * fields come straight from the component's providers.
     */
    inner class ProductItemInjector(val holder: ProductItemHolder) : ProductItemInjectorContract {

        /**
         * Each call builds a new ProductItemPresenter. Injecting the same item again replaces its
         * presenter.
         */
        override fun inject(item: ProductItem) {
            val component = this@AppComponent2
            val state = component.appStateProvider.get()
            val holder1 = holder
            // holder.view must be a ProductItem, or this cast throws ClassCastException.
            item.presenter = ProductItemPresenter(holder1.view as ProductItem, state)
            // A second appStateProvider.get() call. item.state and the presenter's state are one
            // object only when the provider returns a shared instance.
            item.state = component.appStateProvider.get()
            item.analytics = component.productAnalyticsProvider.get()
            // The navigator is set on the item directly and is not passed to the presenter.
            item.navigator = component.navigatorProvider.get()
            val manager = component.fontManagerProvider.get()
        }
    }

    /**
     * Binds an AlertView to a new AlertPresenter built from the holder's view, the app state, a
     * new GetAlertsInteractor and the alerts tracker.
     */
    inner class AlertViewInjector(val holder: AlertViewHolder) : AlertViewInjectorContract {

        override fun inject(view: AlertView) {
            val component = this@AppComponent2
            val state = component.appStateProvider.get()
            val repository = component.alertsRepositoryProvider.get()
            // A new interactor on every inject, over whatever instance alertsRepositoryProvider
            // returns at that moment.
            val interactor = GetAlertsInteractor(repository)
            val alertsAnalytics = component.alertsAnalyticsProvider.get()
            val holder1 = holder
            // holder.view must be an AlertView, or this cast throws. The presenter receives the
            // same view it is injected into only when the holder was built for that view.
            view.presenter = AlertPresenter(holder1.view as AlertView, state, interactor, alertsAnalytics)
        }
    }

    /**
     * SmartTariffGraphFragment receives only the font manager from this component.
     */
    override fun injectInsightGraph(fragment: SmartTariffGraphFragment) {
        fragment.fontManager = fontManagerProvider.get()
    }

    /**
     * The options come from logoutOptions and the tracker comes from logoutAnalyticsProvider, the
     * same provider injectAnalyticsNav uses for a menu activity's logout tracker.
     */
    override fun injectLogoutDialog(fragment: LogoutDialogFragment) {
        // A new LogoutOptions is built for each dialog, from the current resources.
        fragment.logoutOptions = logoutOptions()
        fragment.analytics = logoutAnalyticsProvider.get()
    }

    /**
     * Each call returns a new injector bound to the given holder. Callers should inject with the
     * injector made from their own holder.
     */
    override fun productItemInjector(holder: ProductItemHolder): ProductItemInjectorContract {
        return ProductItemInjector(holder)
    }

    /**
     * The method name aside, the target is MeterReadingHelpFragment, and it gets the help tracker.
     */
    override fun injectMeterReadings(fragment: MeterReadingHelpFragment) {
        fragment.analytics = helpAnalyticsProvider.get()
    }

    /**
     * The view gets the Picasso instance from picassoProvider and nothing else.
     */
    override fun injectYourRatesView(view: YourRatesFlatTableView) {
        view.picasso = picassoProvider.get()
    }

    /**
     * The six base-activity fields come first, as in the other activity injectors, then the
     * menu-specific ones. timeoutDetector and menuTimeoutDetector come from separate get() calls.
     * They are the same object only if the provider returns one instance.
     */
    override fun injectAnalyticsNav(menu: BaseActivityWithMenu) {
        menu.appState = appStateProvider.get()
        menu.dataProvider = dataProviderProvider.get()
        menu.analytics = activityAnalyticsProvider.get()
        menu.fontManager = fontManagerProvider.get()
        menu.navigator = navigatorProvider.get()
        menu.timeoutDetector = timeoutDetectorProvider.get()
        // logoutAnalytics and menuAnalytics come from two distinct providers of the same
        // AnalyticsTracker type, so swapping the two lines still compiles.
        menu.logoutAnalytics = logoutAnalyticsProvider.get()
        menu.menuAnalytics = menuAnalyticsProvider.get()
        menu.menuTimeoutDetector = timeoutDetectorProvider.get()
        // A fresh MenuPresenter is built for each activity, so presenters are never shared between
        // screens.
        menu.menuPresenter = menuPresenter()
    }

    /**
     * The dialog must be injected with the injector made from its own holder, because the
     * presenter takes the holder's fragment and product.
     */
    override fun createProductDollarsInjector(holder: ProductDollarsDialogHolder): ProductDollarsDialogInjectorContract {
        return ProductDollarsDialogInjector(holder)
    }

    /**
     * Like the other factory methods here, this only wraps its argument in a new inner injector.
     * All provider lookups wait until inject is called on that injector.
     */
    override fun settingsExtraInjector(module: SettingsModule): SettingsExtraInjectorContract {
        return SettingsExtraInjector(module)
    }

    /**
     * AlertViewHolder also feeds alertViewExtraInjector, and each of the two methods returns its
     * own separate injector object.
     */
    override fun alertViewInjector(holder: AlertViewHolder): AlertViewInjectorContract {
        return AlertViewInjector(holder)
    }

    override fun ratesTableInjector(holder: RatesTableHolder): RatesTableInjectorContract {
        return RatesTableInjector(holder)
    }

    /**
     * Takes the ScreenModule as given and defers all work to the returned ScreenInjector.
     */
    override fun screenInjector(module: ScreenModule): ScreenInjectorContract {
        return ScreenInjector(module)
    }

    override fun injectRatesSummaryView(view: RatesSummaryView) {
        // Goes through configStore() so the null check applies to views as well.
        view.configStore = configStore()
    }

    /**
     * Each call creates new keys and a new wrapper around the provided SharedPreferences. Any
     * state that is kept lives in the SharedPreferences itself.
     */
    fun customerPreferences(): CustomerPreferences {
        val keys = CustomerPreferencesKeys()
        val preferences = sharedPreferencesProvider.get()
        return CustomerPreferences(keys, preferences)
    }

    override fun loginInjector(module: LoginModule): LoginInjectorContract {
        return LoginInjector(module)
    }

    override fun paymentInjector(module: PaymentModule): PaymentInjectorContract {
        return PaymentInjector(module)
    }

    /**
     * No caching happens here: every caller gets its own interactor, each with a fresh
     * CustomerPreferences.
     */
    fun getCustomerInteractor(): GetCustomerInteractor {
        // The repository comes from the provider, while the preferences come from
        // customerPreferences(). Two calls therefore never share a CustomerPreferences wrapper.
        val repository = customerRepositoryProvider.get()
        val preferences = customerPreferences()
        return GetCustomerInteractor(repository, preferences)
    }



    fun assetJsonReader(): AssetJsonReader {
        val assets = appModule.application.assets
        // A null asset manager stops provisioning here with this message, rather than failing
        // later inside AssetJsonReader.
        Preconditions.checkNotNull(assets, "Cannot return null from a non-@Nullable @Provides method")
        // The parser is requested only after the asset check passes, so a null asset manager never
        // reaches jsonParserProvider.
        val parser = jsonParserProvider.get()
        return AssetJsonReader(assets, parser)
    }

    override fun billingInjector(module: BillingModule): BillingInjectorContract {
        return BillingInjector(module)
    }

    /**
     * The interactor is built here from the menu repository, so each presenter owns its own
     * MenuInteractor.
     */
    fun menuPresenter(): MenuPresenter {
        // AppState, the repository and the navigator are all requested again on each call, so two
        // presenters share them only when the providers return shared instances.
        val state = appStateProvider.get()
        val repository = menuRepositoryProvider.get()
        val interactor = MenuInteractor(repository)
        val navigator = navigatorProvider.get()
        return MenuPresenter(state, interactor, navigator)
    }

    override fun registerInjector(module: RegisterModule): RegisterInjectorContract {
        return RegisterInjector(module)
    }


    fun loginInteractor(): LoginInteractor {
        val service = loginServiceProvider.get()
        val application = appModule.application
        // A null application fails here, before LoginInteractor is built, so the interactor never
        // receives a null context.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method")
        // The scheduler is requested only after the application check passes.
        val scheduler = schedulerProvider.get()
        return LoginInteractor(service, application, scheduler)
    }

    override fun notificationsInjector(module: NotificationsModule): NotificationsInjectorContract {
        return NotificationsInjector(module)
    }

    override fun usageDetailsInjector(module: UsageDetailsModule): UsageDetailsInjectorContract {
        return UsageDetailsInjector(module)
    }

    /**
     * Resources.getBoolean throws Resources.NotFoundException when the id does not exist in the
     * resources of the Context that is returned.
     */
    fun logoutOptions(): LogoutOptions {
        val context = contextProvider.get()
        // The resource flag is read on every call, so each logout dialog gets a new LogoutOptions
        // that reflects the current context's resources.
        return LogoutOptions(context.resources.getBoolean(2131034134))
    }

    /**
     * The d_2 argument is handed unchanged to a new ToolsInjector.
     */
    override fun toolsInjector(module: d_2): ToolsInjectorContract {
        return ToolsInjector(module)
    }

    override fun switchAccountInjector(module: SwitchAccountModule): SwitchAccountInjectorContract {
        return SwitchAccountInjector(module)
    }

    fun configStore(): ConfigStore {
        // The provider is asked again on every call, so each caller receives whatever instance it
        // yields at that moment, after the null check below.
        val store = configStoreProvider.get()
        // The stored value is checked on every call, so a null ConfigStore fails here and not in a
        // caller such as RatesSummaryView or the contact-us presenter.
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method")
        return store
    }

    /**
     * SavingsAndCreditText receives only the font manager.
     */
    override fun injectSavingsAndCreditText(text: SavingsAndCreditText) {
        text.fontManager = fontManagerProvider.get()
    }

    override fun welcomeInjector(module: WelcomeModule): WelcomeInjectorContract {
        return WelcomeInjector(module)
    }

    override fun propertyInjector(module: PropertyModule): PropertyInjectorContract {
        return PropertyInjector(module)
    }

    override fun paymentMethodInjector(module: PaymentMethodModule): PaymentMethodInjectorContract {
        return PaymentMethodInjector(module)
    }

    /**
     * The base fields are set first, plus demoConfig. No help-specific analytics are set on this
     * activity.
     */
    override fun injectMeterReadingHelpActivity(activity: MeterReadingHelpActivity) {
        activity.appState = appStateProvider.get()
        activity.dataProvider = dataProviderProvider.get()
        activity.analytics = activityAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        activity.navigator = navigatorProvider.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
        activity.demoConfig = demoConfigProvider.get()
    }

    /**
     * The dialog receives only a timeout detector, read from the same provider the activities use.
     */
    override fun injectIntegerPrompt(fragment: IntegerPromptDialogFragment) {
        fragment.timeoutDetector = timeoutDetectorProvider.get()
    }

    override fun overviewInjector(module: OverviewModule): OverviewInjectorContract {
        return OverviewInjector(module)
    }

    override fun cardInjector(module: CardModule): CardInjectorContract {
        return CardInjector(module)
    }

    /**
     * Only the six base-activity fields are set. This screen adds no dependencies of its own.
     */
    override fun injectPropertySelector(activity: PropertySelectorActivity) {
        activity.appState = appStateProvider.get()
        activity.dataProvider = dataProviderProvider.get()
        activity.analytics = activityAnalyticsProvider.get()
        activity.fontManager = fontManagerProvider.get()
        activity.navigator = navigatorProvider.get()
        activity.timeoutDetector = timeoutDetectorProvider.get()
    }

    /**
     * OptionalHolder also feeds supportExtraInjector. Each method returns its own injector object
     * around the same holder.
     */
    override fun supportInjector(module: OptionalHolder): SupportInjectorContract {
        return SupportInjector(module)
    }

    /**
     * ContactUsHolder also feeds contactUsExtraInjector and ContactUsInjector, so one holder can
     * back several injectors for the same screen.
     */
    override fun contactUsScreenInjector(holder: ContactUsHolder): ContactUsScreenInjectorContract {
        return ContactUsScreenInjector(holder)
    }

    override fun usageInjector(module: UsageModule): UsageInjectorContract {
        return UsageInjector(module)
    }

    override fun noticeInjector(module: NoticeModule): NoticeInjectorContract {
        return NoticeInjector(module)
    }

    /**
     * Unlike the other factory methods, this one builds its provider right away, when the injector
     * is created, rather than when inject runs.
     */
    override fun balanceInjector(module: BalanceModule): BalanceInjectorContract {
        // BalanceInjector takes no constructor arguments. The module reaches it only through the
        // balanceProvider assigned below.
        val injector = BalanceInjector()
        val stateProvider = appStateProvider
        // Each call builds a new injector whose provider is tied to this module and to
        // appStateProvider. Injectors made from different modules never share that provider. The 1
        // is passed through to ModuleSwitchingProvider unchanged.
        injector.balanceProvider = DoubleCheck.provider(ModuleSwitchingProvider(module, stateProvider, 1))
        return injector
    }

    override fun topUpInjector(module: TopUpModule): TopUpInjectorContract {
        return TopUpInjector(module)
    }

    override fun meterReadingInjector(module: MeterReadingModule): MeterReadingInjectorContract {
        return MeterReadingInjector(module)
    }

    override fun pinInjector(module: PinModule): PinInjectorContract {
        return PinInjector(module)
    }

    /**
     * ProductItemHolder feeds both productItemInjector and this method, and each returns a
     * separate injector object for the same holder.
     */
    override fun productItemExtraInjector(holder: ProductItemHolder): ProductItemExtraInjectorContract {
        return ProductItemExtraInjector(holder)
    }

    override fun productRatesExtraInjector(holder: ProductRatesHolder): ProductRatesExtraInjectorContract {
        return ProductRatesExtraInjector(holder)
    }

    override fun settingsInjector(module: SettingsModule): SettingsInjectorContract {
        return SettingsInjector(module)
    }

    override fun alertViewExtraInjector(holder: AlertViewHolder): AlertViewExtraInjectorContract {
        return AlertViewExtraInjector(holder)
    }

    override fun ratesTableExtraInjector(holder: RatesTableHolder): RatesTableExtraInjectorContract {
        return RatesTableExtraInjector(holder)
    }

    override fun supportExtraInjector(module: OptionalHolder): SupportExtraInjectorContract {
        return SupportExtraInjector(module)
    }

    /**
     * The HelpModule is handed unchanged to a new HelpExtraInjector.
     */
    override fun helpExtraInjector(module: HelpModule): HelpExtraInjectorContract {
        return HelpExtraInjector(module)
    }

    override fun contactUsExtraInjector(holder: ContactUsHolder): ContactUsExtraInjectorContract {
        return ContactUsExtraInjector(holder)
    }

    /**
     * Like ShowMoreLessInjector, controllerProvider must be set before inject. Each panel gets
     * whatever the provider returns on that call.
     */
    inner class ScrollPanelInjector : ScrollPanelInjectorContract {
        /**
         * No constructor sets this provider. Reading it before assignment throws
         * UninitializedPropertyAccessException.
         */
        lateinit var controllerProvider: Provider<ScrollPanelController>

        override fun inject(panel: ScrollPanel) {
            panel.controller = controllerProvider.get()
        }
    }

    /**
     * The account id comes from the holder, so one fragment class can show preferences for any
     * account.
     */
    inner class AccountPreferencesInjector(val holder: AccountPreferencesHolder) : AccountPreferencesInjectorContract {

        /**
         * Every call builds a new GetAccountInteractor and a new presenter. Nothing is cached
         * between fragments.
         */
        override fun inject(fragment: AccountPreferencesFragment) {
            val component = this@AppComponent2
            val state = component.appStateProvider.get()
            val repository = component.customerRepositoryProvider.get()
            // The interactor wraps whatever repository customerRepositoryProvider returns on this
            // call.
            val interactor = GetAccountInteractor(repository)
            val analytics = component.accountPreferencesAnalyticsProvider.get()
            val settingsAnalytics = component.accountSettingsAnalyticsProvider.get()
            // The summary repository is the last constructor argument.
            val summaryRepository = component.summaryRepositoryProvider.get()
            val holder1 = holder
            // The arguments are passed positionally. Analytics comes before the interactor, and
            // the account id sits between the interactor and settingsAnalytics.
            fragment.presenter = AccountPreferencesPresenter(holder1.fragment, state, analytics, interactor, holder1.accountId, settingsAnalytics, summaryRepository)
        }
    }

    /**
     * Gathers the app state, context, three interactors, the config store and a tracker, then
     * hands them together with the holder to ContactUsPresenterFactory. Nothing is cached between
     * injects.
     */
    inner class ContactUsInjector(val holder: ContactUsHolder) : ContactUsInjectorContract {

        /**
         * The topics and submit interactors each wrap the result of a separate
         * contactUsProvider.get() call. They share one repository only if the provider returns the
         * same instance.
         */
        override fun inject(fragment: ContactUsFragment) {
            val component = this@AppComponent2
            val state = component.appStateProvider.get()
            val context = component.contextProvider.get()
            // getCustomerInteractor builds a new interactor, with its own CustomerPreferences, on
            // each inject.
            val customerInteractor = component.getCustomerInteractor()
            val repository = component.contactUsProvider.get()
            val topicsInteractor = ContactUsTopicsInteractor(repository)
            val repository1 = component.contactUsProvider.get()
            val submitInteractor = ContactUsSubmitInteractor(repository1)
            // configStore() throws NullPointerException with its fixed message if the store is
            // null. Nothing is then assigned to the fragment, because the check runs before the
            // presenter is built.
            val configStore = component.configStore()
            val analytics = component.contactUsAnalyticsProvider.get()
            // The holder itself is handed to the factory, which decides how the presenter is built
            // from it.
            fragment.presenter = ContactUsPresenterFactory.create(holder, state, context, customerInteractor, topicsInteractor, submitInteractor, configStore, analytics)
        }
    }

    /**
     * The holder supplies the fragment that the presenter wraps, while the store and the options
     * come from component providers.
     */
    inner class DevelopmentSettingsInjector(val holder: DevelopmentSettingsHolder) : DevelopmentSettingsInjectorContract {

        override fun inject(fragment: DevelopmentSettingsFragment) {
            val component = this@AppComponent2
            val application = component.applicationProvider.get()
            val state = component.appStateProvider.get()
            // The timeout detector is set before the presenter is built, so it is already on the
            // fragment when the presenter receives that fragment.
            fragment.timeoutDetector = component.timeoutDetectorProvider.get()
            val state1 = component.appStateProvider.get()
            val store = component.developmentSettingsStoreProvider.get()
            val holder1 = holder
            // holder.fragment must be a DevelopmentSettingsFragment, or this cast throws. The
            // presenter receives only the fragment and the store.
            fragment.presenter = DevelopmentSettingsPresenter(holder1.fragment as DevelopmentSettingsFragment, store)
            // developmentOptions is the last field assigned, after the presenter exists.
            fragment.developmentOptions = component.developmentOptionsProvider.get()
        }
    }
}
