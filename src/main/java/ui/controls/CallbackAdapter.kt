package ui.controls

import actions.Action
import functions.ListTransform
import nz.co.alvorio.android.ui.widget.propertyselector.PropertySelector

class CallbackAdapter(val callback: Any) : PropertySelector.Callback, Action {

    /**
     * This is an unchecked cast: a callback that is not a ListTransform fails here on the first
     * call, not at construction.
     */
    override fun call(value: Any?) {
        (callback as ListTransform<Any?>).invoke(value)
    }
}
