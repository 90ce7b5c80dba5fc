/*
 * Dagger factory that builds a new AccountReviewsInteractor on each get call. It wraps the
 * AccountReviewsRepository that the injected provider returns at that moment.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.alvorio.android.interactor.AccountReviewsInteractor;
import nz.co.alvorio.android.repository.AccountReviewsRepository;

public final class AccountReviewsInteractorProvider
  implements Factory
{
  public final Provider<AccountReviewsRepository> repositoryProvider;

  public AccountReviewsInteractorProvider(Provider<AccountReviewsRepository> repositoryProvider)
  {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get()
  {
    // The repository is fetched on each call, so the provider's scope decides whether interactors
    // share one instance.
    AccountReviewsRepository repository = this.repositoryProvider.get();
    return new AccountReviewsInteractor(repository);
  }
}
