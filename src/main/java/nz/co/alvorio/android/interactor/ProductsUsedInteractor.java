/*
 * Holds what a products-used load needs: the consumer id, the app session state and the
 * repository. subscription starts as a fresh BooleanSubscription, so it can be checked or
 * unsubscribed before a first load is assigned.
 */
package nz.co.alvorio.android.interactor;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.repository.ProductsUsedRepository;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

public final class ProductsUsedInteractor {
	public Subscription subscription = new BooleanSubscription();
	public final int consumerId;
	public final AppState session;
	public final ProductsUsedRepository productsUsedRepository;

	public ProductsUsedInteractor(int consumerId, AppState session, ProductsUsedRepository productsUsedRepository) {
		this.consumerId = consumerId;
		this.session = session;
		this.productsUsedRepository = productsUsedRepository;
	}
}
