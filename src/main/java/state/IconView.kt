/*
 * A view that shows a given drawable as its icon, or hides it.
 */
package state

import android.graphics.drawable.Drawable

interface IconView {
    fun showIcon(drawable: Drawable)
    fun hideIcon()
}
