/*
 * Hosts the contact-us screen. onCreate binds the toolbar, a fragment container and a promo image,
 * injects DemoConfig, and adds ContactUsFragment on first creation. The promo image is shown only
 * in demo mode. Results from activityLauncher come back through handleActivityResult under
 * REQUEST_CODE, where a returned cache path and file name are opened as a PDF in an external
 * viewer. The toolbar's home button pops the fragment back stack, or goes back when one or no
 * entries remain.
 */
package nz.co.alvorio.android.ui.contactus

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

import bindings.ContactUsBinding
import app.binding.NullableHolder
import app.binding.ToolbarBinding

import java.io.File

import javax.inject.Inject

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.util.EdgeToEdgeListener
import nz.co.alvorio.android.util.PaddingInsetsListener

class ContactUsActivity : BaseActivity() {
    var binding: ContactUsBinding? = null
    /**
     * Registered as a field, so registration happens during construction, before the activity
     * starts, as the result API requires. Each result is forwarded with REQUEST_CODE.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(REQUEST_CODE, result.resultCode, result.data)
        }

    /**
     * Injected in onCreate after the content view is set, and read right after injection to decide
     * whether to show the promo image.
     */
    @Inject
    lateinit var demoConfig: DemoConfig

    /**
     * Builds an explicit intent for this activity from any context.
     */
    object IntentFactory {
        fun createIntent(context: Context): Intent = Intent(context, ContactUsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.contact_us_view, null, false)
        // id tracks the id being looked up, so the exception below names the missing view.
        var id = R.id.fragment_container
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container)?.let { frameLayout ->
            id = R.id.promo_image
            ViewBindings.findChildViewById<ImageView>(view, R.id.promo_image)?.let { imageView ->
                val demoBinding = NullableHolder(imageView)
                id = R.id.toolbar
                ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)?.let { toolbar ->
                    val toolbarBinding = ToolbarBinding(toolbar)
                    val root = view as RelativeLayout
                    this.binding = ContactUsBinding(root, frameLayout, demoBinding, toolbarBinding)
                    setContentView(root)
                    setSupportActionBar(binding!!.toolbar.root)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    ViewCompat.setOnApplyWindowInsetsListener(binding!!.toolbar.root, EdgeToEdgeListener(true))

                    (applicationContext as AlvorioApplication).component.inject(this)
                    ViewCompat.setOnApplyWindowInsetsListener(binding!!.fragmentContainer, PaddingInsetsListener(true))

                    if (demoConfig.isDemo) {
                        binding!!.promoImage.root.visibility = View.VISIBLE
                        ViewCompat.setOnApplyWindowInsetsListener(binding!!.promoImage.root, PaddingInsetsListener(true))
                    }

                    // On recreation the fragment manager restores the earlier fragment itself, so
                    // adding one again would stack a duplicate.
                    if (savedInstanceState == null) {
                        supportFragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, ContactUsFragment(), null)
                            .commit()
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only REQUEST_CODE here; other codes go to the base class.
        when (requestCode) {
            REQUEST_CODE -> {
                // Result code 1001 with both extra_path and extra_file present resolves a file
                // under the cache directory. For example, path docs and file a.pdf give
                // cacheDir/docs/a.pdf. The file is exposed through FileProvider with a read grant
                // so the viewer app can open it. Any other result is ignored.
                if (resultCode == 1001 && data != null) {
                    val path = data.getStringExtra("extra_path")
                    val file = data.getStringExtra("extra_file")

                    if (path != null && file != null) {
                        val pdf = File(File(cacheDir, path), file)
                        val uri = FileProvider.getUriForFile(this, "com.au.alvorio.android.app.fileprovider", pdf)
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            setDataAndType(uri, "application/pdf")
                        }
                        // If no app can view PDFs, an alert asks the user to install one; its
                        // button listener does nothing itself.
                        try {
                            startActivity(intent)
                        } catch (ane: ActivityNotFoundException) {
                            AlertDialog.Builder(this, R.style.AlertDialogs)
                                .setTitle("Uh oh.")
                                .setMessage("Install a PDF viewer to preview the attached document.")
                                .setPositiveButton("Try again", RetryClickListener())
                                .create()
                                .show()
                        }
                    }
                }
            }
            else -> super.handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home: with one or no back-stack entries it goes back like the back key. Otherwise it
            // pops one entry, so two entries become one. Either way the item is consumed.
            android.R.id.home -> {
                if (supportFragmentManager.backStackEntryCount <= 1) {
                    onBackPressed()
                } else {
                    supportFragmentManager.popBackStack()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Request code passed to handleActivityResult for every launcher result.
         */
        private const val REQUEST_CODE = 1000
    }
}
