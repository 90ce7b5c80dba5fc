/*
 * Injects itself through a module that holds this fragment, finds the container, tracks the screen
 * and asks the presenter to load the promotion. A click either hides the hint or shares the
 * presenter's current promotion as plain text through a chooser. The presenter is stopped when the
 * view goes.
 */
package nz.co.alvorio.android.ui.switchyourmates

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.squareup.picasso.Picasso
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import accountflows.SwitchYourMatesModule
import nz.co.alvorio.android.presenter.SwitchYourMatesPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.widget.overrides.LinearLayout
import nz.co.alvorio.android.ui.widget.overrides.RelativeLayout
import nz.co.alvorio.android.ui.widget.overrides.TextView

/** The referral promotion: what the customer and their mates get, with a way to share it. */
class SwitchYourMatesFragment : BaseFragment(), View.OnClickListener {

    lateinit var presenter: SwitchYourMatesPresenter
    lateinit var imageLoader: Picasso
    lateinit var container: ViewGroup
    @JvmField var promotionView: RelativeLayout? = null
    @JvmField var noPromotionView: LinearLayout? = null
    @JvmField var hintView: View? = null
    @JvmField var descriptionView: TextView? = null
    @JvmField var imageView: ImageView? = null

    override fun getLayoutId(): Int = R.layout.fragment_switch_your_mates

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity().application as AlvorioApplication).component.createSwitchYourMatesInjector(SwitchYourMatesModule(this)).inject(this)
        container = view.findViewById(R.id.switch_your_mates_container)
        presenter.analytics.trackScreen("Switch Your Mates")
        presenter.loadPromotion()
    }

    override fun onClick(v: View) {
        // The hint's close button only hides the hint. Every other view this listener receives is
        // treated as share.
        if (v.id == R.id.promotion_hint_close) {
            hintView?.visibility = View.GONE
            return
        }
        // Nothing happens until a promotion is held by the presenter.
        val promotion = presenter.promotion ?: return
        // The event carries the name, or an empty string when there is none.
        presenter.analytics.trackEvent("Share promotion tapped", promotion.name.orEmpty())
        // The shared text falls back to the promotion's name when there is no share text.
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, promotion.shareText ?: promotion.name)
        startActivity(Intent.createChooser(share, getString(R.string.promotion_share)))
    }

    override fun onDestroyView() {
        // The presenter stops before the fragment's view is torn down.
        presenter.stop()
        super.onDestroyView()
    }
}
