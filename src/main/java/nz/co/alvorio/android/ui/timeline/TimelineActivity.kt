/*
 * Injects the activity into the app component, shows a TimelineFragment whose arguments come from
 * intentExtras(), and answers an invoice pick by opening PdfActivity on "invoices/" with the
 * invoice id as the file.
 */
package nz.co.alvorio.android.ui.timeline

import android.content.Intent
import android.os.Bundle
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.ui.BaseActivity

/** Hosts the timeline of the account named by the "arg_account_number" extra. */
class TimelineActivity : BaseActivity(), TimelineFragment.TimelineListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AlvorioApplication).component.injectTimeline(this)
        // After recreation the fragment manager has already restored the fragment, so replacing it
        // again would throw away its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TimelineFragment().apply { arguments = intentExtras() })
                .commit()
        }
    }

    override fun onInvoiceSelected(invoiceId: String) {
        startActivity(Intent(this, PdfActivity::class.java).putExtra("extra_path", "invoices/").putExtra("extra_file", invoiceId))
    }
}
