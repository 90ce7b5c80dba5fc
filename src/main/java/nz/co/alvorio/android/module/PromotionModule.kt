/*
 * Provides PromotionInteractor to the switch-your-mates graph; it is the kind of provider
 * SwitchMatesModule takes as its interactor. get reads only the repository provider, resolving it
 * again on each call.
 */
package nz.co.alvorio.android.module

import accountflows.SwitchYourMatesModule
import javax.inject.Provider
import nz.co.alvorio.android.interactor.PromotionInteractor
import nz.co.alvorio.android.repository.PromotionRepository

/** A new interactor over the shared promotion repository on each get. */
class PromotionModule(val module: SwitchYourMatesModule, val repository: Provider<PromotionRepository>) : Provider<PromotionInteractor> {
    override fun get() = PromotionInteractor(repository.get())
}
