/*
 * Pairs two objects under generic fields. The pair is either a dashboard fragment with the app
 * state, or a constraint layout with a caption text view.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.ui.dashboard.NoInfoDashboardFragment;
import nz.co.alvorio.android.ui.widget.graph.GraphLayout;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

public final class FragmentBinding {
    public final Object fragment;
    public final Object resources;

    public FragmentBinding(NoInfoDashboardFragment fragment, AppState resources) {
        this.fragment = fragment;
        this.resources = resources;
    }

    /**
     * The graph layout is not stored. fragment receives the constraint layout and resources
     * receives the caption.
     */
    public FragmentBinding(GraphLayout graphLayout, ConstraintLayout layout, TextView caption) {
        this.fragment = layout;
        this.resources = caption;
    }
}
