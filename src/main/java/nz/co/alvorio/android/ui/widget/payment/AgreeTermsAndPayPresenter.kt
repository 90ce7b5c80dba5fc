/*
 * Holds a key-event callback and an analytics tracker for the terms-and-pay view.
 */
package nz.co.alvorio.android.ui.widget.payment

import analytics.AnalyticsTracker
import android.view.KeyEvent

class AgreeTermsAndPayPresenter(val callback: KeyEvent.Callback, val analytics: AnalyticsTracker)
