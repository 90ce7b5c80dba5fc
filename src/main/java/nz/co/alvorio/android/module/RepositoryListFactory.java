/*
 * Resolves eleven repositories, one from each provider, and returns them in a new LinkedList in a
 * fixed order. Every get() call builds a separate list, so a caller that changes its list does not
 * affect another caller's list. Providers are read in the same sequence the list is filled.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import java.util.LinkedList;

import nz.co.alvorio.android.repository.AccountReviewsRepository;
import nz.co.alvorio.android.repository.AlertsRepository;
import nz.co.alvorio.android.repository.CategoriesRepository;
import nz.co.alvorio.android.repository.ContactUsRepository;
import nz.co.alvorio.android.repository.CustomerRepository;
import nz.co.alvorio.android.repository.DailyUsageRepository;
import nz.co.alvorio.android.repository.ProductsRepository;
import nz.co.alvorio.android.repository.ProductsUsedRepository;
import nz.co.alvorio.android.repository.RatesDataRepository;
import nz.co.alvorio.android.repository.SummaryRepository;
import nz.co.alvorio.android.repository.SwitchingRepository;

/**
 * Collects the account repositories into one list. The constructor takes its parameters in a different
 * order from the field declarations, so match them by name, not by position.
 */
public final class RepositoryListFactory implements Factory {
    /**
     * Fields are declared in alphabetical order of repository type, and that order has no effect
     * on the returned list.
     */
    public final javax.inject.Provider<AccountReviewsRepository> accountReviewsRepositoryProvider;
    public final javax.inject.Provider<AlertsRepository> alertsRepositoryProvider;
    public final javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider;
    public final javax.inject.Provider<ContactUsRepository> contactUsRepositoryProvider;
    public final javax.inject.Provider<CustomerRepository> customerRepositoryProvider;
    public final javax.inject.Provider<DailyUsageRepository> dailyUsageRepositoryProvider;
    public final javax.inject.Provider<ProductsRepository> productsRepositoryProvider;
    public final javax.inject.Provider<ProductsUsedRepository> productsUsedRepositoryProvider;
    public final javax.inject.Provider<RatesDataRepository> ratesDataRepositoryProvider;
    public final javax.inject.Provider<SummaryRepository> summaryRepositoryProvider;
    public final javax.inject.Provider<SwitchingRepository> switchingRepositoryProvider;

    /**
     * This parameter order is the order the list follows, starting with AlertsRepository and
     * ending with SwitchingRepository.
     */
    public RepositoryListFactory(javax.inject.Provider<AlertsRepository> alertsRepositoryProvider, javax.inject.Provider<CustomerRepository> customerRepositoryProvider, javax.inject.Provider<ProductsRepository> productsRepositoryProvider, javax.inject.Provider<CategoriesRepository> categoriesRepositoryProvider, javax.inject.Provider<RatesDataRepository> ratesDataRepositoryProvider, javax.inject.Provider<AccountReviewsRepository> accountReviewsRepositoryProvider, javax.inject.Provider<ContactUsRepository> contactUsRepositoryProvider, javax.inject.Provider<ProductsUsedRepository> productsUsedRepositoryProvider, javax.inject.Provider<SummaryRepository> summaryRepositoryProvider, javax.inject.Provider<DailyUsageRepository> dailyUsageRepositoryProvider, javax.inject.Provider<SwitchingRepository> switchingRepositoryProvider) {
        this.alertsRepositoryProvider = alertsRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.productsRepositoryProvider = productsRepositoryProvider;
        this.categoriesRepositoryProvider = categoriesRepositoryProvider;
        this.ratesDataRepositoryProvider = ratesDataRepositoryProvider;
        this.accountReviewsRepositoryProvider = accountReviewsRepositoryProvider;
        this.contactUsRepositoryProvider = contactUsRepositoryProvider;
        this.productsUsedRepositoryProvider = productsUsedRepositoryProvider;
        this.summaryRepositoryProvider = summaryRepositoryProvider;
        this.dailyUsageRepositoryProvider = dailyUsageRepositoryProvider;
        this.switchingRepositoryProvider = switchingRepositoryProvider;
    }

    @Override
    public Object get() {
        // All providers are read before the list exists. If one throws, no partial list is
        // returned and the later providers are never read.
        AlertsRepository alertsRepository = this.alertsRepositoryProvider.get();
        CustomerRepository customerRepository = this.customerRepositoryProvider.get();
        ProductsRepository productsRepository = this.productsRepositoryProvider.get();
        CategoriesRepository categoriesRepository = this.categoriesRepositoryProvider.get();
        RatesDataRepository ratesDataRepository = this.ratesDataRepositoryProvider.get();
        AccountReviewsRepository accountReviewsRepository = this.accountReviewsRepositoryProvider.get();
        ContactUsRepository contactUsRepository = this.contactUsRepositoryProvider.get();
        ProductsUsedRepository productsUsedRepository = this.productsUsedRepositoryProvider.get();
        SummaryRepository summaryRepository = this.summaryRepositoryProvider.get();
        DailyUsageRepository dailyUsageRepository = this.dailyUsageRepositoryProvider.get();
        SwitchingRepository switchingRepository = this.switchingRepositoryProvider.get();
        // Insertion order is the iteration order and matches the order of the get() calls above.
        // Adding or removing a repository means changing the field,
        // the constructor parameter, the assignment, the get() call and the add() call together.
        LinkedList list = new LinkedList<>();
        // The list is raw, so callers get elements as Object and must cast them. LinkedList
        // accepts null, so a provider that returns null leaves a null entry. For example, index 0
        // holds the AlertsRepository, index 5 the AccountReviewsRepository and index 10 the
        // SwitchingRepository, giving a size of 11.
        list.add(alertsRepository);
        list.add(customerRepository);
        list.add(productsRepository);
        list.add(categoriesRepository);
        list.add(ratesDataRepository);
        list.add(accountReviewsRepository);
        list.add(contactUsRepository);
        list.add(productsUsedRepository);
        list.add(summaryRepository);
        list.add(dailyUsageRepository);
        list.add(switchingRepository);
        // The caller owns the returned list, and this factory keeps no reference to it.
        return list;
    }
}
