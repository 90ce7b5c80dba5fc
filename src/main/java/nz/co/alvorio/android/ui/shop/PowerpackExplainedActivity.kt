package nz.co.alvorio.android.ui.shop

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.util.EdgeToEdgeListener

open class PowerpackExplainedActivity : BaseActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain R.id.toolbar, or the non-null Toolbar assignment fails.
        setContentView(R.layout.activity_powerpack_explained)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, EdgeToEdgeListener(true))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
