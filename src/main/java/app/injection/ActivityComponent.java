/*
 * Declares the entry points through which activities, fragments, dialogs, services, custom
 * widgets, the application object and AppState get their dependencies. It also declares factory
 * methods that turn a holder or module object into a store, repository or injector handle. Each
 * inject-style method takes the object to fill and returns void, so its effect lands on that
 * argument or on state the implementation keeps. Every other method returns a typed handle built
 * from one argument; createCacheManager is the exception and takes none. Some returned handles
 * have factories of their own: createAppComponent leads to AppComponent, then ServiceFactory, then
 * ServiceComponent.
 */
package app.injection;

import app.binding.KeyHandle;
import app.binding.LocationHolder;
import app.binding.NullableHolder;
import app.binding.OptionalHolder;
import app.binding.ShoppingCartBinding;
import app.binding.ShowMoreBinding;
import app.binding.ViewBinder;
import app.binding.WelcomeActivityModule;
import app.cache.CacheHolder;
import app.caching.CacheManager;
import app.contract.ContractHolder;
import app.contract.FragmentRegistrar;
import app.contract.ViewModule;
import app.defaults.DefaultHolder;
import app.device.DeviceHolder;
import app.discount.DiscountHolder;
import app.discount.DiscountRepository;
import app.discount.SurveyHolder;
import app.discount.SurveyStore;
import app.error.ErrorNavigator;
import app.http.HttpCache;
import periodrow.UsageLegendHolder;
import app.location.LocationStore;
import app.meter.MeterReadingHolder;
import app.payment.CheckoutHolder;
import app.payment.CheckoutRepository;
import app.payment.PaymentHolder;
import app.payment.RateView;
import app.preference.PreferenceHolder;
import app.rates.RatesMapper;
import app.region.RegionHolder;
import app.region.RegionStore;
import app.secureprefs.PrefsHolder;
import app.session.SessionHolder;
import app.shop.OfferHolder;
import app.shop.ShopHolder;
import app.showmore.ShowMoreStore;
import app.tariff.TariffHolder;
import app.token.TokenStore;
import app.ui.meter.HelpSubscriber;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.interactor.ContactUsInteractor;
import nz.co.alvorio.android.interactor.TimelineFileSubscriber;
import nz.co.alvorio.android.module.AccountPreferencesHolder;
import nz.co.alvorio.android.module.AdjustPaymentsFragmentHolder;
import alerts.AlertHolder;
import nz.co.alvorio.android.module.BalanceDataRequest;
import nz.co.alvorio.android.module.DashboardSummaryHolder;
import nz.co.alvorio.android.module.DelegateHolder;
import nz.co.alvorio.android.module.EnterCredentialsFragmentModule;
import nz.co.alvorio.android.module.EnterMfaFragmentModule;
import nz.co.alvorio.android.module.EnterPinActivityModule;
import nz.co.alvorio.android.module.ErrorCustomActivityHolder;
import nz.co.alvorio.android.module.ForgotPasswordFragmentHolder;
import nz.co.alvorio.android.module.FragmentHolder;
import nz.co.alvorio.android.module.HomeActivityHolder;
import nz.co.alvorio.android.module.KeyEventCallbackHolder;
import nz.co.alvorio.android.module.MakePaymentHolder;
import nz.co.alvorio.android.module.MyDevicesActivityHolder;
import nz.co.alvorio.android.module.ObjectHolder;
import nz.co.alvorio.android.module.PowerpacksFragmentHolder;
import nz.co.alvorio.android.module.PricingHolder;
import nz.co.alvorio.android.module.ProductDetailHolder;
import nz.co.alvorio.android.module.ProductDollarsDialogHolder;
import nz.co.alvorio.android.module.ProductHolder;
import nz.co.alvorio.android.module.PropertyViewHolder;
import nz.co.alvorio.android.module.RateHolder;
import nz.co.alvorio.android.module.ReadingHolder;
import nz.co.alvorio.android.module.SwitchingYouOverActivityModule;
import nz.co.alvorio.android.module.UserHolder;
import nz.co.alvorio.android.module.WebAuthActivityHolder;
import nz.co.alvorio.android.ui.BaseActivityWithMenu;
import nz.co.alvorio.android.ui.DemoDialogFragment;
import nz.co.alvorio.android.ui.alerts.EnterMeterReadModalAlertView;
import nz.co.alvorio.android.ui.contactus.ContactUsActivity;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationActivity;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationCreateService;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationDeleteService;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationGetService;
import nz.co.alvorio.android.ui.dailyusage.annotations.AnnotationUpdateService;
import nz.co.alvorio.android.ui.dailyusage.annotations.CategoryCreateDialog;
import nz.co.alvorio.android.ui.development.IntegerPromptDialogFragment;
import nz.co.alvorio.android.ui.error.ErrorOldOsActivity;
import nz.co.alvorio.android.ui.error.ErrorWithActionActivity;
import nz.co.alvorio.android.ui.error.ErrorWithTryAgainActivity;
import nz.co.alvorio.android.ui.graph.MockGraphDataProvider;
import nz.co.alvorio.android.ui.graph.dailyusage.DailyUsageGraphFragment;
import nz.co.alvorio.android.ui.graph.insights.InsightGraphFragment;
import nz.co.alvorio.android.ui.graph.smarttariff.SmartTariffGraphFragment;
import nz.co.alvorio.android.ui.legal.LicenceListActivity;
import nz.co.alvorio.android.ui.loading.LoadNotificationActivity;
import nz.co.alvorio.android.ui.login.StartActivity;
import nz.co.alvorio.android.ui.meter.MeterReadingDoneActivity;
import nz.co.alvorio.android.ui.meter.MeterReadingHelpActivity;
import nz.co.alvorio.android.ui.meter.MeterReadingHelpFragment;
import nz.co.alvorio.android.ui.meter.propertyselector.PropertySelectorActivity;
import nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsWhySuggestHelpFragment;
import nz.co.alvorio.android.ui.rates.YourRatesActivity;
import nz.co.alvorio.android.ui.rates.YourRatesFlatTableView;
import nz.co.alvorio.android.ui.register.EnterCredentialsActivity;
import nz.co.alvorio.android.ui.register.IntroActivity;
import nz.co.alvorio.android.ui.register.PasswordResetSentFragment;
import nz.co.alvorio.android.ui.settings.AccountPreferenceFragment;
import nz.co.alvorio.android.ui.settings.MainPreferenceActivity;
import nz.co.alvorio.android.ui.settings.SecurityPreferenceActivity;
import nz.co.alvorio.android.ui.settings.logout.LogoutDialogFragment;
import nz.co.alvorio.android.ui.shop.ProductDetailActivity;
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesActivity;
import nz.co.alvorio.android.ui.timeline.TimelineActivity;
import nz.co.alvorio.android.ui.widget.overrides.Button;
import nz.co.alvorio.android.ui.widget.overrides.CheckedTextView;
import nz.co.alvorio.android.ui.widget.overrides.EditText;
import nz.co.alvorio.android.ui.widget.overrides.RadioButton;
import nz.co.alvorio.android.ui.widget.overrides.TextView;
import nz.co.alvorio.android.ui.widget.propertyselector.PropertySelectedField;
import nz.co.alvorio.android.ui.widget.savingsandcredit.SavingsAndCreditText;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity;
import nz.co.alvorio.android.ui.widget.usagecircle.supporting.CircleSegment;

/**
 * Every member is an abstract method, with no default or static bodies and no constants, so a
 * concrete class must implement all of them, and adding a method here stops each implementing
 * class from compiling until it supplies that method.
 */
public interface ActivityComponent {

    /*     Injectors      */

    void inject(ContactUsActivity contactUsActivity);

    /**
     * inject is overloaded for ContactUsActivity, YourRatesActivity and ErrorNavigator, and the
     * compiler picks one from the argument's static type, so a reference typed as, say, Object
     * matches none of them and fails to compile.
     */
    void inject(YourRatesActivity yourRatesActivity);

    /**
     * The fully qualified parameter type is the same class imported above as
     * AdjustPaymentsWhySuggestHelpFragment, so callers may pass it under either spelling.
     */
    void injectAdjustPaymentsHelp(
            nz.co.alvorio.android.ui.paymentoptions.adjustpayments.AdjustPaymentsWhySuggestHelpFragment
                    adjustPaymentsWhySuggestHelpFragment
    );

    void injectDemoDialog(DemoDialogFragment demoDialogFragment);

    void injectMainPreferences(MainPreferenceActivity mainPreferenceActivity);

    void injectPropertySelectedField(PropertySelectedField propertySelectedField);

    /**
     * Through the imports, TextView, Button, EditText, RadioButton and CheckedTextView resolve to
     * the app's classes in the widget overrides package, so each widget type has its own injector
     * and a framework widget whose class is not one of these does not match.
     */
    void injectTextView(TextView textView);

    void inject(ErrorNavigator errorHandler);

    void injectLoadNotification(LoadNotificationActivity loadNotificationActivity);

    /**
     * AppState here, and AlvorioApplication in injectApplication, go through the same interface as
     * single screens, so one implementation of this component serves both application-level
     * objects and per-screen ones.
     */
    void injectAppState(AppState appState);

    void injectErrorTryAgain(ErrorWithTryAgainActivity activity);

    void injectCategoryCreate(CategoryCreateDialog categoryCreateDialog);

    void injectAccountPreferences(AccountPreferenceFragment accountPreferenceFragment);

    void injectDailyUsageGraph(DailyUsageGraphFragment dailyUsageGraphFragment);

    void injectMeterReadModal(EnterMeterReadModalAlertView enterMeterReadModalAlertView);

    void injectMockGraphProvider(MockGraphDataProvider mockGraphDataProvider);

    void injectLicenceList(LicenceListActivity licenceListActivity);

    void injectStart(StartActivity startActivity);

    void injectSecurityPreferences(SecurityPreferenceActivity securityPreferenceActivity);

    void injectCircleSegment(CircleSegment circleSegment);

    void injectProductDetail(ProductDetailActivity productDetailActivity);

    void injectTimeline(TimelineActivity timelineActivity);

    void injectEnterCredentials(EnterCredentialsActivity enterCredentialsActivity);

    void injectSwitchAccount(SwitchAccountActivity switchAccountActivity);

    void injectApplication(AlvorioApplication alvorioApplication);

    void injectRadioButton(RadioButton radioButton);

    void injectCheckedTextView(CheckedTextView checkedTextView);

    void injectErrorWithAction(ErrorWithActionActivity errorWithActionActivity);

    void injectAnnotations(AnnotationActivity annotationActivity);

    /**
     * The annotation get, create, update and delete services each have their own injector, and
     * since they are distinct parameter types, none of the four methods accepts another service's
     * instance.
     */
    void injectAnnotationGet(AnnotationGetService annotationGetService);

    void injectPasswordResetSent(PasswordResetSentFragment passwordResetSentFragment);

    void injectInsightGraph(InsightGraphFragment graphFragment);

    void injectEditText(EditText editText);

    void injectSmartTariffGraph(SmartTariffGraphFragment fragment);

    void injectLogoutDialog(LogoutDialogFragment logoutFragment);

    void injectMeterReadingHelp(MeterReadingHelpFragment helpFragment);

    void injectYourRatesTable(YourRatesFlatTableView yourRatesTableView);

    void injectBaseActivity(BaseActivityWithMenu baseActivityWithMenu);

    void injectErrorOldOs(ErrorOldOsActivity errorOldOsActivity);

    void injectMeterReadingDone(MeterReadingDoneActivity meterReadingDoneActivity);

    void injectPaymentHandler(RateView rateView);

    void injectIntro(IntroActivity introActivity);

    void injectAnnotationUpdate(AnnotationUpdateService updateService);

    void injectSwitchYourMates(SwitchYourMatesActivity switchYourMatesActivity);

    void injectAnnotationCreate(AnnotationCreateService annotationCreateService);

    void injectSavingsAndCredit(SavingsAndCreditText savingsAndCreditText);

    void injectButton(Button button);

    /**
     * Separate from injectMeterReadingHelp, which takes MeterReadingHelpFragment, so filling one
     * activity and one fragment takes two separate calls.
     */
    void injectMeterReadingHelpActivity(MeterReadingHelpActivity meterReadingHelpActivity);

    void injectIntegerPrompt(IntegerPromptDialogFragment promptDialogFragment);

    void injectPropertySelector(PropertySelectorActivity propertySelectorActivity);

    void injectAnnotationDelete(AnnotationDeleteService annotationDeleteService);

    /**
     * Overloaded with createTimelineStore(app.binding.OptionalHolder) below. The two differ only in
     * parameter type and return different types, so the compiler picks one by the argument's
     * static type, and a bare null argument is ambiguous and will not compile.
     */
    ActivityInjector createTimelineStore(SwitchingYouOverActivityModule module);

    /**
     * Factory methods start here, and each maps one holder, module or binding object to a typed
     * handle; when tracing a handle, follow the parameter and return types, because several
     * parameter names echo other methods or types.
     */
    InstallUpdateAlertInjectorContract createInstallUpdateAlertInjector(ViewBinder module);

    UpdateAvailableAlertInjectorContract createUpdateAvailableAlertInjector(ContactUsInteractor module );

    SwitchYourMatesInjectorContract createSwitchYourMatesInjector(FragmentRegistrar fragmentRegistrar);

    AdjustPaymentsInjectorContract createAdjustPaymentsInjector(AdjustPaymentsFragmentHolder holder);

    AccountPreferencesInjectorContract createApiService(AccountPreferencesHolder alertIconDefault);

    /**
     * Returns a GroupComponent, whose single method injects a GroupHolder, so a RatesMapper is
     * what a caller passes to get that group injector.
     */
    GroupComponent createPropertyRepository(RatesMapper alertIconDefault);

    PaymentOptionsListInjectorContract createPaymentOptionsListInjector(ObjectHolder holder);

    /**
     * Six methods take an OptionalHolder: this one, createTopUpPaymentInjector, createSerializer,
     * createChangePinSubcomponent, createTimelineStore and createTokenStore. They return six
     * different types, so one holder instance can feed all of them, and of the six only
     * createTimelineStore is also overloaded.
     */
    ChoosePaymentsAmountInjectorContract createChoosePaymentsAmountInjector(app.binding.OptionalHolder holder);

    /**
     * The same OptionalHolder argument type also feeds createSerializer and createChangePinSubcomponent, and each of
     * the three returns a different type.
     */
    TopUpPaymentInjectorContract createTopUpPaymentInjector(app.binding.OptionalHolder holder);

    MakePaymentInjectorContract createMakePaymentInjector(MakePaymentHolder holder);

    /**
     * DelegateHolder also feeds createWalkthroughInjector.
     */
    PaymentOptionsInjectorContract createPaymentOptionsInjector(DelegateHolder holder);

    PromotionRepository createEnterPinSubcomponent(EnterPinActivityModule module);

    /**
     * NullableHolder feeds three factories, createSessionRepository, createUserRepository and
     * createSettingsRepository, and each returns its own repository type.
     */
    SessionRepository createSessionRepository(NullableHolder createSessionRepository);

    UserRepository createUserRepository(NullableHolder userRepository);

    SettingsRepository createSettingsRepository(NullableHolder settingsRepository);

    CacheStore createCacheStore(CacheHolder cacheStore);

    EnterMfaFragmentInjectorContract enterMfaComponent(EnterMfaFragmentModule registrationStore);

    AuthStore createWelcomeInjector(WelcomeActivityModule module);

    BalanceStore createWalkthroughInjector(DelegateHolder holder);

    /**
     * Has the same name and parameter type as AppComponent.createDefaultStore but returns
     * BasicStore, so the component reference the caller holds decides which result it gets.
     */
    BasicStore createDefaultStore(DefaultHolder defaultHolder);

    BillingStore createPowerpacksUsedInjector(PowerpacksFragmentHolder holder);

    /**
     * LocationHolder is the argument for three different results: a CookieStore here, an HttpCache
     * and a LocationStore.
     */
    CookieStore createCookieStore(LocationHolder locationHolder);

    /**
     * DiscountHolder feeds both this DiscountStore and createDiscountRepository below.
     */
    DiscountStore createDiscountStore(DiscountHolder discountStore);

    DiscountRepository createDiscountRepository(DiscountHolder discountHolder);

    HttpCache createHttpCache(LocationHolder locationHolder);

    LocationStore createLocationStore(LocationHolder locationStore);

    MeterReadingRepository createMeterReadingRepository(MeterReadingHolder meterReadingRepository);

    /**
     * ReadingHolder is a different type from the MeterReadingHolder used by the methods just
     * before and after this one, so those holders cannot be swapped.
     */
    ReadingStore createReadingStore(ReadingHolder meterReadingStore);

    /**
     * Returns a MeterReadingDoneInjector, whose one method fills a MeterReadingDoneFragment, while
     * injectMeterReadingDone in this interface takes MeterReadingDoneActivity, so the same method
     * name appears on two interfaces with different parameter types.
     */
    MeterReadingDoneInjector createMeterReadingStore(MeterReadingHolder meterReadingStore);

    EnterCredentialsFragmentInjectorContract enterCredentialsComponent(EnterCredentialsFragmentModule meterStore);

    OfferStore createOfferStore(OfferHolder offerStore);

    Serializer createSerializer(app.binding.OptionalHolder optionalJsonAdapter);

    GsonFactory createChangePinSubcomponent(app.binding.OptionalHolder holder);

    /**
     * The only factory whose parameter type comes from the com.google.common.base package rather
     * than the packages the other parameters come from.
     */
    OptionalStore createResetPinInjector(com.google.common.base.d_2 holder);

    /**
     * The only method with no parameter, so the implementation alone configures the returned
     * CacheManager, whereas createCacheStore builds its CacheStore from a CacheHolder.
     */
    CacheManager createCacheManager();

    PropertySelectorOverviewInjectorContract propertySelectorOverviewComponent(PropertyViewHolder paymentOptionsStore);

    AnalyticsStore createErrorCustomInjector(ErrorCustomActivityHolder holder);

    /**
     * KeyHandle feeds this PlanStore and also createPlanRepository.
     */
    PlanStore createPlanStore(KeyHandle planStore);

    ProductStore createProductStore(ProductHolder productStore);

    SurveyStore createSurveyStore(SurveyHolder promotionStore);

    SendFeedbackFragmentInjector createSendFeedbackInjector(RateHolder holder);

    ShoppingCartResultsFragmentInjectorContract plusShoppingCartResults(ShoppingCartBinding featureFlagSettingsStore);

    /**
     * PaymentHolder feeds both this injector and createPaymentRepository.
     */
    ChangePaymentDateInjectorContract createChangePaymentDateInjector(PaymentHolder holder);

    PaymentRepository createPaymentRepository(PaymentHolder paymentHolder);

    ReceiptInjectorContract createRewardStore(BalanceDataRequest rewardStore);

    MyDevicesInjector createMyDevicesInjector(MyDevicesActivityHolder holder);

    ReminderStore createReminderStore(ProductDollarsDialogHolder productStore);

    /**
     * ObjectHolder also feeds createPaymentOptionsListInjector.
     */
    TariffRepository createTariffRepository(ObjectHolder tariffRepository);

    TariffStore createTariffStore(TariffHolder tariffStore);

    TimelineStore createTimelineStore(app.binding.OptionalHolder timelineStore);

    /**
     * The short name OptionalHolder refers through the import to the same
     * app.binding.OptionalHolder that the other five methods taking it spell out in full.
     */
    TokenStore createTokenStore(OptionalHolder optionalHolder);

    UsageStore createWebAuthInjector(WebAuthActivityHolder holder);

    CustomerRepository createPaymentMethodSelectionInjector(ViewModule module);

    UserStore createUserStore(UserHolder userStore);

    PlanRepository createPlanRepository(KeyHandle planRepository);

    SessionStore createSessionStore(SessionHolder sessionStore);

    MovingInjectorContract createMovingInjector(AlertHolder holder);

    /**
     * CheckoutHolder feeds this store and also createCheckoutRepository.
     */
    CheckoutStore createCheckoutStore(CheckoutHolder walletStore);

    CheckoutRepository createCheckoutRepository(CheckoutHolder walletRepository);

    /**
     * PrefsHolder from app.secureprefs and PreferenceHolder from app.preference, used on the next
     * method, are different types and lead to NotificationStore and PreferenceStore respectively.
     */
    NotificationStore createNotificationStore(PrefsHolder prefsHolder);

    PreferenceStore createPreferenceStore(PreferenceHolder preferenceStore);

    FeedbackStore createFeedbackStore(UsageLegendHolder feedbackStore);

    AddressRepository createAddressRepository(FragmentHolder feedbackStore);

    LegalFragmentInjector createLegalInjector(FragmentHolder holder);

    SummaryMapper createOnboardingStore(DashboardSummaryHolder feedbackStore);

    /**
     * HelpSubscriber feeds both this injector and createVoucherStore.
     */
    ContactUsInjectorContract createContactUsMessageInjector(HelpSubscriber helpSubscriber);

    VoucherStore createVoucherStore(HelpSubscriber voucherRepository);

    /**
     * Both KeyEventCallbackHolder methods have history names, but only this one returns
     * HistoryRepository; createHistoryStore returns AgreeTermsAndPayInjectorContract.
     */
    HistoryRepository createHistoryRepository(KeyEventCallbackHolder agreeTermsStore);

    AgreeTermsAndPayInjectorContract createHistoryStore(KeyEventCallbackHolder agreeTermsStore);

    /**
     * DeviceHolder feeds this method, which returns AlertViewInjectorContract, and also
     * createDeviceRepository.
     */
    AlertViewInjectorContract createDeviceStore(DeviceHolder demoStepsStore);

    DeviceRepository createDeviceRepository(DeviceHolder demoStepsStore);

    RegionStore createRegionStore(RegionHolder regionStore);

    /**
     * plus is overloaded for ForgotPasswordFragmentHolder and ProductDetailHolder, and the
     * argument's static type picks which overload runs, giving either a
     * ForgotPasswordFragmentInjectorContract or a ProductDetailBindingContract.
     */
    ForgotPasswordFragmentInjectorContract plus(ForgotPasswordFragmentHolder regionStore);

    ShopStore createShopStore(ShopHolder shopStore);

    AccountInteractor createAccountInteractor(TimelineFileSubscriber accountInteractor);

    ContractStore createContractStore(ContractHolder contractStore);

    PricingStore createPricingStore( PricingHolder pricingStore );

    /**
     * Returns AppComponent, the next level of the chain: its createBillingService yields a
     * ServiceFactory, whose create yields a ServiceComponent, so reaching those handles through
     * this interface starts with a HomeActivityHolder.
     */
    AppComponent createAppComponent(HomeActivityHolder homeActivityHolder);

    ShowMoreStore createShowMoreLessInjector(ShowMoreBinding showMoreBinding);

    ProductDetailBindingContract plus(ProductDetailHolder productDetailHolder);

}
