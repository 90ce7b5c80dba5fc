/*
 * A meter register's number, last reading date and type, and whether it is hidden.
 */
package nz.co.alvorio.android.model

import java.util.Date

class MeterRegister {
    @JvmField var registerNumber: String? = null
    var lastReadingDate: Date? = null
    var lastReadingType: String? = null
    var isHidden = false
}
