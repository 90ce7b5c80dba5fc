package nz.co.alvorio.android.ui.widget.sidenavigation

import androidx.fragment.app.Fragment

/** The shop's side drawer (the cart only holds a reference to it). */
class ShopDrawerFragment : Fragment()
