/*
 * Rebuilds a utility display from a customer's properties. It does this only when the customer has
 * more than one utility type. The display is then cleared and one electricity or gas entry is
 * added for each matching property, in list order.
 */
package app.binding;

import java.util.List;

import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.ui.view.utilityview.UtilityIconView;
import nz.co.alvorio.android.ui.view.utilityview.UtilityTextView;
import nz.co.alvorio.android.ui.widget.overrides.Button;

import utility.UtilityDisplay;

public final class UtilityViewUpdater {
    public final Object target;

    /**
     * Only the button is stored. updateUtilityViews casts target to UtilityDisplay, so it needs
     * the other constructor.
     */
    public UtilityViewUpdater(Button button, UtilityIconView iconView, UtilityTextView textView) {
        this.target = button;
    }

    public UtilityViewUpdater(UtilityDisplay target) {
        this.target = target;
    }

    public void updateUtilityViews(Customer customerModel, List<Property> properties) {
        // A customer with a single utility type returns here, and the display is left as it was.
        if (!customerModel.hasMultipleUtilityTypes()) {
            return;
        }

        UtilityDisplay frag = (UtilityDisplay) this.target;
        frag.clearUtilities();

        for (Property property : properties) {
            String utilityType = property.getUtilityType();

            // A String switch throws NullPointerException on a null type. Any other value adds
            // nothing, and two electricity properties add two electricity entries.
            switch (utilityType) {
                case "electricity":
                    frag.addElectricity();
                    break;
                case "gas":
                    frag.addGas();
                    break;
            }
        }
    }
}
