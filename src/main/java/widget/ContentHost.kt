package widget

import android.content.Context
import android.view.View

/**
 * The view that receives committed content.
 */
open class ContentHost(context: Context) : View(context)
