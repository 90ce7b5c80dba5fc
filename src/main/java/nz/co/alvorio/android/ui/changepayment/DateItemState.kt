/*
 * Three states a date entry can show: none, loading or selected.
 */
package nz.co.alvorio.android.ui.changepayment

enum class DateItemState { NONE, LOADING, SELECTED }
