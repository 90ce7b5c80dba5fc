/*
 * Hosts a fixed explanatory layout under a toolbar that serves as the action bar. Its up button
 * closes the activity.
 */
package nz.co.alvorio.android.ui.shop

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.util.EdgeToEdgeListener

open class PowerpackExplainedActivity : BaseActivity() {

    /**
     * Final, so subclasses cannot replace the layout and toolbar setup.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_powerpack_explained)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, EdgeToEdgeListener(true))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is handled by finishing rather than by parent navigation; every other item falls
        // through to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
