package nz.co.alvorio.android.presenter

import nz.co.alvorio.android.ui.register.IntroFragment

/**
 * The intro screen's presenter, through which its link listeners reach the fragment.
 */
class IntroPresenter(val fragment: IntroFragment)
