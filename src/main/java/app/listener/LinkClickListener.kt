package app.listener

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens the link in the browser. */
class LinkClickListener(private val context: Context, private val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
