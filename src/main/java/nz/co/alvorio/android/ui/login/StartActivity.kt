package nz.co.alvorio.android.ui.login

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState

class StartActivity : AppCompatActivity() {

    lateinit var prefs: SharedPreferences
    lateinit var elastic: AppState

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AlvorioApplication).component.injectStart(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
    }
}
