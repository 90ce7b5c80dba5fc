package nz.co.alvorio.android.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import nz.co.alvorio.android.R

class StartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
    }
}
