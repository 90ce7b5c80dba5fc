/*
 * Holds the unable-to-pay fragment with the app state, resources and analytics it is given.
 */
package unabletopay

import analytics.AnalyticsTracker
import android.content.res.Resources
import nz.co.alvorio.android.core.AppState
import nz.co.alvorio.android.ui.paymentoptions.unabletopay.UnableToPayFragment

class UnableToPayPresenter(val fragment: UnableToPayFragment, val appState: AppState, val resources: Resources, val analytics: AnalyticsTracker)
