/*
 * Hosts the rates screen with its own toolbar as action bar, injects itself through the
 * application component and closes on the up arrow. A successful result for its rates request code
 * rebuilds the activity.
 */
package nz.co.alvorio.android.ui.rates

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.util.EdgeToEdgeListener

class YourRatesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_rates)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Passes the toolbar's window insets to an EdgeToEdgeListener.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, EdgeToEdgeListener(true))

        (applicationContext as AlvorioApplication).component
                .inject(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up arrow reports android.R.id.home, and this finishes the activity instead of
        // navigating to a parent.
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0 with RESULT_OK triggers recreate(), which rebuilds the activity and
        // its fragments; every other result goes to the base handling.
        if (requestCode == REQUEST_CODE_RATES && resultCode == Activity.RESULT_OK) {
            recreate()
        } else {
            super.handleActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        private const val REQUEST_CODE_RATES = 0
    }
}
