/*
 * Wraps the CustomerRepository from the provider in a new CustomerInteractor on each get() call.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.interactor.CustomerInteractor;
import nz.co.alvorio.android.repository.CustomerRepository;

public final class CustomerInteractorFactory implements Factory {
    public final javax.inject.Provider<CustomerRepository> customerRepositoryProvider;

    public CustomerInteractorFactory(javax.inject.Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public Object get() {
        // The repository is read from its provider on every call, so whether interactors share a
        // repository depends on that provider.
        return new CustomerInteractor(this.customerRepositoryProvider.get());
    }
}
