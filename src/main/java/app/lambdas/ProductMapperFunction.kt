/*
 * Adapts a Kotlin function to RxJava's Func1 so it can be used in map.
 */
package app.lambdas

import rx.functions.Func1

/**
 * Maps each fetched value through the purchase interactor's mapper.
 */
class ProductMapperFunction(private val mapper: (Any?) -> Any?) : Func1<Any?, Any?> {
    override fun call(value: Any?): Any? = mapper.invoke(value)
}
