package app.timeline;

import app.binding.ShowMoreBinding;

import analytics.ScreenTrackers;

import java.util.Set;

import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import javax.inject.Provider;
import analytics.AnalyticsConfig;
import nz.co.alvorio.android.services.LoginService;
import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton;

import retrofit.RestAdapter;

/**
 * Each instance serves one binding, chosen by switchId. The module and provider must have the
 * types that branch casts them to.
 */
public final class SwitchingProvider implements Provider {
	public final int switchId;
	public final Object module;
	public final Provider provider;

	public SwitchingProvider(Object m, Provider p, int i) {
		this.switchId = i;
		this.module = m;
		this.provider = p;
	}

	// switchId selects which binding this instance provides
	@Override
	public final Object get() {
		switch(this.switchId) {
			// Any switchId other than 0 or 1 lands here and creates a LoginService from the
			// RestAdapter the provider returns.
			default:
				RestAdapter rt = (RestAdapter)this.provider.get();
				Object ret = rt.create(LoginService.class);
				// A null from create is rejected here so it never reaches the code that depends on
				// it.
				Preconditions.checkNotNull(ret, "Cannot return null from a non-@Nullable @Provides method");
				return ret;
			case 1:
				// Case 1 needs a SetProvider and an AnalyticsConfig module, or the casts throw
				// ClassCastException.
				Set bag = (Set)((SetFactory)this.provider).get();
				AnalyticsConfig ac = (AnalyticsConfig)this.module;
				return ScreenTrackers.forScreen(ac, bag, "analyticsServices", "Vanilla welcome", bag);
			case 0:
				// Case 0 needs a ShowMoreBinding whose button is a ShowMoreLessButton.
				AnalyticsTracker ap = (AnalyticsTracker)this.provider.get();
				ShowMoreBinding smb = (ShowMoreBinding)this.module;
				return new ShowMoreLessPresenter((ShowMoreLessButton)smb.button, ap);
		}
	}
}
