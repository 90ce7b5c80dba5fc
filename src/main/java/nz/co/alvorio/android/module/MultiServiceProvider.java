/*
 * Dagger factory whose kind selects one of three products. Kind 0 builds a Navigator for the
 * activity from provider. Kind 1 builds a screen tracker labelled "Account Details". Any other
 * kind builds a ProductService created from a Retrofit RestAdapter. Kinds 0 and 2 read only
 * provider, while kind 1 also casts dependency to AnalyticsConfig.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import android.app.Activity;

import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import javax.inject.Provider;
import navigation.Navigator;
import nz.co.alvorio.android.services.ProductService;

import retrofit.RestAdapter;

public final class MultiServiceProvider
  implements Factory
{
  // 0 builds the navigator, 1 the analytics session, any other value the product service
  public final int kind;
  public final Object dependency;
  public final Provider provider;

  public MultiServiceProvider(Object dependency, Provider provider, int kind)
  {
    this.kind = kind;
    this.dependency = dependency;
    this.provider = provider;
  }

  @Override
  public final Object get()
  {
    switch (kind)
    {
    case 0:
      {
        Activity activity = (Activity)provider.get();
        return new Navigator(activity);
      }
    case 1:
      {
        // Kind 1 needs a SetFactory provider and an AnalyticsConfig dependency.
        Set set = (Set)((SetFactory)provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig)dependency, set, "analyticsServices", "Account Details", set);
      }
    default:
      {
        // RestAdapter.create returns a proxy implementing the ProductService interface. The null
        // check makes a null result fail here with NullPointerException rather than later at first
        // use.
        RestAdapter adapter = (RestAdapter)provider.get();
        ProductService service = adapter.create(ProductService.class);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
      }
    }
  }
}
