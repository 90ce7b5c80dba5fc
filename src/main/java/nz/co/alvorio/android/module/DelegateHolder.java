/*
 * Mutable holder of one untyped value that callers set and read directly.
 */
package nz.co.alvorio.android.module;

public final class DelegateHolder {
    public Object value;
}
