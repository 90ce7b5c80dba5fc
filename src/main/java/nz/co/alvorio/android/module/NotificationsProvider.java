/*
 * Dagger factory whose kind picks its product. Kind 0 gives a screen tracker labelled
 * "Notifications", built from an AnalyticsConfig and a SetFactory's current set. Any other kind
 * wraps the List from provider in a new ConsumptionList.
 */
package nz.co.alvorio.android.module;

import analytics.ScreenTrackers;
import java.util.List;
import java.util.Set;

import analytics.AnalyticsConfig;
import dagger.internal.Factory;
import dagger.internal.SetFactory;
import javax.inject.Provider;
import nz.co.alvorio.android.core.ConsumptionList;

public final class NotificationsProvider
  implements Factory
{
  // 0 builds the analytics session, any other value the consumption list
  public final int kind;
  public final Object dependency;
  public final Provider provider;

  public NotificationsProvider(Object dependency, Provider provider, int kind)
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
        // Kind 0 needs a SetFactory provider and an AnalyticsConfig dependency.
        Set set = (Set)((SetFactory)this.provider).get();
        return ScreenTrackers.forScreen((AnalyticsConfig)dependency, set, "analyticsServices", "Notifications", set);
      }
    default:
      {
        // This path reads only provider, which must yield a List; the list is fetched again on
        // every call.
        List list = (List)this.provider.get();
        return new ConsumptionList(list);
      }
    }
  }
}
