/*
 * Loads help content once the account is known. onAccountLoaded stores the account's experience,
 * then zips the service's help response with a value mapped from that experience, using
 * HelpCombiner to build one Help. The work runs on the interactor's work scheduler, and the result
 * is delivered on its result scheduler to a HelpSubscriber holding this presenter. Account-load
 * failures post an ErrorRunnable to the activity's handler and show the service error.
 */
package nz.co.alvorio.android.presenter

import app.functional.MappingAction
import app.lambdas.HelpResponseMapper
import nz.co.alvorio.android.interactor.AccountLoader
import nz.co.alvorio.android.interactor.HelpCombiner
import nz.co.alvorio.android.interactor.HelpInteractor
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.Help
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.help.HelpFragment
import app.ui.meter.HelpSubscriber
import rx.internal.operators.OperatorZip
import rx.internal.util.ScalarSynchronousObservable
import tasks.ErrorRunnable
import analytics.AnalyticsTracker

class HelpPresenter(
    val fragment: HelpFragment,
    val accountInteractor: AccountLoader,
    val helpInteractor: HelpInteractor,
    private val shopperAnalytics: AnalyticsTracker
) : AccountLoader.AccountCallback {

    /**
     * Public and mutable. Within this class, only onAccountLoaded assigns experience.
     */
    var experience: String? = null
    var help: Help? = null

    override fun onAccountLoaded(account: Account) {
        experience = account.experience
        val helpObservable = helpInteractor.customerService.loadHelp().map(HelpResponseMapper())
        // Wraps the account's experience in a single-value observable, then maps it with
        // MappingAction to form the second zip input.
        val experienceObservable = ScalarSynchronousObservable.create(account.experience)
            .map(MappingAction(helpInteractor, 1))
        val combiner = HelpCombiner(helpInteractor)
        // Order matters: zip hands the combiner the help value first and the experience value
        // second.
        val sources = arrayOf(helpObservable, experienceObservable)
        // Zips both sources into one result through the combiner
        val zipped = ScalarSynchronousObservable.create(sources).lift(OperatorZip<Help>(combiner))
        val schedulers = helpInteractor.schedulers
        // The subscription is kept on the interactor, replacing whatever reference it held before.
        helpInteractor.subscription = zipped.subscribeOn(schedulers.workScheduler())
            .observeOn(schedulers.resultScheduler())
            .subscribe(HelpSubscriber(this))
    }

    override fun onError(error: Throwable) {
        // The post runs the ErrorRunnable later, on the handler's thread, so showError below is
        // called before it runs.
        fragment.baseActivity().handler.post(ErrorRunnable(fragment, 0))
        fragment.baseActivity()
            .showError(AbstractServiceError.from(error))
    }
}
