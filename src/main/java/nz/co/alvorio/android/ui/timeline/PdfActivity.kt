/*
 * Builds the file path from two required extras and exposes it through a FileProvider content URI.
 * The receiving viewer is granted read permission. The activity finishes whether or not a viewer
 * opened.
 */
package nz.co.alvorio.android.ui.timeline

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseActivity

/** Hands the PDF at cacheDir/"extra_path"/"extra_file" to a PDF viewer, then closes. */
class PdfActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws at the !!.
        val pdf = File(File(cacheDir, intent.getStringExtra("extra_path")!!), intent.getStringExtra("extra_file")!!)
        val uri = FileProvider.getUriForFile(this, "com.au.alvorio.android.app.fileprovider", pdf)
        try {
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            // With no app able to view PDFs, a short error toast is the only result.
            Toast.makeText(this, R.string.general_error_pdf_download, Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
