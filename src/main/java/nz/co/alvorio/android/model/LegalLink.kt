/*
 * A titled legal link. JvmField exposes both fields to Java as plain fields.
 */
package nz.co.alvorio.android.model

class LegalLink {
    @JvmField var title: String? = null
    @JvmField var url: String? = null
}
