/*
 * Builds a new ProductsInteractor on every get() from the ProductsRepository that its provider
 * returns at call time.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.interactor.ProductsInteractor;
import nz.co.alvorio.android.repository.ProductsRepository;

public final class ProductsInteractorProvider implements Factory {
  public final javax.inject.Provider<ProductsRepository> repositoryProvider;

  public ProductsInteractorProvider( javax.inject.Provider<ProductsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final Object get() {
    // No instance is kept here, so repeated calls yield distinct interactors.
    return new ProductsInteractor(this.repositoryProvider.get());
  }
}
