package nz.co.alvorio.android.module;

import java.util.Date;

import nz.co.alvorio.android.services.TouService;
import nz.co.alvorio.android.services.dto.SmartTariffDto;

import rx.Observable;
import rx.internal.operators.CachedObservable;
import subscribers.DailyRangeSubscriber;
import subscribers.FullRangeSubscriber;

/**
 * Wraps another TouService so that each tariff request starts immediately and its result is
 * cached.
 */
public final class CachingTouService
  implements TouService
{
  public final TouService delegate;

  public CachingTouService(TouService paramTouService)
  {
    delegate = paramTouService;
  }

  @Override
  public final Observable<SmartTariffDto> getSmartTariffDailyRange(int paramInt1, Date paramDate, int paramInt2, int paramInt3)
  {
    // Subscribing here starts the delegate call at once. Later subscribers to the returned stream
    // replay the cached result instead of repeating the request.
    Observable localObservable = CachedObservable.from(delegate.getSmartTariffDailyRange(paramInt1, paramDate, paramInt2, paramInt3));
    localObservable.subscribe(new DailyRangeSubscriber());
    return localObservable;
  }

  @Override
  public final Observable<SmartTariffDto> getSmartTarrifDailyFullRange(int paramInt)
  {
    // Same eager, cached pattern for the full range request.
    Observable localObservable = CachedObservable.from(delegate.getSmartTarrifDailyFullRange(paramInt));
    localObservable.subscribe(new FullRangeSubscriber());
    return localObservable;
  }
}
