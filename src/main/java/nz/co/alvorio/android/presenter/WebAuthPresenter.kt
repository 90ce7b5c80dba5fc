/*
 * Lets code refer to WebAuthLoginPresenter by the name WebAuthPresenter.
 */
package nz.co.alvorio.android.presenter

typealias WebAuthPresenter = WebAuthLoginPresenter
