/*
 * Holds one KeyEvent.Callback, set by whichever constructor is used: from an AgreeTermsAndPayView
 * or from a ShopActivity.
 */
package nz.co.alvorio.android.module

import android.view.KeyEvent
import nz.co.alvorio.android.ui.shop.ShopActivity
import nz.co.alvorio.android.ui.widget.payment.AgreeTermsAndPayView

class KeyEventCallbackHolder {
    val callback: KeyEvent.Callback

    constructor(view: AgreeTermsAndPayView) {
        callback = view
    }

    constructor(view: ShopActivity) {
        callback = view
    }

}
