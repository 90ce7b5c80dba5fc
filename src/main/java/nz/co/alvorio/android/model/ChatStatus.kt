/*
 * Holds whether chat is open, false until set.
 */
package nz.co.alvorio.android.model

class ChatStatus {
    var isOpen = false
}
