/*
 * Connects the forgot password screen to an input validator and the account interactor, and acts
 * as the callback for the interactor's results.
 */
package nz.co.alvorio.android.presenter

import app.common.InputValidator
import nz.co.alvorio.android.interactor.AccountInteractor
import nz.co.alvorio.android.ui.register.ForgotPasswordFragment

class ForgotPasswordPresenter(
    @JvmField val fragment: ForgotPasswordFragment,
    val validator: InputValidator,
    val interactor: AccountInteractor
) : AccountInteractor.AccountCallback
