/*
 * An identity mapping step for Help that passes each value through unchanged.
 */
package app.lambdas

import nz.co.alvorio.android.model.Help
import rx.functions.Func1

/**
 * The help endpoint's response is the Help itself, handed on as the combiner's first value.
 */
class HelpResponseMapper : Func1<Help, Help> {
    override fun call(help: Help): Help = help
}
