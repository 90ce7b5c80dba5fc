/*
 * Picks the screen from destination alone; only READING adds data, the consumer id under
 * extra_consumer_id.
 */
package notifications

import android.content.Context
import android.content.Intent
import nz.co.alvorio.android.R
import nz.co.alvorio.android.model.Destination
import nz.co.alvorio.android.ui.home.HomeActivity
import nz.co.alvorio.android.ui.meter.EnterMeterReadingActivity
import nz.co.alvorio.android.ui.shop.ShopActivity

/** The screen a tapped timeline notification opens: the shop, the consumer's meter reading, else home's dashboard. */
class NotificationIntentBuilder {
    fun buildIntent(context: Context?, consumerId: Int, accountNumber: String?, destination: Destination, causeId: Int): Intent =
        when (destination) {
            Destination.SHOP -> Intent(context, ShopActivity::class.java)
            // The key is a plain string, so the screen that reads the id must use exactly the same
            // one.
            Destination.READING -> Intent(context, EnterMeterReadingActivity::class.java).putExtra("extra_consumer_id", consumerId)
            else -> HomeActivity.newIntent(context, R.id.nav_dashboard)
        }
}
