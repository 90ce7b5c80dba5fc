/*
 * Provides the switch-your-mates presenter for the module's fragment. Each get resolves a new
 * interactor and tracker, and builds a new HintTracker over the current preferences with the fixed
 * key shown below.
 */
package nz.co.alvorio.android.module

import accountflows.SwitchYourMatesModule
import analytics.AnalyticsTracker
import android.content.SharedPreferences
import hints.HintTracker
import javax.inject.Provider
import nz.co.alvorio.android.interactor.PromotionInteractor
import nz.co.alvorio.android.presenter.SwitchYourMatesPresenter

class SwitchMatesModule(
    val module: SwitchYourMatesModule,
    val interactor: Provider<PromotionInteractor>,
    val preferences: Provider<SharedPreferences>,
    val analytics: Provider<AnalyticsTracker>
) : Provider<SwitchYourMatesPresenter> {
    override fun get() = SwitchYourMatesPresenter(module.fragment, interactor.get(), HintTracker(preferences.get(), "switch_your_mates_hint_shown"), analytics.get())
}
