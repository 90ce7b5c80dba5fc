/*
 * Exposes the fragment that shop rows use to reach an activity.
 */
package app.listener

import androidx.fragment.app.Fragment

/** Owns the shop's rows: its fragment's activity shows their dialogs. */
interface ShopItemHandler {
    val fragment: Fragment
}
