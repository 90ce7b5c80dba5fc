package app.lambdas

import nz.co.alvorio.android.presenter.WalkthroughPresenter
import rx.functions.Action1

/**
 * The walkthrough's load error: it stays unloaded, as when its file can't be read.
 */
class WalkthroughLoadErrorAction(private val presenter: WalkthroughPresenter) : Action1<Throwable> {
    override fun call(error: Throwable) {
    }
}
