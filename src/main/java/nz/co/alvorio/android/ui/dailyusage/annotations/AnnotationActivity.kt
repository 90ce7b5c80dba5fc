/*
 * Hosts the note form and waits for the save broadcast from the create or update service. Either
 * outcome dismisses the loading dialog. On failure a toast shows and the form stays open. On
 * success the activity finishes with RESULT_OK and the note's id. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it only hears broadcasts while the activity exists.
 */
package nz.co.alvorio.android.ui.dailyusage.annotations

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.ui.loading.LoadingDialog

/** Host of the annotation form; a saved note ends it with RESULT_OK and the note's id. */
class AnnotationActivity : BaseActivity() {
    private val saveReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LoadingDialog.dismiss(this@AnnotationActivity)
            if (intent.action == AnnotationCreateService.ACTION_SAVE_FAILURE) {
                Toast.makeText(context, R.string.annotation_save_failed, Toast.LENGTH_LONG).show()
                return
            }
            // -1 is passed on when the success broadcast carries no id.
            setResult(RESULT_OK, Intent().putExtra("extra_annotation_id", intent.getIntExtra("extra_annotation_id", -1)))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectAnnotations(this)
        // The form is added only on first creation. After recreation the fragment manager restores
        // it.
        if (savedInstanceState == null) {
            // The intent's extras become the form's arguments, so an arg_id there puts the form
            // into edit mode.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AnnotationFragment().apply { arguments = intent.extras }).commit()
        }
        val filter = IntentFilter(AnnotationCreateService.ACTION_SAVE_SUCCESS)
        filter.addAction(AnnotationCreateService.ACTION_SAVE_FAILURE)
        LocalBroadcastManager.getInstance(this).registerReceiver(saveReceiver, filter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(saveReceiver)
        super.onDestroy()
    }
}
