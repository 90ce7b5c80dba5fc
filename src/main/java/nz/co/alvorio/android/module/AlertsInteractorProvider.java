/*
 * Supplies a new AlertsInteractor on each get() call, built from whatever the injected
 * AlertsRepository provider returns at that moment.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.interactor.AlertsInteractor;
import nz.co.alvorio.android.repository.AlertsRepository;

public final class AlertsInteractorProvider implements Factory {
  public final javax.inject.Provider<AlertsRepository> alertsRepositoryProvider;

  public AlertsInteractorProvider( javax.inject.Provider<AlertsRepository> alertsRepositoryProvider) {
    this.alertsRepositoryProvider = alertsRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Each call asks the repository provider again, so whether interactors share a repository
    // depends on that provider.
    return new AlertsInteractor(this.alertsRepositoryProvider.get());
  }
}
