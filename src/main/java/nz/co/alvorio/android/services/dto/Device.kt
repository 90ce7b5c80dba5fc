/*
 * As a data class, its equals compares id, type and name, which distinct() relies on.
 */
package nz.co.alvorio.android.services.dto

data class Device(val id: String, val deviceType: String?, val name: String?)
