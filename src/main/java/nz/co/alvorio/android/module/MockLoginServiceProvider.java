/*
 * Returns a new MockLoginService on each get(), backed by the MockDataSource the provider yields
 * at that moment.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import mockdata.MockDataSource;
import mocks.MockServiceModule;
import nz.co.alvorio.android.services.mock.MockLoginService;

public final class MockLoginServiceProvider implements Factory {
  public final MockServiceModule module;

  public final javax.inject.Provider<MockDataSource> dataSourceProvider;

  public MockLoginServiceProvider( MockServiceModule module, javax.inject.Provider<MockDataSource> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public final Object get() {
    // Each call fetches the data source again, so whether services share it depends on that
    // provider.
    return new MockLoginService(this.dataSourceProvider.get());
  }
}
