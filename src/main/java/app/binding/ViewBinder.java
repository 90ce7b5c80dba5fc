/*
 * Binds a root LinearLayout to the title text view inside it. Binding fails with the child's
 * resource name when that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

import androidx.viewbinding.ViewBindings;

public final class ViewBinder {
    public final Object first;
    public final Object second;

    public ViewBinder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** Bind android view */
    public static ViewBinder bind(View rootView) {
        // The root must itself be a LinearLayout, or the cast throws ClassCastException.
        LinearLayout container = (LinearLayout) rootView;
        TextView powerCutsTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.power_cuts_title_text);
        // A missing child throws NullPointerException. Its message names the resource looked up
        // from the ID, not the raw number.
        if (powerCutsTitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            + rootView.getResources().getResourceName(R.id.power_cuts_title_text));
        }
        return new ViewBinder(container, powerCutsTitleText);
    }
}
