/*
 * Holds two values in final fields, in the order they are passed.
 */
package app.binding;

public final class PairHolder {
    public final Object first;
    public final Object second;

    public PairHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
