package nz.co.alvorio.android.ui.solar

import rx.functions.Func1

import nz.co.alvorio.android.model.Property

import rx.internal.util.ScalarSynchronousSingle

import rx.Single

internal class RequiredPropertyMapper : Func1<Any?, Single<Property>> {

    /**
     * A null property becomes an error single reading "Selected property unavailable."; any other
     * property becomes a single of itself.
     */
    override fun call(maybeProperty: Any?): Single<Property> {
        val property = maybeProperty as Property?

        return if (property != null) ScalarSynchronousSingle.create(property)
        else Single.error<Property>(RuntimeException("Selected property unavailable."))
    }

    companion object {

        @JvmField
        val INSTANCE: RequiredPropertyMapper = RequiredPropertyMapper()
    }

}
