/*
 * Holds one mutable value, which is null after the no-argument constructor. getRoot returns it
 * cast to a View.
 */
package app.binding;

public final class NullableHolder {
    public Object value;

    public NullableHolder(Object value) {
        this.value = value;
    }

    public NullableHolder() {}

    public android.view.View getRoot() {
        return (android.view.View) value;
    }
}
