/*
 * Insets.max works per edge, so an open keyboard replaces a smaller bottom bar. For example, a 48
 * navigation bar and a 300 keyboard give a bottom of 300.
 */
package nz.co.alvorio.android.util

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * For the sign-in forms: like PaddingInsetsListener, but the bottom also clears the keyboard.
 */
class RegisterInsetsListener(top: Boolean) : PaddingInsetsListener(top) {

    override fun padding(insets: WindowInsetsCompat): Insets =
        Insets.max(super.padding(insets), insets.getInsets(WindowInsetsCompat.Type.ime()))
}
