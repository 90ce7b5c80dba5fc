/*
 * Holds one value in a final field, set once at construction.
 */
package app.binding;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
