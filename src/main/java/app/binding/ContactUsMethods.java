/*
 * Holds three values in generic fields. They are either three reflected methods, stored in
 * parameter order, or the first text, last text and button taken from a contact card layout.
 */
package app.binding;

import java.lang.reflect.Method;

import nz.co.alvorio.android.ui.contactus.ContactUsButton;
import nz.co.alvorio.android.ui.contactus.ContactUsCard;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

public final class ContactUsMethods {
    public final Object first;
    public final Object second;
    public final Object third;

    public ContactUsMethods(Method getMethod, Method copyWith, Method hashCode) {
        this.first = getMethod;
        this.second = copyWith;
        this.third = hashCode;
    }

    /**
     * The card is not stored. The last text goes to second and the button to third, so the field
     * order differs from the parameter order.
     */
    public ContactUsMethods(ContactUsCard card, TextView firstText, ContactUsButton button, TextView lastText) {
        this.first = firstText;
        this.third = button;
        this.second = lastText;
    }
}
