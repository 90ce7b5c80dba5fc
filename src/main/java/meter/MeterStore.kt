package meter

import android.content.Context
import android.content.SharedPreferences

/** Where the annotation prompt keeps its count and last time shown. */
class MeterStore(val context: Context, val preferences: SharedPreferences, val settings: MeterConfig)
