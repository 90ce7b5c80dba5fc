/*
 * Fills the switching-you-over screen. When the account loads, the "shopper" experience triggers a
 * media request and any other experience ends the loading state; either way the loading dialog is
 * dismissed. Media items missing a title, URL or placeholder URL are dropped. Each remaining item
 * is inflated as a hero feed row with its title, placeholder image and a click listener that opens
 * the URL. Loading is turned off after the media callback even when no item is valid.
 */
package nz.co.alvorio.android.presenter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.listener.LinkClickListener
import crashreporting.CrashReporter
import nz.co.alvorio.android.R
import nz.co.alvorio.android.interactor.AccountLoader
import nz.co.alvorio.android.interactor.GetSwitchingMediaInteractor
import nz.co.alvorio.android.model.Account
import nz.co.alvorio.android.model.SwitchingMedia
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.switchingyouover.SwitchingYouOverActivity
import nz.co.alvorio.android.ui.widget.overrides.LinearLayout
import nz.co.alvorio.android.ui.widget.overrides.TextView

class SwitchingYouOverPresenter(
  @JvmField val activity: SwitchingYouOverActivity,
  val accountInteractor: AccountLoader,
  private val mediaInteractor: GetSwitchingMediaInteractor,
  private val crashReporting: CrashReporter
) : AccountLoader.AccountCallback, GetSwitchingMediaInteractor.SwitchingMediaCallback {

  val context: Context get() = activity

  override fun onSwitchingMedia(switchingMedia: List<SwitchingMedia>) {
    // Filter any invalid elements.
    val validMedia = switchingMedia.filter {
      // Keeps only items whose title, URL and placeholderURL are all non-empty, so the !! below
      // cannot fail.
      !it.title.isNullOrEmpty() && it.URL != null && !it.URL.isNullOrEmpty() && it.placeholderURL != null && !it.placeholderURL.isNullOrEmpty()
    }
    if (validMedia.isNotEmpty()) {
      if (activity.binding != null) {
        // The title appears only when the isTablet resource is true; the list appears whenever at
        // least one item is valid.
        activity.binding!!.mediaTitle.visibility = if (activity.resources.getBoolean(R.bool.isTablet)) View.VISIBLE else View.GONE
        activity.binding!!.mediaList.visibility = View.VISIBLE

        val exploreTitle = activity.getString(R.string.title_media_explore, activity.getString(R.string.fuel_type_electricity))
        activity.binding!!.mediaTitle.text = exploreTitle
      }

      // Lastly rebuild list.
      activity.binding?.mediaList?.removeAllViews()
      for (element in validMedia) {
        val title = element.title!!
        val url = element.URL!!
        val placeholderURL = element.placeholderURL

        if (activity.binding != null) {
          // Inflated with mediaList's layout params but not attached, because addView attaches it
          // below.
          val itemView = activity.layoutInflater.inflate(R.layout.item_hero_feed, activity.binding!!.mediaList, false)!!
          val imageView = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.item_hero_feed_image)
          val badgeView = ViewBindings.findChildViewById<AppCompatImageView>(itemView, R.id.item_hero_feed_badge)
          val titleView = ViewBindings.findChildViewById<TextView>(itemView, R.id.item_hero_feed_title)

          // If a child view is missing, its resource name is reported in a NullPointerException,
          // which leaves the method before setLoading(false).
          if (imageView == null || badgeView == null || titleView == null) {
            // Report the first view that could not be found.
            val missingId = when {
              imageView == null -> R.id.item_hero_feed_image
              badgeView == null -> R.id.item_hero_feed_badge
              else -> R.id.item_hero_feed_title
            }
            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
          }
          // The cast requires the row's root view to be the overrides LinearLayout.
          val itemLayout = itemView as LinearLayout
          activity.apply {
            titleView.text = title
            picasso.load(placeholderURL).into(imageView, null)
            // Tapping the image opens url through LinkClickListener.
            imageView.setOnClickListener(LinkClickListener(this, url))

            binding!!.mediaList.addView(itemLayout)
          }
        }
      }
    }

    activity.setLoading(false)
  }

  override fun onAccountLoaded(account: Account) {
    // Exact, case-sensitive match on the experience string.
    if (account.experience == "shopper") {
      mediaInteractor.execute(this)
    } else {
      activity.setLoading(false)
    }

    LoadingDialog.dismiss(activity)
  }

  override fun onError(e: Throwable) {
    crashReporting.report(e)
  }
}
