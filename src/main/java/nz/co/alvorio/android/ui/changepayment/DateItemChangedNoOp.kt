/*
 * A shared date-change callback that ignores the position it receives.
 */
package nz.co.alvorio.android.ui.changepayment

object DateItemChangedNoOp : (Int) -> Unit {
    override fun invoke(position: Int) {}
}
