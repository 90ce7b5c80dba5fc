/*
 * Carries content read from JSON through Gson, where each SerializedName maps a snake_case key
 * onto a property. The image URL, colours and texts are declared non-null; only the link URL and
 * link text may be null.
 */
package nz.co.alvorio.android.model

import com.google.gson.annotations.SerializedName

data class Welcome(
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("background_color") val backgroundColor: String,
    @SerializedName("body_text") val bodyText: String,
    @SerializedName("body_color") val bodyColor: String,
    @SerializedName("title_text") val titleText: String,
    @SerializedName("title_color") val titleColor: String,
    @SerializedName("link_url") val linkUrl: String?,
    @SerializedName("link_text") val linkText: String?
)
