package nz.co.alvorio.android.ui.development

import nz.co.alvorio.android.ui.BaseActivity

/**
 * The developer settings screen that a long press on Login opens in developer mode; the first
 * commit gives it no settings.
 */
class DevelopmentSettingsActivity : BaseActivity()
