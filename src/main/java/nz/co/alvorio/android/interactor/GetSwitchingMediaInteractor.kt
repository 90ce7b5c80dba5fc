/*
 * Loads switching media from the repository on the io scheduler and delivers it on the main thread
 * to the presenter's onSwitchingMedia. Errors go to a LoadingErrorAction built with the same
 * presenter.
 */
package nz.co.alvorio.android.interactor

import nz.co.alvorio.android.model.SwitchingMedia
import nz.co.alvorio.android.model.TestableAnnotation
import nz.co.alvorio.android.presenter.SwitchingYouOverPresenter
import nz.co.alvorio.android.repository.SwitchingMediaRepository
import schedulers.SchedulerProvider
import rx.Subscription

@TestableAnnotation
class GetSwitchingMediaInteractor(val switchingRepository: SwitchingMediaRepository, val schedulerProvider: SchedulerProvider) {
    /**
     * Null until execute has run, so callers must null-check it before unsubscribing.
     */
    var subscription: Subscription? = null


    fun execute(presenter: SwitchingYouOverPresenter) {
        subscription = switchingRepository.getSwitchingMedia()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(presenter::onSwitchingMedia, LoadingErrorAction(presenter))
    }

    interface SwitchingMediaCallback {
        fun onSwitchingMedia(media: List<SwitchingMedia>)
    }
}
