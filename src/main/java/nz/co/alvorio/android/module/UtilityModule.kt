/*
 * Declares an empty module type with no fields or methods.
 */
package nz.co.alvorio.android.module

class UtilityModule
