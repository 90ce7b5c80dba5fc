/*
 * Inflates the subclass's layout and gives subclasses their host activity, its shared state and
 * the application's component.
 */
package nz.co.alvorio.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.AppState

/**
 * Base of the app's fragments: inflates getLayoutId(). Subclasses set viewCreated once their views
 * are bound; it is cleared when the view goes.
 */
abstract class BaseFragment : Fragment() {

    @JvmField
    var viewCreated = false

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared once the view is destroyed, so code that checks it knows the bound views are
        // gone.
        viewCreated = false
    }

    /**
     * Throws if the fragment is detached, and if the host is not a BaseActivity.
     */
    fun baseActivity(): BaseActivity = requireActivity() as BaseActivity

    fun getAppState(): AppState = baseActivity().appState

    fun componentHost(): AlvorioApplication = requireActivity().application as AlvorioApplication
}
