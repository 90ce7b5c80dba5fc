/*
 * Holds a root view and three text views in final fields. All four are set by the constructor, and
 * nulls are stored as given.
 */
package app.binding;

import android.view.View;

import nz.co.alvorio.android.ui.widget.overrides.TextView;

public final class TextViewsHolder {
    public final View root;
    public final TextView title;
    public final TextView subtitle;
    public final TextView footer;

    public TextViewsHolder(View root, TextView title, TextView subtitle, TextView footer) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
