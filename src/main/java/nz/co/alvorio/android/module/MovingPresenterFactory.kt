/*
 * Builds a new MovingPresenter on each call, bound to the activity the module holds. The
 * interactors, tracker and context are passed in the constructor's order.
 */
package nz.co.alvorio.android.module

import analytics.AnalyticsTracker
import android.content.Context
import nz.co.alvorio.android.interactor.CustomerInteractor
import nz.co.alvorio.android.interactor.DialogInteractor
import nz.co.alvorio.android.presenter.MovingPresenter

object MovingPresenterFactory {
    /**
     * JvmStatic exposes this as a static method for Java callers.
     */
    @JvmStatic
    fun provideMovingPresenter(module: MovingActivityModule, customerInteractor: CustomerInteractor, dialogInteractor: DialogInteractor, analytics: AnalyticsTracker, context: Context) =
        MovingPresenter(module.activity, customerInteractor, dialogInteractor, analytics, context)
}
