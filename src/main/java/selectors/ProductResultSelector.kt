/*
 * Combines two results. Only a Boolean true review flag yields null; false, null or any other
 * value passes the account through.
 */
package selectors

import nz.co.alvorio.android.interactor.ProductDetailInteractor
import rx.functions.Func2

/** Pairs the account with its review check: the account when it may buy, null while a review is open. */
class ProductResultSelector(private val interactor: ProductDetailInteractor) : Func2<Any?, Any?, Any?> {
    override fun call(account: Any?, underReview: Any?): Any? = account.takeUnless { underReview == true }
}
