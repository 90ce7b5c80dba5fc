/*
 * Decorates another TouService so that each tariff request starts at once and its result is cached
 * for every subscriber of the returned observable.
 */
package nz.co.alvorio.android.module;

import java.util.Date;

import nz.co.alvorio.android.services.TouService;
import nz.co.alvorio.android.services.dto.SmartTariffDto;

import rx.Observable;
import rx.internal.operators.CachedObservable;
import subscribers.DailyRangeSubscriber;
import subscribers.FullRangeSubscriber;

public final class CachingTouService
  implements TouService
{
  public final TouService delegate;

  public CachingTouService(TouService delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public final Observable<SmartTariffDto> getSmartTariffDailyRange(int consumerId, Date day, int startHour, int endHour)
  {
    // CachedObservable subscribes upstream on its first subscriber and replays what it has
    // received to later ones. Subscribing here starts the delegate's request immediately, so a
    // caller who subscribes later gets the cached emissions rather than triggering a second
    // request.
    Observable observable = CachedObservable.from(delegate.getSmartTariffDailyRange(consumerId, day, startHour, endHour));
    observable.subscribe(new DailyRangeSubscriber());
    return observable;
  }

  @Override
  public final Observable<SmartTariffDto> getSmartTarrifDailyFullRange(int consumerId)
  {
    Observable observable = CachedObservable.from(delegate.getSmartTarrifDailyFullRange(consumerId));
    observable.subscribe(new FullRangeSubscriber());
    return observable;
  }
}
