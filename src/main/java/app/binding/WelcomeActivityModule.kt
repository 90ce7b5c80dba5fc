/*
 * Holds one WelcomeActivity reference and no other state.
 */
package app.binding

import nz.co.alvorio.android.ui.welcome.WelcomeActivity

class WelcomeActivityModule(val activity: WelcomeActivity)
