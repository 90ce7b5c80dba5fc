/*
 * The terminal RxJava subscriber for a purchase. Each result goes to onPurchaseResult and a
 * failure goes to the presenter's onError.
 */
package app.lambdas

import nz.co.alvorio.android.presenter.ProductDetailPresenter
import rx.Subscriber

/**
 * Delivers the purchase chain's result, or its error, to the product detail presenter.
 */
class ProductPurchaseSubscriber(private val presenter: ProductDetailPresenter) : Subscriber<Any?>() {
    override fun onNext(result: Any?) {
        presenter.onPurchaseResult(result)
    }

    override fun onError(error: Throwable) {
        presenter.onError(error)
    }

    /**
     * Completion needs no action because results have already arrived through onNext.
     */
    override fun onCompleted() {
    }
}
