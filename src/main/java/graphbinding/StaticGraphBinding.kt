package graphbinding

import android.view.View
import android.widget.FrameLayout
import com.cynelin.android.graph.GraphForeground
import com.cynelin.android.graph.StaticGraph
import com.cynelin.android.graph.StaticGraphBarContainer

/** The views of the static graph's layout. */
class StaticGraphBinding(
    val root: StaticGraph,
    val staticGraphBackground: StaticGraphBarContainer,
    val staticGraphForeground: GraphForeground,
    val staticGraphBackgroundContainer: FrameLayout,
    val staticGraphStartLabelLine: View,
    val staticGraphStartLabelLineContainer: FrameLayout,
    val staticGraphEndLabelLine: View)
