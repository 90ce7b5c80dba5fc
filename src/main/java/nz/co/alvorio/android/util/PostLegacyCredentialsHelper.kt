/*
 * Checks a failed login against the legacy system. The app's legacy account is sent together with
 * the user's email and password. Work runs on the io scheduler and results arrive on the main
 * thread. A successful response reports an unmigrated user, and any failure reports the original
 * login error.
 */
package nz.co.alvorio.android.util

import retrofit.client.Response
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.POST
import rx.Observable
import schedulers.SchedulerProvider

/**
 * Asks the legacy system, with the app's own legacy account, whether it knows a login that the
 * current system does not: a known one is an unmigrated user, anything else the original error.
 */
class PostLegacyCredentialsHelper(
    val service: LegacyService,
    val schedulers: SchedulerProvider,
    val customerId: String,
    val userName: String,
    val password: String
) {

    fun retryWithLegacy(error: Throwable, email: String, password: String, callback: LegacyLoginCallback) {
        // The password parameter shadows the field, so this.password is the app's legacy password
        // and password is the user's.
        service.postCredentials(customerId, userName, this.password, email, password)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ callback.onUnmigratedUser(email) }, { callback.onError(email, error) })
    }

    interface LegacyService {
        /**
         * Form-encoded POST whose field names must match what the legacy endpoint expects.
         */
        @FormUrlEncoded
        @POST("/login")
        fun postCredentials(
            @Field("customer_id") customerId: String,
            @Field("api_user") userName: String,
            @Field("api_password") apiPassword: String,
            @Field("email") email: String,
            @Field("password") password: String
        ): Observable<Response>
    }

    interface LegacyLoginCallback {
        fun onError(email: String, originalError: Throwable)

        fun onUnmigratedUser(email: String?)
    }
}
