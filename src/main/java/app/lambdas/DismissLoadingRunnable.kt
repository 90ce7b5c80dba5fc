/*
 * A Runnable that closes the loading dialog over the given fragment's activity.
 */
package app.lambdas

import androidx.fragment.app.Fragment
import nz.co.alvorio.android.ui.loading.LoadingDialog

class DismissLoadingRunnable(val fragment: Fragment) : Runnable {
    override fun run() {
        LoadingDialog.dismiss(fragment.activity)
    }
}
