/*
 * Shows the legal links screen by putting a LegalFragment into the activity's container.
 */
package nz.co.alvorio.android.ui.legal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.alvorio.android.R

/**
 * Host of the legal links screen.
 */
class LegalActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment and replacing it would build a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.legal_container, LegalFragment()).commit()
        }
    }
}
