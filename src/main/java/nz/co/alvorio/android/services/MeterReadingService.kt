/*
 * Submits a reading for one register of a consumer. The trailing Callback makes Retrofit run the
 * request asynchronously and report success or failure there, so the method returns nothing.
 */
package nz.co.alvorio.android.services

import nz.co.alvorio.android.services.dto.SubmitMeterReadingResponse
import retrofit.Callback
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.POST
import retrofit.http.Path

interface MeterReadingService {
    @FormUrlEncoded
    @POST("/consumers/{consumerId}/readings")
    fun submitMeterReading(@Path("consumerId") consumerId: Int, @Field("register") register: String, @Field("reading") reading: Int, callback: Callback<SubmitMeterReadingResponse>)
}
