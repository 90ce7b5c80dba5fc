/*
 * Only sets the walkthrough layout; the pages and the closing are left to what that layout holds.
 */
package nz.co.alvorio.android.ui.walkthrough

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.alvorio.android.R

/** Hosts the shopper walkthrough; the fragment finishes it on Done or Skip. */
class WalkthroughActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_walkthrough)
    }
}
