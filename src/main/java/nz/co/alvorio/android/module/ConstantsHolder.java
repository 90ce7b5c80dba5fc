/*
 * Holds a single constant, zero; providers here also cast modules to it.
 */
package nz.co.alvorio.android.module;

public final class ConstantsHolder {
    public static final int value = 0;
}
