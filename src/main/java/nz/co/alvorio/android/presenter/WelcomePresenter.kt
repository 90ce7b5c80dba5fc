/*
 * Fills the welcome screen from loaded content, or hides the spinner and shows an error. It writes
 * into the activity's binding and loads the image with the activity's Picasso.
 */
package nz.co.alvorio.android.presenter

import analytics.AnalyticsTracker
import android.graphics.Color
import android.view.View
import nz.co.alvorio.android.interactor.WelcomeInteractor
import nz.co.alvorio.android.model.Welcome
import nz.co.alvorio.android.services.exception.AbstractServiceError
import nz.co.alvorio.android.ui.welcome.WelcomeActivity

/**
 * Shows the welcome page content once it has loaded: image, colours, title, body and the link
 * text on the button.
 */
class WelcomePresenter(
    val activity: WelcomeActivity,
    val interactor: WelcomeInteractor,
    val analytics: AnalyticsTracker
) {

    var welcome: Welcome? = null

    fun onWelcomeLoaded(welcome: Welcome) {
        // Kept even when the binding is null, in which case no view changes.
        this.welcome = welcome
        activity.binding?.apply {
            activity.picasso.load(welcome.imageUrl).into(image)
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, which
            // leaves the spinner showing.
            background.setBackgroundColor(Color.parseColor(welcome.backgroundColor))
            title.text = welcome.titleText
            title.setTextColor(Color.parseColor(welcome.titleColor))
            body.text = welcome.bodyText
            body.setTextColor(Color.parseColor(welcome.bodyColor))
            // A null link text keeps the button's existing label.
            welcome.linkText?.let { button.text = it }
            progress.visibility = View.GONE
            group.visibility = View.VISIBLE
        }
    }

    fun onError(throwable: Throwable) {
        activity.binding?.progress?.visibility = View.GONE
        activity.showError(AbstractServiceError.from(throwable))
    }
}
