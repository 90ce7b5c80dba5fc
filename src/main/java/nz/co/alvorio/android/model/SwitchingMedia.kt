/*
 * Holds a titled media link and a placeholder link, each possibly null.
 */
package nz.co.alvorio.android.model

class SwitchingMedia(val title: String?, val URL: String?, val placeholderURL: String?)
