/*
 * Wraps ready-encoded bytes as a Retrofit body with the form-urlencoded UTF-8 content type.
 */
package nz.co.alvorio.android.services

import retrofit.mime.TypedByteArray

class FormTypedOutput(bytes: ByteArray) : TypedByteArray("application/x-www-form-urlencoded; charset=UTF-8", bytes)
