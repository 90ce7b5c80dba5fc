/*
 * Lets the user write a question to support, attach a camera photo or a picked document, and send
 * it from the Send menu item. onCreate injects with a HelpSubscriber wrapping this fragment and
 * gives the presenter the current account number and cache directory, so both are set before any
 * view exists. Camera and document results go to PhotoTakenCallback and DocumentPickedCallback.
 * The presenter drives the screen back through the progress, error and attachment methods, which
 * do nothing once the view is gone. Leaving the view cancels any send in progress and drops the
 * binding.
 */
package nz.co.alvorio.android.ui.contactus

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import app.ui.clicklisteners.LogoutOrPreviewClickListener
import app.ui.meter.HelpSubscriber
import results.PhotoTakenCallback
import results.DocumentPickedCallback
import java.io.File
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.util.AlertDialogs

/** A question to the support team, with an optional photo attached. */
class ContactUsMessageFragment : BaseFragment() {
    class AttachmentBinding(val attachmentCard: CardView, val attachmentImage: ImageView)

    lateinit var presenter: ContactUsMessagePresenter
    var binding: AttachmentBinding? = null
    val attachmentBinding get() = binding
    var sendMenuItem: MenuItem? = null
    val phoneNumber get() = getString(R.string.phone_number_fallback)
    /**
     * registerForActivityResult must be called before the fragment is created, which is why both
     * launchers are property initialisers.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { PhotoTakenCallback(this).onResult(it) }
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { DocumentPickedCallback(this).onResult(it) }

    fun presenter() = presenter

    override fun getLayoutId(): Int = R.layout.fragment_contact_us_message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        componentHost().component.createContactUsMessageInjector(HelpSubscriber(this)).inject(this)
        presenter.accountNumber = getAppState().currentAccount().accountNumber
        presenter.cacheDir = requireContext().cacheDir
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = AttachmentBinding(view.findViewById(R.id.attachment_card), view.findViewById(R.id.attachment_image))
        // A tap on the attachment card goes to LogoutOrPreviewClickListener with this fragment and
        // 1.
        binding!!.attachmentCard.setOnClickListener(LogoutOrPreviewClickListener(this, 1))
        view.findViewById<View>(R.id.message_attach_photo).setOnClickListener {
            // The camera always writes to the same cache path, so a new photo replaces the last
            // one. mkdirs creates the camera folder on first use.
            val photo = File(requireContext().cacheDir, "camera/photo.jpg").apply { parentFile?.mkdirs() }
            // The URI is stored on the presenter before launch because, with EXTRA_OUTPUT, the
            // camera writes to that URI rather than returning the image.
            presenter.attachmentUri = FileProvider.getUriForFile(requireContext(), "com.au.alvorio.android.app.fileprovider", photo)
            // The write flag lets the camera app write through the FileProvider URI it is given.
            cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, presenter.attachmentUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        }
        view.findViewById<View>(R.id.message_attach_file).setOnClickListener {
            documentLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, ContactUsMessagePresenter.ALLOWED_MIME_TYPES))
        }
        viewCreated = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        sendMenuItem = menu.add(Menu.NONE, R.id.action_send, Menu.NONE, R.string.contact_us_send)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_send) return super.onOptionsItemSelected(item)
        // The question is read from the field at tap time. The content resolver lets the presenter
        // read the attached URI.
        presenter.send(requireContext().contentResolver, requireView().findViewById<EditText>(R.id.message_question).text.toString())
        return true
    }

    override fun onDestroyView() {
        // The send is cancelled while the view still exists, before the binding is cleared.
        presenter.cancelSend()
        binding = null
        super.onDestroyView()
    }

    fun showProgress() {
        view?.findViewById<View>(R.id.message_progress)?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        view?.findViewById<View>(R.id.message_progress)?.visibility = View.GONE
    }

    fun showError(titleRes: Int, messageRes: Int) = AlertDialogs.showAlert(activity, titleRes, messageRes)

    /**
     * Both attachment methods go through the nullable binding, so calls after onDestroyView do
     * nothing.
     */
    fun resetAttachmentPreview() {
        binding?.attachmentImage?.setImageDrawable(null)
    }

    fun hideAttachment() {
        binding?.attachmentCard?.visibility = View.GONE
    }
}
