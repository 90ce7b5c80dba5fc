package nz.co.alvorio.android.module;

import java.util.LinkedList;

import nz.co.alvorio.android.repository.AccountReviewsRepository;
import nz.co.alvorio.android.repository.AlertsRepository;
import nz.co.alvorio.android.repository.AppUpdateInfoRepository;
import nz.co.alvorio.android.repository.CachingTouRepository;
import nz.co.alvorio.android.repository.CategoriesRepository;
import nz.co.alvorio.android.repository.ContactUsRepository;
import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.repository.DailyUsageRepository;
import nz.co.alvorio.android.repository.HalfHourReadRepository;
import nz.co.alvorio.android.repository.LegalRepository;
import nz.co.alvorio.android.repository.ProductRatesRepository;
import nz.co.alvorio.android.repository.ProductsRepository;
import nz.co.alvorio.android.repository.ProductsUsedRepository;
import nz.co.alvorio.android.repository.PromotionRepository;
import nz.co.alvorio.android.repository.RatesDataRepository;
import nz.co.alvorio.android.repository.RegisterReadingRepository;
import nz.co.alvorio.android.repository.SummaryRepository;
import nz.co.alvorio.android.repository.SwitchingMediaRepository;

/**
 * Collects twenty repositories into one list. The constructor takes its parameters in a different
 * order from the field declarations, so match them by name, not by position.
 */
public final class RepositoryListFactory implements di.Factory {
    public final javax.inject.Provider<AccountReviewsRepository> accountReviewsRepositoryProvider;
    public final javax.inject.Provider<AlertsRepository> alertsRepositoryProvider;
    public final javax.inject.Provider<AppUpdateInfoRepository> appUpdateInfoRepositoryProvider;
    public final javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider;
    public final javax.inject.Provider<ContactUsRepository> contactUsRepositoryProvider;
    public final javax.inject.Provider<CustomerRepository> customerRepositoryProvider;
    public final javax.inject.Provider<DailyUsageRepository> dailyUsageRepositoryProvider;
    public final javax.inject.Provider<HalfHourReadRepository> halfHourReadRepositoryProvider;
    /**
     * This has the same type as halfHourReadRepositoryProvider but is a separate binding. Both
     * repositories end up in the list as distinct entries.
     */
    public final javax.inject.Provider<HalfHourReadRepository> halfHourUsageRepositoryProvider;
    public final javax.inject.Provider<ProductRatesRepository> productRatesRepositoryProvider;
    public final javax.inject.Provider<ProductsRepository> productsRepositoryProvider;
    public final javax.inject.Provider<ProductsUsedRepository> productsUsedRepositoryProvider;
    public final javax.inject.Provider<PromotionRepository> promotionRepositoryProvider;
    public final javax.inject.Provider<RatesDataRepository> ratesDataRepositoryProvider;
    public final javax.inject.Provider<RegisterReadingRepository> registerReadingRepositoryProvider;
    public final javax.inject.Provider<LegalRepository> replyLegalRepositoryProvider;
    public final javax.inject.Provider<SummaryRepository> summaryRepositoryProvider;
    public final javax.inject.Provider<SwitchingMediaRepository> switchingMediaRepositoryProvider;
    public final javax.inject.Provider<CachingTouRepository> touRepositoryProvider;
    /**
     * This is a different type from touRepositoryProvider. Both are kept, so the list holds a
     * CachingTouRepository and a tou.TouRepository.
     */
    public final javax.inject.Provider<tou.TouRepository> touRepositoryWithInfoProvider;

    public RepositoryListFactory(javax.inject.Provider<CachingTouRepository> touRepositoryProvider, javax.inject.Provider<tou.TouRepository> touRepositoryWithInfoProvider, javax.inject.Provider<HalfHourReadRepository> halfHourReadRepositoryProvider, javax.inject.Provider<HalfHourReadRepository> halfHourUsageRepositoryProvider, javax.inject.Provider<AlertsRepository> alertsRepositoryProvider, javax.inject.Provider<CustomerRepository> customerRepositoryProvider, javax.inject.Provider<ProductRatesRepository> productRatesRepositoryProvider, javax.inject.Provider<ProductsRepository> productsRepositoryProvider, javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider, javax.inject.Provider<PromotionRepository> promotionRepositoryProvider, javax.inject.Provider<RatesDataRepository> ratesDataRepositoryProvider, javax.inject.Provider<AccountReviewsRepository> accountReviewsRepositoryProvider, javax.inject.Provider<RegisterReadingRepository> registerReadingRepositoryProvider, javax.inject.Provider<LegalRepository> replyLegalRepositoryProvider, javax.inject.Provider<ContactUsRepository> contactUsRepositoryProvider, javax.inject.Provider<ProductsUsedRepository> productsUsedRepositoryProvider, javax.inject.Provider<SwitchingMediaRepository> switchingMediaRepositoryProvider, javax.inject.Provider<SummaryRepository> summaryRepositoryProvider, javax.inject.Provider<DailyUsageRepository> dailyUsageRepositoryProvider, javax.inject.Provider<AppUpdateInfoRepository> appUpdateInfoRepositoryProvider) {
        this.touRepositoryProvider = touRepositoryProvider;
        this.touRepositoryWithInfoProvider = touRepositoryWithInfoProvider;
        this.halfHourReadRepositoryProvider = halfHourReadRepositoryProvider;
        this.halfHourUsageRepositoryProvider = halfHourUsageRepositoryProvider;
        this.alertsRepositoryProvider = alertsRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.productRatesRepositoryProvider = productRatesRepositoryProvider;
        this.productsRepositoryProvider = productsRepositoryProvider;
        this.categoriesRepositoryProvider = categoriesRepositoryProvider;
        this.promotionRepositoryProvider = promotionRepositoryProvider;
        this.ratesDataRepositoryProvider = ratesDataRepositoryProvider;
        this.accountReviewsRepositoryProvider = accountReviewsRepositoryProvider;
        this.registerReadingRepositoryProvider = registerReadingRepositoryProvider;
        this.replyLegalRepositoryProvider = replyLegalRepositoryProvider;
        this.contactUsRepositoryProvider = contactUsRepositoryProvider;
        this.productsUsedRepositoryProvider = productsUsedRepositoryProvider;
        this.switchingMediaRepositoryProvider = switchingMediaRepositoryProvider;
        this.summaryRepositoryProvider = summaryRepositoryProvider;
        this.dailyUsageRepositoryProvider = dailyUsageRepositoryProvider;
        this.appUpdateInfoRepositoryProvider = appUpdateInfoRepositoryProvider;
    }

    /**
     * Builds a new LinkedList on each call, so every caller gets its own mutable copy. Changing it
     * does not affect other callers. The list is raw-typed, so consumers must cast each element to
     * the type they expect.
     */
    @Override
    public Object get() {
        // Every provider is resolved before anything is added. If one provider throws, no list is
        // returned and no partial list is exposed. The providers are called in this fixed order,
        // which matters if one resolution depends on another having run first.
        CachingTouRepository touRepository = this.touRepositoryProvider.get();
        tou.TouRepository touRepositoryWithInfo = this.touRepositoryWithInfoProvider.get();
        HalfHourReadRepository halfHourReadRepository = this.halfHourReadRepositoryProvider.get();
        HalfHourReadRepository halfHourUsageRepository = this.halfHourUsageRepositoryProvider.get();
        AlertsRepository alertsRepository = this.alertsRepositoryProvider.get();
        CustomerRepository customerRepository = this.customerRepositoryProvider.get();
        ProductRatesRepository productRatesRepository = this.productRatesRepositoryProvider.get();
        ProductsRepository productsRepository = this.productsRepositoryProvider.get();
        CategoriesRepository categoriesRepository = this.categoriesRepositoryProvider.get();
        PromotionRepository promotionRepository = this.promotionRepositoryProvider.get();
        RatesDataRepository ratesDataRepository = this.ratesDataRepositoryProvider.get();
        AccountReviewsRepository accountReviewsRepository = this.accountReviewsRepositoryProvider.get();
        RegisterReadingRepository registerReadingRepository = this.registerReadingRepositoryProvider.get();
        LegalRepository replyLegalRepository = this.replyLegalRepositoryProvider.get();
        ContactUsRepository contactUsRepository = this.contactUsRepositoryProvider.get();
        ProductsUsedRepository productsUsedRepository = this.productsUsedRepositoryProvider.get();
        SwitchingMediaRepository switchingMediaRepository = this.switchingMediaRepositoryProvider.get();
        SummaryRepository summaryRepository = this.summaryRepositoryProvider.get();
        DailyUsageRepository dailyUsageRepository = this.dailyUsageRepositoryProvider.get();
        AppUpdateInfoRepository appUpdateInfoRepository = this.appUpdateInfoRepositoryProvider.get();
        // Insertion order is the iteration order and matches the order of the get() calls above.
        // Code that walks the list sees the two TOU repositories first, then the two half-hour
        // repositories, then the rest. Adding or removing a repository means changing the field,
        // the constructor parameter, the assignment, the get() call and the add() call together.
        LinkedList list = new LinkedList<>();
        list.add(touRepository);
        list.add(touRepositoryWithInfo);
        list.add(halfHourReadRepository);
        list.add(halfHourUsageRepository);
        list.add(alertsRepository);
        list.add(customerRepository);
        list.add(productRatesRepository);
        list.add(productsRepository);
        list.add(categoriesRepository);
        list.add(promotionRepository);
        list.add(ratesDataRepository);
        list.add(accountReviewsRepository);
        list.add(registerReadingRepository);
        list.add(replyLegalRepository);
        list.add(contactUsRepository);
        list.add(productsUsedRepository);
        list.add(switchingMediaRepository);
        list.add(summaryRepository);
        list.add(dailyUsageRepository);
        list.add(appUpdateInfoRepository);
        return list;
    }
}
