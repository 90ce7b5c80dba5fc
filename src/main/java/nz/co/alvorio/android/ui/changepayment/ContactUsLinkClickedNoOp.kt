/*
 * A shared contact-us callback that does nothing when invoked.
 */
package nz.co.alvorio.android.ui.changepayment

object ContactUsLinkClickedNoOp : () -> Unit {
    override fun invoke() {}
}
