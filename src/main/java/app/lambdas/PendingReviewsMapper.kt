/*
 * Turns a review list into a flag, where an empty list gives false.
 */
package app.lambdas

import rx.functions.Func1

/** True while the account has a review open, which holds back a top-up purchase. */
class PendingReviewsMapper : Func1<List<Any>, Boolean> {
    override fun call(reviews: List<Any>): Boolean = reviews.isNotEmpty()
}
