package base

import android.app.Activity

/** Hands an activity to the injector of its screen. */
open class ActivityModule(@JvmField val activity: Activity)
