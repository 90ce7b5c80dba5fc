/*
 * A shared footer contact-us callback that does nothing when invoked.
 */
package nz.co.alvorio.android.ui.changepayment

object FooterContactUsLinkClickedNoOp : () -> Unit {
    override fun invoke() {}
}
