/*
 * Holds the application and exposes it again as a plain Context field.
 */
package nz.co.alvorio.android.module

import android.content.Context
import nz.co.alvorio.android.core.AlvorioApplication

class AppModule(val application: AlvorioApplication) {
    @JvmField val context: Context = application
}
