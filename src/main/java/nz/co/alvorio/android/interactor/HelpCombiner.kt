/*
 * Merges two help results, served topics first, treating a null result or a null topic list as
 * empty. Two served topics and one experience topic give three.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.Help
import rx.functions.Func2

/** Joins the served help topics and the topics of the account's experience. */
class HelpCombiner(val interactor: HelpInteractor) : Func2<Help?, Help?, Help> {
    override fun call(served: Help?, experience: Help?): Help =
        Help(served?.topics.orEmpty() + experience?.topics.orEmpty())
}
