package nz.co.alvorio.android.ui.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.preference.PreferenceFragmentCompat

/** The main settings screen: so far only the PIN change launcher that its dialog listener uses. */
class MainPreferenceFragment : PreferenceFragmentCompat() {
    var changePinLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {}
}
