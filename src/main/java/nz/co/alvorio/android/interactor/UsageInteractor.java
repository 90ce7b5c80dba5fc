package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.PromotionRepository;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

public final class UsageInteractor {
	public Subscription subscription = new BooleanSubscription();
	public final PromotionRepository promotionRepository;

	public UsageInteractor(PromotionRepository promotionRepository) {
		this.promotionRepository = promotionRepository;
	}

	/**
	 * UsageCallback declares no methods. Subscribers cast it to the concrete presenter.
	 */
	public interface UsageCallback {}
}
