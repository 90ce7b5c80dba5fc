/*
 * Pairs an analytics parameter key with its value, which may be null.
 */
package nz.co.alvorio.android.model.analytics

class AnalyticsParameter(val key: AnalyticsParameterKey, val value: String?)
