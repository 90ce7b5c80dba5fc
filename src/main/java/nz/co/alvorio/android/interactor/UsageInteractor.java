package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.PromotionRepository;

import reactive.Subscription;
import subscriptions.EmptySubscription;

public final class UsageInteractor {
	public Subscription subscription = new EmptySubscription();
	public final PromotionRepository promotionRepository;

	public UsageInteractor(PromotionRepository promotionRepository) {
		this.promotionRepository = promotionRepository;
	}

	/**
	 * UsageCallback declares no methods. Subscribers cast it to the concrete presenter.
	 */
	public interface UsageCallback {}
}
