package ui.controls

import rx.functions.Action1
import rx.functions.Func1
import nz.co.alvorio.android.ui.widget.propertyselector.PropertySelector

class CallbackAdapter(val callback: Any) : PropertySelector.Callback, Action1<Any?> {

    /**
     * This is an unchecked cast: a callback that is not a Func1 fails here on the first
     * call, not at construction.
     */
    override fun call(value: Any?) {
        (callback as Func1<Any?, Any?>).call(value)
    }
}
