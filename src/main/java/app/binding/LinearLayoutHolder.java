/*
 * Groups a LinearLayout with its label TextView, both fixed once at construction.
 */
package app.binding;

import android.widget.LinearLayout;

import nz.co.alvorio.android.ui.widget.overrides.TextView;

public final class LinearLayoutHolder {
    public final LinearLayout layout;
    public final TextView label;

    public LinearLayoutHolder(LinearLayout layout, TextView label) {
        this.layout = layout;
        this.label = label;
    }
}
