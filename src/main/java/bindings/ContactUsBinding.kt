/*
 * Bundles the already-found views of the contact-us layout as typed fields, so callers need no
 * view lookups.
 */
package bindings

import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.binding.NullableHolder
import app.binding.ToolbarBinding

class ContactUsBinding(val root: RelativeLayout, val fragmentContainer: FrameLayout, val promoImage: NullableHolder, val toolbar: ToolbarBinding)
