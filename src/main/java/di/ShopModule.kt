package di

import androidx.fragment.app.Fragment

/** Carries the shop list fragment into its injector. */
class ShopModule(val fragment: Fragment)
