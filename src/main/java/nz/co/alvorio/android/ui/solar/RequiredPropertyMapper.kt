package nz.co.alvorio.android.ui.solar

import functions.ListTransform

import nz.co.alvorio.android.model.Property

import rx.internal.util.h

import reactive.ErrorSource
import reactive.SingleValue

internal class RequiredPropertyMapper : ListTransform {

    /**
     * A null property becomes an error single reading "Selected property unavailable."; any other
     * property is passed to h.
     */
    override fun invoke(maybeProperty: Any?): Any? {
        val property = maybeProperty as Property?

        return if (property != null) h(property)
        else SingleValue<Property>(ErrorSource(RuntimeException("Selected property unavailable.")))
    }

    companion object {

        @JvmField
        val INSTANCE: RequiredPropertyMapper = RequiredPropertyMapper()
    }

}
