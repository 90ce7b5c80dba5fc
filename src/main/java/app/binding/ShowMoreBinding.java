/*
 * Holds one button object, either a show-more-or-less button or an included binding. The relative
 * layout root is never kept.
 */
package app.binding;

import android.widget.RelativeLayout;

import nz.co.alvorio.android.ui.timeline.ShowMoreLessButton;

public final class ShowMoreBinding {
    public final Object button;

    public ShowMoreBinding(RelativeLayout root, IncludedBinding included) {
        this.button = included;
    }

    public ShowMoreBinding(ShowMoreLessButton button) {
        this.button = button;
    }
}
