/*
 * A Guava Function adapter; null fails as well, because the cast targets the non-null Source type.
 */
package mapping

import com.google.common.base.Function
import util.Source

/**
 * Wraps the input in a SourceWrapper. Input that is not a Source throws ClassCastException.
 */
class SourceWrapperFunction : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return SourceWrapper(input as Source)
    }
}
