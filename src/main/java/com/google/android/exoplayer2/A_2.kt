package com.google.android.exoplayer2

import analytics.AnalyticsConfig
import com.google.common.base.Function
import kotlin.jvm.internal.Intrinsics
import mapping.SourceWrapper
import model.NamedSet
import util.Source

/**
 * Wraps the input in a SourceWrapper. Input that is not a Source throws ClassCastException.
 */
class A_2 : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return SourceWrapper(input as Source)
    }

    companion object {
        @JvmStatic
        fun a(
            factory: AnalyticsConfig,
            set: Set<*>?,
            parameterName: String,
            name: String,
            values: Set<*>): NamedSet {
            // Throws when set is null, naming parameterName. Otherwise it builds the NamedSet from
            // name and values alone.
            Intrinsics.checkNotNullParameter(set, parameterName)
            return NamedSet(name, values)
        }
    }
}
