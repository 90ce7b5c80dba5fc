/*
 * Supplies one of three dependency objects through a single Provider, choosing by switchId and
 * reading its inputs from the wrapped provider and module, which each case casts to the type it
 * expects.
 */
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

public final class SwitchingProvider implements Provider {
	public final int switchId;
	public final Object module;
	public final Provider provider;

	public SwitchingProvider(Object module, Provider provider, int switchId) {
		this.switchId = switchId;
		this.module = module;
		this.provider = provider;
	}

	// switchId selects which binding this instance provides
	@Override
	public final Object get() {
		switch(this.switchId) {
			// Any switchId other than 0 or 1 builds the LoginService from the RestAdapter that the
			// wrapped provider returns.
			default:
				RestAdapter restAdapter = (RestAdapter)this.provider.get();
				Object service = restAdapter.create(LoginService.class);
				// A null service throws NullPointerException with this message instead of being
				// returned.
				Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
				return service;
			case 1:
				Set services = ((SetFactory)this.provider).get();
				AnalyticsConfig config = (AnalyticsConfig)this.module;
				return ScreenTrackers.forScreen(config, services, "analyticsServices", "Vanilla welcome", services);
			// Each call builds a new presenter from the module's ShowMoreLessButton and the
			// provided tracker.
			case 0:
				AnalyticsTracker tracker = (AnalyticsTracker)this.provider.get();
				ShowMoreBinding binding = (ShowMoreBinding)this.module;
				return new ShowMoreLessPresenter((ShowMoreLessButton)binding.button, tracker);
		}
	}
}
