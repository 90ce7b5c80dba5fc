/*
 * Adapts an untyped function into a Func1 that casts its result to Category; null or any other
 * type fails the cast.
 */
package nz.co.alvorio.android.repository

import nz.co.alvorio.android.model.Category
import rx.functions.Func1

class CategoryMapper(private val function: (Any?) -> Any?): Func1<Any?, Category> {
    override fun call(value: Any?): Category {
        return function.invoke(value) as Category
    }
}
