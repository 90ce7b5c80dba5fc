/*
 * Declares the login API for Retrofit 1: OAuth sign-in, password and verification emails, listing
 * and revoking issued tokens, and single-use tokens. Form methods leave null fields out, so a
 * missing channel id or device id is not sent.
 */
package nz.co.alvorio.android.services

import nz.co.alvorio.android.services.dto.BaseResponse
import nz.co.alvorio.android.services.dto.DevicesDto
import nz.co.alvorio.android.services.dto.SingleUseTokens
import nz.co.alvorio.android.services.dto.TokensDto
import retrofit.client.Response
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Path
import rx.Observable

interface LoginService {
    @FormUrlEncoded
    @POST("/oauth/credential")
    fun postCredential(
        @Field("client_id") clientId: String, @Field("client_secret") clientSecret: String,
        @Field("username") username: String, @Field("password") password: String,
        @Field("channel_id") channelId: String?, @Field("device_id") deviceId: String?,
        @Field("platform") platform: String, @Field("device_name") deviceName: String
    ): Observable<TokensDto>

    /**
     * Same route as postCredential, with an added mfa_code field.
     */
    @FormUrlEncoded
    @POST("/oauth/credential")
    fun postCredentialWithMfa(
        @Field("client_id") clientId: String, @Field("client_secret") clientSecret: String,
        @Field("username") username: String, @Field("password") password: String, @Field("mfa_code") mfaCode: String,
        @Field("channel_id") channelId: String?, @Field("device_id") deviceId: String?,
        @Field("platform") platform: String, @Field("device_name") deviceName: String
    ): Observable<TokensDto>

    /**
     * encode = false inserts url unescaped, so it may hold several path segments, such as a/b.
     */
    @FormUrlEncoded
    @POST("/{url}")
    fun forgotPassword(@Path(value = "url", encode = false) url: String, @Field("email") email: String): Observable<Void>

    @FormUrlEncoded
    @POST("/verification/resend")
    fun resendVerificationEmail(@Field("email") email: String): Observable<Response>

    /**
     * Read by DevicesRepository, which unwraps the device list from the DevicesDto.
     */
    @GET("/oauth/tokens")
    fun allTokensIssued(): Observable<DevicesDto>

    /**
     * Deletes tokens in bulk, while the next call removes a single token by id.
     */
    @DELETE("/oauth/tokens")
    fun revokeAllOtherAccess(): Observable<BaseResponse>

    @DELETE("/oauth/tokens/{id}")
    fun revokeParticularAccess(@Path("id") id: String): Observable<BaseResponse>

    /**
     * Called by SingleUseTokensRepository; it is a POST with no body.
     */
    @POST("/oauth/single-use-tokens")
    fun getSingleUseTokens(): Observable<SingleUseTokens>
}
