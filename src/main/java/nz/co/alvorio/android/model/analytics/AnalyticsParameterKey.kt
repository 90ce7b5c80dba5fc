/*
 * Lists the keys that an analytics parameter can be recorded under.
 */
package nz.co.alvorio.android.model.analytics

enum class AnalyticsParameterKey {
    CATEGORY_LABEL, METER_TYPE, PAGE, PAYMENT_METHOD, PRODUCT, SCREEN, URL, UTILITY_TYPE
}
