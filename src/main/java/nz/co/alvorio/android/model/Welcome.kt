package nz.co.alvorio.android.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only the link URL and link text may be null; every other field is required.
 */
data class Welcome(
    @b_2("image_url") val imageUrl: String,
    @b_2("background_color") val backgroundColor: String,
    @b_2("body_text") val bodyText: String,
    @b_2("body_color") val bodyColor: String,
    @b_2("title_text") val titleText: String,
    @b_2("title_color") val titleColor: String,
    @b_2("link_url") val linkUrl: String?,
    @b_2("link_text") val linkText: String?
)
