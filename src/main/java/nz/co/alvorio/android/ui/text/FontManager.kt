package nz.co.alvorio.android.ui.text

import android.content.Context

/**
 * The typeface source that screens and graphs are given; no caller asks it anything yet.
 */
class FontManager(private val context: Context)
