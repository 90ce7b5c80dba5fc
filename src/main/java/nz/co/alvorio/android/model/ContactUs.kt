/*
 * Holds the contact phone number, null until set.
 */
package nz.co.alvorio.android.model

class ContactUs {
    var phoneNumber: String? = null
}
