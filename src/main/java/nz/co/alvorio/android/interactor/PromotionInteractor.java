/*
 * Holds the promotion repository and a subscription that starts as an empty BooleanSubscription,
 * so unsubscribing is valid before any request.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.repository.PromotionRepository;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

public final class PromotionInteractor {
	public Subscription subscription = new BooleanSubscription();
	public final PromotionRepository promotionRepository;

	/**
	 * Stored as given; null is not rejected.
	 */
	public PromotionInteractor(PromotionRepository promotionRepository) {
		this.promotionRepository = promotionRepository;
	}

	/**
	 * PromotionCallback declares no methods. Subscribers cast it to the concrete presenter.
	 */
	public interface PromotionCallback {}
}
