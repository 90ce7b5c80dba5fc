/*
 * Contract with one method that receives a ContactUsMessageFragment for injection.
 */
package app.injection

import nz.co.alvorio.android.ui.contactus.ContactUsMessageFragment

interface ContactUsInjectorContract {
    fun inject(contactUsMessageFragment: ContactUsMessageFragment)
}
