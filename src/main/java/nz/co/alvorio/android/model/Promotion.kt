/*
 * Holds one promotion's display text, image link, referral and dollar amounts, and share text.
 */
package nz.co.alvorio.android.model

class Promotion(
    val name: String?,
    val description: String?,
    val preferredImageUrl: String?,
    val referralBonusAmount: Float,
    val dollarsAmount: Float,
    val shareText: String?
)
