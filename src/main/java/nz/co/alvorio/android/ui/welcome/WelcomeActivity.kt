/*
 * Welcome screen. onCreate binds the required child views by hand into a WelcomeBinding, sets the
 * content view, injects the presenter and Picasso, then wires insets handling and the button's
 * click listener. Each resume shows the progress bar, hides the content group and asks the
 * interactor to load the page content through the presenter. Each pause cancels that load if it is
 * still running. Back logs an analytics event and finishes the activity.
 */
package nz.co.alvorio.android.ui.welcome

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import app.binding.WelcomeActivityModule
import app.binding.WelcomeBinding
import com.squareup.picasso.Picasso
import javax.inject.Inject
import nz.co.alvorio.android.R
import nz.co.alvorio.android.presenter.WelcomePresenter
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.widget.overrides.Button
import nz.co.alvorio.android.ui.widget.overrides.TextView
import nz.co.alvorio.android.util.EdgeToEdgeListener
import nz.co.alvorio.android.util.PaddingInsetsListener
import listeners.WelcomeClickListener

class WelcomeActivity : BaseActivity() {

    lateinit var presenter: WelcomePresenter
        @Inject set
    lateinit var picasso: Picasso
        @Inject set
    var binding: WelcomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root is attached only by setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_welcome, null, false)
        val layout = view as ConstraintLayout
        // id of the view being looked up, reported if it is missing
        var id = R.id.body
        // Each required child is looked up in turn, and id is advanced before every lookup, so a
        // null result leaves id naming the missing view. If image is absent, for example, id is
        // R.id.image and the exception reports its resource name.
        val bodyText = ViewBindings.findChildViewById<View>(view, R.id.body) as TextView?
        if (bodyText != null) {
            id = R.id.button
            val button = ViewBindings.findChildViewById<View>(view, R.id.button) as Button?
            if (button != null) {
                id = R.id.group
                val group = ViewBindings.findChildViewById<View>(view, R.id.group) as Group?
                if (group != null) {
                    id = R.id.image
                    val image = ViewBindings.findChildViewById<View>(view, R.id.image) as AppCompatImageView?
                    if (image != null) {
                        id = R.id.progress
                        val progress = ViewBindings.findChildViewById<View>(view, R.id.progress) as ProgressBar?
                        if (progress != null) {
                            id = R.id.title
                            val titleText = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                            if (titleText != null) {
                                binding = WelcomeBinding(layout, layout, bodyText, button, group, image, progress, titleText)
                                setContentView(layout)

                                // Injection runs only after the binding exists and the layout is
                                // set, and before onResume reads presenter.
                                val application = applicationContext as nz.co.alvorio.android.core.AlvorioApplication
                                application.component
                                    .createWelcomeInjector(WelcomeActivityModule(this))
                                    .inject(this)

                                // For insets, the image gets EdgeToEdgeListener and the root
                                // background gets padding from PaddingInsetsListener.
                                binding?.let {
                                    ViewCompat.setOnApplyWindowInsetsListener(it.image, EdgeToEdgeListener(true))
                                    it.button.setOnClickListener(WelcomeClickListener(this, 0))
                                    ViewCompat.setOnApplyWindowInsetsListener(it.background, PaddingInsetsListener(true))
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        val activity = presenter.activity
        // Shows the loading state before the load starts, so the content group is hidden each time
        // the screen resumes.
        activity.binding?.apply {
            progress.visibility = View.VISIBLE
            group.visibility = View.GONE
        }
        presenter.interactor.loadPageContent(presenter)
    }

    /**
     * Cancelling here stops a load that is still running from delivering to the presenter while
     * the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        val interactor = presenter.interactor
        // stop loading the page content if that is still running
        if (!interactor.subscription.isUnsubscribed()) {
            interactor.subscription.unsubscribe()
        }
    }

    /**
     * Overrides the default back handling and finishes the activity through the presenter's
     * reference to it.
     */
    override fun onBackPressed() {
        presenter.analytics.logEvent("Back button tapped",
                "Left the vanilla welcome screen by clicking the back button")
        presenter.activity.finish()
    }

    companion object {
        const val INT_ZERO = 0
    }
}
