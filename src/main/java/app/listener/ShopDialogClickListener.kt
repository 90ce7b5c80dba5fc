/*
 * Handles item taps by kind. Kind 0 opens the dollars dialog for a shop product over the handler
 * fragment's activity. Any other kind passes a help entry's content to HelpAdapter.
 */
package app.listener

import android.view.View
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.help.HelpAdapter
import nz.co.alvorio.android.ui.shop.ShopProduct

class ShopDialogClickListener(
    val kind: Int,
    val owner: Any,
    val item: Any,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 ->
            {
                val fragment = (owner as ShopItemHandler).fragment
                // The second argument is true here, whereas ChooseAmountClickListener passes
                // false.
                ProductDollarsDialogFragment.newInstance(item as ShopProduct, true).showIn(fragment.activity)
            }
            else ->
            {
                val adapter = owner as HelpAdapter
                adapter.onHelpItemClicked((item as HelpAdapter.HelpItem.Entry).content)
            }
        }
    }
}
