package playstore

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

/**
 * Stand-in for the Play Store, the host that in-app updates come from, which can't run here: the
 * app-update library's own FakeAppUpdateManager. It reports no update until a test's own call sets
 * one (setUpdateAvailable, downloadCompletes ...).
 */
object PlayStoreUpdateHost {
    @JvmStatic
    fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context)
}
