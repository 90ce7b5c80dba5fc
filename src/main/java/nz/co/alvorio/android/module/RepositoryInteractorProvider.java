/*
 * Dagger factory that builds a new CustomerDataInteractor on each get call, around the
 * CustomerDataSource its provider returns.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.interactor.CustomerDataInteractor;
import nz.co.alvorio.android.repository.CustomerDataSource;

public final class RepositoryInteractorProvider
  implements Factory
{
  public final Provider<CustomerDataSource> repositoryProvider;

  public RepositoryInteractorProvider(Provider<CustomerDataSource> repositoryProvider)
  {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get()
  {
    // The data source is fetched every time; whether it is shared depends on the provider's scope.
    CustomerDataSource customerDataSource = repositoryProvider.get();
    return new CustomerDataInteractor(customerDataSource);
  }
}
