/*
 * Shows an explanation screen whose layout depends on the boolean extra "extra_future_pack". When
 * the extra is absent, the regular layout is used. The layout's toolbar becomes the action bar,
 * and its up button closes the screen.
 */
package nz.co.alvorio.android.ui.shop

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.util.EdgeToEdgeListener

open class DollarsPerDayActivity : BaseActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentExtras = intentExtras()
        // A missing extra reads as false, so only an explicit true selects the alternative layout.
        // The toolbar lookup below runs against whichever layout was chosen.
        val isFuturePack = intentExtras.getBoolean("extra_future_pack", false)
        setContentView(
            if (isFuturePack) {
                R.layout.activity_dollars_per_day_f
            } else {
                R.layout.activity_dollars_per_day
            }
        )
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, EdgeToEdgeListener(true))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up closes this activity directly instead of passing the item to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
