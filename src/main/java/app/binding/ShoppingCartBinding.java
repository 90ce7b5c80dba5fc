/*
 * Holds one root object, which is either a shopping cart results fragment or a button from a
 * layout.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import nz.co.alvorio.android.ui.shop.ShoppingCartResultsFragment;
import nz.co.alvorio.android.ui.widget.overrides.Button;

public final class ShoppingCartBinding {
    public final Object root;

    public ShoppingCartBinding(ShoppingCartResultsFragment instance) {
        this.root = instance;
    }

    /**
     * The layout is not stored, and root becomes the button.
     */
    public ShoppingCartBinding(ConstraintLayout layout, Button button) {
        this.root = button;
    }
}
