/*
 * Uses a single TextView holding the licence list title as the whole screen, with no layout file.
 */
package nz.co.alvorio.android.ui.legal

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import nz.co.alvorio.android.R

/**
 * Lists the licences of the libraries the app ships with.
 */
class LicenceListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.licence_list_title) })
    }
}
