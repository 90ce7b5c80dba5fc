package nz.co.alvorio.android.ui.contactus

import android.os.Bundle
import android.view.View
import com.google.android.exoplayer2.D_2
import nz.co.alvorio.android.R
import nz.co.alvorio.android.ui.BaseFragment

class ContactUsFragment : BaseFragment() {
    class Binding(val messageSentView: View)

    var binding: Binding? = null

    override fun getLayoutId(): Int = R.layout.fragment_contact_us

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view.findViewById(R.id.message_sent_view))
        parentFragmentManager.setFragmentResultListener("SEND_MESSAGE_REQUEST_KEY", viewLifecycleOwner) { _, bundle -> D_2(this).a(bundle) }
        view.findViewById<View>(R.id.contact_us_message).setOnClickListener {
            parentFragmentManager.beginTransaction().replace(R.id.fragment_container, ContactUsMessageFragment()).addToBackStack(null).commit()
        }
        viewCreated = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
