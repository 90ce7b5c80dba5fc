package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import nz.co.alvorio.android.ui.widget.overrides.Button
import nz.co.alvorio.android.ui.widget.overrides.TextView

/** The views of fragment_product_detail that the product detail screen binds. */
class ProductDetailBinding(
    val root: ScrollView,
    val daysPerPack: TextView,
    val costPerDay: TextView,
    val packLabel: TextView,
    val purchaseInfo: LinearLayout,
    val powerValue: TextView,
    val powerpackButton: Button,
    val premiumPrice: TextView,
    val actionButton: Button,
    val description: TextView,
    val percentageDiscount: TextView,
    val premiumDescription: TextView,
    val primaryPrice: TextView,
    val productScrollContainer: ScrollView,
    val productImage: ImageView,
    val productName: TextView,
    val secondaryPrice: TextView,
    val maxQuantity: TextView,
    val ratesLinkButton: Button,
    val terms: TextView,
    val dollarsPerDayButton: Button
)
