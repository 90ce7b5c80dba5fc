/*
 * Holds one mutable value, which the no-argument constructor leaves null.
 */
package app.binding;

public final class OptionalHolder {
    public Object value;

    public OptionalHolder(Object value) {
        this.value = value;
    }

    public OptionalHolder() {}
}
