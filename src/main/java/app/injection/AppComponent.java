/*
 * Declares the component that ActivityComponent.createAppComponent returns. It injects
 * HomeActivity and AnnotationDetailFragment, and it builds home, usage, account, annotation,
 * settings, rates and default handles, each from its own holder or module. createBillingService
 * returns a ServiceFactory, one level further down the same chain.
 */
package app.injection;

import app.binding.PairHolder;
import app.defaults.DefaultHolder;
import app.usage.UsageCache;
import app.usage.UsageCacheModule;
import app.usage.UsageService;
import app.usage.UsageServiceModule;
import nz.co.alvorio.android.module.BalanceFragmentHolder;
import nz.co.alvorio.android.module.BalanceStatsFragmentHolder;
import nz.co.alvorio.android.module.DailyUsageFragmentsHolder;
import nz.co.alvorio.android.module.InsightsFragmentHolder;
import nz.co.alvorio.android.module.RatesHolder;
import nz.co.alvorio.android.module.SettingsHolder;
import nz.co.alvorio.android.ui.dailyusage.AnnotationDetailFragment;
import nz.co.alvorio.android.ui.home.HomeActivity;

public interface AppComponent {

    void injectHome(HomeActivity homeActivity);

    HomeStore createHomeStore(DailyUsageFragmentsHolder homeActivity);

    ServiceFactory createBillingService(BalanceFragmentHolder billingService);

    UsageService createUsageService(UsageServiceModule usageServiceModule);

    AccountStore createAccountStore(PairHolder logProvider);

    UsageCache createUsageCache(UsageCacheModule usageCacheModule);

    NotificationService createNotificationService(BalanceStatsFragmentHolder notificationService);

    void injectAnnotationDetail(AnnotationDetailFragment annotationDetailFragment);

    AnnotationStore createAnnotationStore(InsightsFragmentHolder annotationStore);

    SettingsStore createSettingsStore(SettingsHolder settingsModule);

    RatesStore createRatesStore(RatesHolder ratesModule);

    /**
     * The two interfaces are unrelated, so this DefaultStore-returning method coexists with
     * ActivityComponent's BasicStore-returning one of the same signature.
     */
    DefaultStore createDefaultStore(DefaultHolder openSourceLicenseModule);

}
