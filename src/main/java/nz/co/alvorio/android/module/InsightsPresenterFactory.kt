/*
 * Static builder that creates a new InsightsPresenter on each call, bound to the fragment the
 * holder carries. Nothing is cached. productRepository and accountLoader may be null and are
 * passed through as they are.
 */
package nz.co.alvorio.android.module

import analytics.AnalyticsTracker
import app.secureprefs.ProductRepository
import crashreporting.CrashReporter
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.interactor.AccountLoader
import nz.co.alvorio.android.presenter.InsightsPresenter
import graph.PeriodModel
import org.greenrobot.eventbus.EventBus

/**
 * Has no members of its own; callers use only the companion's method.
 */
class InsightsPresenterFactory {

    /**
     * JvmStatic lets Java call InsightsPresenterFactory.provideInsightsPresenter directly instead
     * of going through Companion.
     */
    companion object {
        /**
         * Builds an InsightsPresenter from the fragment held by the
         * holder.
         */
        @JvmStatic
        fun provideInsightsPresenter(
            holder: InsightsFragmentHolder,
            analytics: AnalyticsTracker,
            periodModel: PeriodModel,
            crashReporting: CrashReporter,
            bus: EventBus,
            appState: AppState,
            productRepository: ProductRepository?,
            accountLoader: AccountLoader?
        ): InsightsPresenter {
            // The constructor takes periodModel and crashReporting before analytics, unlike this
            // method's parameter order. Keep it aligned with InsightsPresenter.
            return InsightsPresenter(
                holder.fragment,
                periodModel,
                crashReporting,
                analytics,
                bus,
                appState,
                productRepository,
                accountLoader
            )
        }
    }

}
