/*
 * Shows the detail screen for one product, which is passed in the fragment arguments under
 * "arg_product". onAttach uses that product to build a subcomponent and inject the presenter and
 * trackers. onCreateView inflates the layout and builds the binding by looking up each child view.
 * onViewCreated sets icons, the visibility of the three link buttons from boolean resources, and
 * their click handling. onStart then fills every field from the presenter's product and either
 * sets up the action button or starts a purchase subscription, which onStop cancels. Clicks go
 * through onClick, which logs an analytics event and then starts another activity.
 */
package nz.co.alvorio.android.ui.shop

import analytics.AnalyticsTracker
import databinding.ProductDetailBinding
import dates.DateUtils
import app.listener.ProductClickListener
import app.lambdas.ProductMapperFunction
import app.lambdas.ProductPurchaseSubscriber
import app.listener.ProductImagePreDrawListener
import crashreporting.CrashReporter
import selectors.ProductResultSelector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewbinding.ViewBindings

import java.util.GregorianCalendar
import java.util.Locale
import java.util.Objects

import javax.inject.Inject

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.Formatting
import nz.co.alvorio.android.interactor.AccountNumberMapper
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.model.analytics.AnalyticsParameter
import nz.co.alvorio.android.model.analytics.AnalyticsParameterKey
import nz.co.alvorio.android.module.ProductDetailHolder
import nz.co.alvorio.android.presenter.ProductDetailPresenter
import nz.co.alvorio.android.product.rates.ProductRatesFragment
import nz.co.alvorio.android.ui.loading.LoadingDialog
import nz.co.alvorio.android.ui.rates.YourRatesActivity
import nz.co.alvorio.android.ui.widget.overrides.Button
import nz.co.alvorio.android.ui.widget.overrides.TextView
import nz.co.alvorio.android.util.PaddingInsetsListener

/**
 * Acts as the click listener for its own three link buttons; the clicked view's id picks the
 * branch in onClick.
 */
class ProductDetailP4Fragment : Fragment(), View.OnClickListener {

    /**
     * Set only by the inject call in onAttach, which runs only when the arguments carry a product.
     * Every later lifecycle method reads it, so a fragment created without a product throws
     * UninitializedPropertyAccessException on first access.
     */
    @Inject lateinit var presenter: ProductDetailPresenter

    /**
     * Both trackers have the same type, and the component decides what fills each one. onAttach
     * logs through analyticsPurchases, while the click handlers log through
     * analyticsPowerpackDetail.
     */
    @Inject lateinit var analyticsPurchases: AnalyticsTracker
    @Inject lateinit var analyticsPowerpackDetail: AnalyticsTracker
    @Inject lateinit var crashReporter: CrashReporter

    /**
     * Holds the binding from onCreateView until onDestroyView clears it, and is null outside that
     * window. onStart reaches it through presenter.fragment and uses safe calls throughout, so a
     * step is skipped rather than failing when there is no view.
     */
    var _binding: ProductDetailBinding? = null

    /**
     * Non-null access to _binding. It throws NullPointerException if read before onCreateView or
     * after onDestroyView, so use it only while the view exists, as onViewCreated does.
     */
    private val binding: ProductDetailBinding
        get() = _binding!!

    /**
     * Sends RESULT_OK to whatever started the host activity and then closes it. requireActivity
     * throws IllegalStateException if the fragment is not attached.
     */
    fun finishWithResult() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Does exactly what finishWithResult does, with no other work.
     */
    fun openCart() = finishWithResult()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes links inside the HTML-rendered description and terms clickable. The let skips this
        // when no view was created.
        _binding?.let { binding ->
            binding.description.movementMethod = LinkMovementMethod.getInstance()
            binding.terms.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // requireArguments throws if the fragment has no arguments. If the product is missing,
        // nothing is injected or tracked.
        val product = requireArguments().getParcelable<Product>("arg_product")
        if (product != null) {
            // plus() extends the application component with a holder of this fragment and product,
            // and inject then fills the @Inject fields. The cast fails with ClassCastException if
            // the application is not AlvorioApplication.
            val component = (context.applicationContext as AlvorioApplication)
                .component
                .plus(ProductDetailHolder(this, product))

            component.inject(this)

            // For a product named "Power Pack" this logs "Product detail: Power Pack"; %1$s is the
            // first format argument.
            analyticsPurchases.track(String.format("Product detail: %1\$s", product.name))
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        // Only a child fragment tagged "product_rates" is handled, and it receives the product id.
        // The cast assumes that tag is only ever given to a ProductRatesFragment; other tags are
        // ignored.
        when (fragment.tag) {
            "product_rates" -> {
                val product = requireArguments().getParcelable<Product>("arg_product")
                if (product != null) {
                    (fragment as ProductRatesFragment).productId = product.productId
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Views whose id matches no branch do nothing. Each branch logs to
        // analyticsPowerpackDetail through presenter.fragment before it starts the next activity.
        when (view.id) {
            R.id.powerpack_explained_cta -> {
                val presenter = this.presenter
                // The account model is read once, and both the billing unit and the power copy are
                // taken from it for the extras.
                val model = presenter.account.getModel()
                val product = presenter.product
                val productName = product.name
                val isPremiumPack = product.isPremiumPack
                val billingUnit = presenter.billingUnits.billingUnit(model)
                val powerCopy = model.powerCopy
                presenter.fragment.analyticsPowerpackDetail.trackWithParameters(
                    "Clicked powerpack explained button",
                    AnalyticsParameter(AnalyticsParameterKey.PRODUCT, productName)
                )
                // The pack type, billing unit and power copy travel as extras under fixed keys,
                // which the receiving activity must read under the same names.
                presenter.fragment.startActivity(
                    Intent(
                        presenter.fragment.requireContext(), PowerpackExplainedActivity::class.java)
                        .putExtra("extra_premium_pack", isPremiumPack)
                        .putExtra("extra_billing_unit", billingUnit)
                        .putExtra("extra_power_copy", powerCopy)
                )
            }
            R.id.rates_link -> {
                val presenter = this.presenter
                val productName = presenter.product.name
                presenter.fragment.analyticsPowerpackDetail.trackWithLabel(
                    "Clicked rates link",
                    String.format("Clicked rates link for %s", productName)
                )
                // Starts the rates screen with no extras; the product name is used only in the
                // analytics label.
                presenter.fragment.startActivity(
                    Intent(presenter.fragment.context, YourRatesActivity::class.java)
                )
            }
            R.id.dollars_per_day -> {
                val presenter = this.presenter
                val productName = presenter.product.name
                val isFuturePack = presenter.product.isFuturePack
                presenter.fragment.analyticsPowerpackDetail.trackWithParameters(
                    "Clicked dollars per day button",
                    AnalyticsParameter(AnalyticsParameterKey.PRODUCT, productName)
                )
                val context = presenter.fragment.context
                // Only the future-pack flag is passed, under "extra_future_pack".
                presenter.fragment.startActivity(
                    Intent(context, DollarsPerDayActivity::class.java)
                        .putExtra("extra_future_pack", isFuturePack)
                )
            }
        }
    }

    /**
     * Builds the binding by hand. It looks up each required child by id in a fixed order, and the
     * first missing one jumps out of run to the throw below, which names that view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558579, container, false)
        // Id of the view being looked up, reported when the layout lacks it
        var id = 2131361806
        // id is set before every lookup, so after return@run it still holds the id that failed.
        // For example, if the third lookup returns null, id holds the third id and the message
        // names that resource.
        run {
            // The as ...? casts throw ClassCastException if a view has a different type; only a
            // missing view takes the return@run path.
            val daysPerPack = ViewBindings.findChildViewById<View>(view, 2131361806) as TextView? ?: return@run
            id = 2131361807
            val costPerDay = ViewBindings.findChildViewById<View>(view, 2131361807) as TextView? ?: return@run
            id = 2131362050
            val packLabel = ViewBindings.findChildViewById<View>(view, 2131362050) as TextView? ?: return@run
            id = 2131362051
            val purchaseInfo = ViewBindings.findChildViewById<View>(view, 2131362051) as LinearLayout? ?: return@run
            id = 2131362245
            val powerValue = ViewBindings.findChildViewById<View>(view, 2131362245) as TextView? ?: return@run
            id = R.id.powerpack_explained_cta
            val powerpackButton = ViewBindings.findChildViewById<View>(view, R.id.powerpack_explained_cta) as Button? ?: return@run
            id = 2131362827
            val premiumPrice = ViewBindings.findChildViewById<View>(view, 2131362827) as TextView? ?: return@run
            id = 2131362831
            val actionButton = ViewBindings.findChildViewById<View>(view, 2131362831) as Button? ?: return@run
            id = 2131362839
            val description = ViewBindings.findChildViewById<View>(view, 2131362839) as TextView? ?: return@run
            id = 2131362845
            val percentageDiscount = ViewBindings.findChildViewById<View>(view, 2131362845) as TextView? ?: return@run
            id = 2131362846
            val premiumDescription = ViewBindings.findChildViewById<View>(view, 2131362846) as TextView? ?: return@run
            id = 2131362847
            val primaryPrice = ViewBindings.findChildViewById<View>(view, 2131362847) as TextView? ?: return@run
            // The inflated root must itself be a ScrollView, and it is passed twice to the binding
            // constructor.
            val root = view as ScrollView
            id = 2131362850
            val productImage = ViewBindings.findChildViewById<View>(view, 2131362850) as ImageView? ?: return@run
            id = 2131362852
            val productName = ViewBindings.findChildViewById<View>(view, 2131362852) as TextView? ?: return@run
            id = 2131362853
            val secondaryPrice = ViewBindings.findChildViewById<View>(view, 2131362853) as TextView? ?: return@run
            id = 2131362905
            val maxQuantity = ViewBindings.findChildViewById<View>(view, 2131362905) as TextView? ?: return@run
            id = R.id.rates_link
            val ratesLinkButton = ViewBindings.findChildViewById<View>(view, R.id.rates_link) as Button? ?: return@run
            id = 2131363072
            val terms = ViewBindings.findChildViewById<View>(view, 2131363072) as TextView? ?: return@run
            id = 2131363073
            // This view must exist for onCreateView to succeed, but it is not kept in the binding.
            ViewBindings.findChildViewById<View>(view, 2131363073) as TextView? ?: return@run
            id = R.id.dollars_per_day
            val dollarsPerDayButton = ViewBindings.findChildViewById<View>(view, R.id.dollars_per_day) as Button? ?: return@run
            // Argument order must match the binding's constructor. Many neighbouring parameters
            // share the TextView type, so a swap would still compile and put text in the wrong
            // place.
            _binding = ProductDetailBinding(root, daysPerPack, costPerDay, packLabel,
                purchaseInfo, powerValue, powerpackButton, premiumPrice, actionButton,
                description, percentageDiscount, premiumDescription, primaryPrice, root,
                productImage, productName, secondaryPrice, maxQuantity, ratesLinkButton,
                terms, dollarsPerDayButton)
            // Returning here skips the throw; the code after run is reached only when a lookup
            // failed.
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views once they are destroyed. After this, reading binding throws, and
        // _binding?. calls do nothing.
        _binding = null
    }

    /**
     * Refills every field on each start, reading from the presenter's product. It runs after
     * onViewCreated, so it can change the visibility set there.
     */
    override fun onStart() {
        super.onStart()

        val presenter = this.presenter
        val product = presenter.product
        val productDetailFragment = presenter.fragment
        val productName = product.name
        productDetailFragment._binding?.productName?.text = productName

        // Uses the secondary image URL when the product has a GIF image, and the main image URL
        // otherwise.
        val imageUrl = if (product.hasGifImage()) {
            product.secondaryImageUrl
        } else {
            product.imageUrl
        }
        // The image URL goes to ProductImagePreDrawListener, which runs before the next draw of
        // the image view. A new listener is added on every onStart.
        productDetailFragment._binding?.productImage?.viewTreeObserver?.addOnPreDrawListener(
            ProductImagePreDrawListener(productDetailFragment, imageUrl)
        )

        val description = product.description
        // Newlines become <br /> because HTML rendering collapses raw line breaks; for example,
        // "A\nB" shows on two lines instead of as "A B".
        productDetailFragment._binding?.description?.text = Html.fromHtml(
            description.replace("\n", "<br />"))

        val terms = product.terms
        productDetailFragment._binding?.terms?.text = Html.fromHtml(terms.replace("\n", "<br />"))

        // Without a cost per day the row is hidden; otherwise the dollar-formatted amount is put
        // into the string resource and the row is shown.
        if (product.costPerDay == null) {
            productDetailFragment._binding?.costPerDay?.visibility = View.GONE
        } else {
            // The property is read again here; checkNotNull throws IllegalStateException if that
            // read is null.
            val costPerDay = checkNotNull(product.costPerDay)
            productDetailFragment._binding?.let { binding ->
                binding.costPerDay.text = Html.fromHtml(
                    productDetailFragment.getString(R.string.product_detail_cost_per_day,
                        Formatting.DOLLARS.format(costPerDay)
                    )
                )
                binding.costPerDay.visibility = View.VISIBLE
            }
        }

        val productState = presenter.productState

        // The action button is decided in this order. A purchased or sold-out product hides it. A
        // got-it product shows it disabled, with text that depends on the next available date. A
        // pack gets an enabled purchase button. Anything else starts loading purchase data behind
        // a loading dialog.
        if (productState.isPurchased(ShopProduct(product)) || product.isSoldOut) {
            productDetailFragment._binding?.actionButton?.visibility = View.GONE
        } else if (product.isGotIt) {
            val nextAvailableDate = product.nextAvailableDate
            if (nextAvailableDate != null) {
                // Counts days from now to the next available date. If daysBetween returns 3, the
                // plural text is chosen for 3 and shows 3. Zero or a negative count uses the
                // one-day text instead.
                val days = DateUtils.daysBetween(GregorianCalendar(Locale.ENGLISH).time, nextAvailableDate)
                if (days > 0) {
                    productDetailFragment._binding?.actionButton?.let { actionButton ->
                        actionButton.setBackgroundResource(R.drawable.got_it_button_background)
                        actionButton.text = Html.fromHtml(
                            productDetailFragment.resources.getQuantityString(R.plurals.product_detail_got_it_multiple_days, days, days)
                        )
                        actionButton.isEnabled = false
                    }
                } else {
                    productDetailFragment._binding?.actionButton?.let { actionButton ->
                        actionButton.setBackgroundResource(R.drawable.got_it_button_background)
                        actionButton.text = Html.fromHtml(productDetailFragment.getString(R.string.product_detail_got_it_one_day))
                        actionButton.isEnabled = false
                    }
                }
            } else {
                productDetailFragment._binding?.actionButton?.let { actionButton ->
                    actionButton.setBackgroundResource(R.drawable.got_it_button_background)
                    actionButton.setText(R.string.product_detail_got_it)
                    actionButton.isEnabled = false
                }
            }
        } else if (product.isPack) {
            productDetailFragment._binding?.actionButton?.let { actionButton ->
                actionButton.setBackgroundResource(R.drawable.got_it_button_background)
                actionButton.setText(R.string.shop_purchase_button_enabled)
                actionButton.visibility = View.VISIBLE
                // Clicks on the purchase button are handled by ProductClickListener, which
                // receives this fragment and 0.
                actionButton.setOnClickListener(ProductClickListener(productDetailFragment, 0))
            }
        } else {
            // Shown before the subscription starts; false is passed to LoadingDialog.show as
            // given.
            LoadingDialog.show(productDetailFragment.activity, false)
            // Loads the products, maps and pairs them, then flattens the result before subscribing
            val interactor = presenter.purchaseInteractor
            val source = interactor.repository.fetch()
            val mapper = interactor.mapper
            // Throws NullPointerException before anything is subscribed if the interactor has no
            // mapper.
            Objects.requireNonNull(mapper)
            val mapped = source.map(ProductMapperFunction(mapper))
            // flatMap with a result selector: AccountNumberMapper produces an inner stream for
            // each mapped item, and ProductResultSelector combines that item with each of its
            // inner results.
            val merged = mapped.flatMap(AccountNumberMapper(interactor), ProductResultSelector(interactor))
            // The subscription is stored on the interactor so onStop can cancel it. Each onStart
            // that reaches this branch replaces it.
            interactor.subscription = merged.subscribe(ProductPurchaseSubscriber(presenter))
        }

        // For packs, the pack price is shown large and bold in dollars, with the value in small
        // text. Other products show the reference price in cents format at regular size.
        if (product.isPack) {
            val pricePerPack = product.pricePerPack
            val productValue = product.valuePerPack

            productDetailFragment._binding?.let { binding ->
                binding.primaryPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    productDetailFragment.resources.getDimension(R.dimen.product_detail_price_large)
                )
                binding.primaryPrice.text = Html.fromHtml(
                    String.format("<b>%1\$s</b>", Formatting.DOLLARS.format(pricePerPack))
                )
                binding.secondaryPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    productDetailFragment.resources.getDimension(R.dimen.product_detail_price_small)
                )
                binding.secondaryPrice.text = Html.fromHtml(
                    productDetailFragment.getString(R.string.product_detail_price_secondary_pack,
                        Formatting.DOLLARS.format(productValue))
                )
            }

            productDetailFragment._binding?.let { binding ->
                val packLabelText = productDetailFragment.getString(R.string.product_detail_allocated_to, productName)
                binding.packLabel.text = packLabelText
                binding.packLabel.visibility = View.VISIBLE
            }

            // daysPerPack is converted to Int to choose the plural form, while the original value
            // is passed as the format argument.
            val daysPerPack = product.daysPerPack
            if (daysPerPack != null) {
                val days = daysPerPack.toInt()

                productDetailFragment._binding?.let { binding ->
                    binding.daysPerPack.text = Html.fromHtml(
                        binding.daysPerPack.resources.getQuantityString(R.plurals.product_detail_duration,
                            days, daysPerPack
                        )
                    )
                    binding.daysPerPack.visibility = View.VISIBLE
                }
            } else {
                productDetailFragment._binding?.daysPerPack?.visibility = View.GONE
            }
        } else {
            // Non-pack products must have a reference price; the !! throws NullPointerException
            // when it is null.
            val pricePerPack = product.referencePrice?.toDouble()!!
            val productValue = product!!.referenceValue

            productDetailFragment._binding?.let { binding ->
                binding.primaryPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    productDetailFragment.resources.getDimension(R.dimen.product_detail_price_regular)
                )
                binding.primaryPrice.text = Html.fromHtml(
                    productDetailFragment.getString(R.string.product_detail_price_primary,
                        Formatting.CENTS.format(pricePerPack))
                )
                binding.secondaryPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    productDetailFragment.resources.getDimension(R.dimen.product_detail_price_regular)
                )
                binding.secondaryPrice.text = Html.fromHtml(
                    productDetailFragment.requireContext().getString(R.string.product_detail_price_secondary_topup,
                        Formatting.DOLLARS.format(productValue))
                )
            }

            // The same reference price is read again for the allocation disclaimer, together with
            // the product name.
            val pricePerTopup = product!!.referencePrice!!.toDouble()
            val productName = product.name

            productDetailFragment._binding?.let { binding ->
                val packLabelText = productDetailFragment.getString(R.string.product_detail_allocation_disclaimer,
                    Formatting.CENTS.format(pricePerTopup),
                    productName)
                binding.packLabel.text = packLabelText
                binding.packLabel.visibility = View.VISIBLE
            }
        }

        // The power value row is filled and shown for every product type.
        val powerValue = product.powerValue
        val powerValueDescription = product.powerValueDescription

        productDetailFragment._binding?.let { binding ->
            val powerValueText = productDetailFragment.getString(R.string.product_detail_power_value,
                Formatting.DOLLARS.format(powerValue),
                powerValueDescription)
            binding.powerValue.text = Html.fromHtml(powerValueText)
            binding.powerValue.visibility = View.VISIBLE
        }

        val premiumProductDescription = product.premiumProductDescription
        if (premiumProductDescription != null) {
            productDetailFragment._binding?.let { binding ->
                binding.premiumDescription.text = premiumProductDescription
                // The text is set in every case, and a boolean resource alone decides whether it
                // is visible.
                binding.premiumDescription.visibility = if (productDetailFragment.resources.getBoolean(R.bool.product_detail_show_premium_description)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            productDetailFragment._binding?.premiumDescription?.visibility = View.GONE
        }

        val premiumPrice = product!!.premiumPrice
        val premiumTotalDescription = product.premiumPriceTotalDescription
        // Shown only when both the premium price and its total description are present.
        if (premiumPrice == null || premiumTotalDescription == null) {
            productDetailFragment._binding?.premiumPrice?.visibility = View.GONE
        } else {
            productDetailFragment._binding?.let { binding ->
                val premiumTotalText = productDetailFragment.getString(R.string.product_detail_power_premium_pack_total_description,
                    Formatting.DOLLARS.format(premiumPrice),
                    premiumTotalDescription)
                binding.premiumPrice.text = Html.fromHtml(premiumTotalText)
                binding.premiumPrice.visibility = View.VISIBLE
            }
        }

        // For packs, the limit row needs maxQuantity and maxQuantityDescription; for other
        // products it needs maxPurchasePrice and remainingPrice. When the pair is incomplete,
        // neither branch touches the row.
        if (product.isPack) {
            if (product.maxQuantity != null && product.maxQuantityDescription != null) {
                // The Int value chooses the plural, and the original maxQuantity is the first
                // format argument, so a maxQuantity of 2 uses the plural form for 2.
                val maxQuantity = product.maxQuantity?.toInt()!!
                val maxQuantityDescription = product.maxQuantityDescription
                productDetailFragment._binding?.let { binding ->
                    binding.maxQuantity.visibility = View.VISIBLE
                    binding.maxQuantity.text = Html.fromHtml(
                        productDetailFragment.resources.getQuantityString(R.plurals.product_detail_max_quantity_pack,
                            maxQuantity, product.maxQuantity, maxQuantityDescription)
                    )
                }
            }
        } else {
            if (product.maxPurchasePrice != null && product.remainingPrice != null) {
                val maxPurchasePrice = product.maxPurchasePrice
                // For top-ups the description comes from maxQuantityDescription, which the
                // condition above does not check, and it goes into the string as given.
                val topupDescription = product.maxQuantityDescription
                val remainingPrice = product.remainingPrice
                productDetailFragment._binding?.let { binding ->
                    binding.maxQuantity.visibility = View.VISIBLE
                    binding.maxQuantity.text = Html.fromHtml(productDetailFragment.getString(R.string.product_detail_max_top_up,
                        Formatting.DOLLARS.format(maxPurchasePrice),
                        topupDescription,
                        Formatting.DOLLARS.format(remainingPrice)))
                }
            }
        }

        // Shows the percent-formatted discount when the product asks for it, and hides the row
        // otherwise.
        if (product.isDisplayPercentageDiscount) {
            val percentageDiscount = product.percentageDiscount
            productDetailFragment._binding?.let { binding ->
                val percentageDiscountString = binding.percentageDiscount.resources.getString(R.string.product_detail_percentage_discount,
                    Formatting.PERCENT.format(percentageDiscount))
                binding.percentageDiscount.text = Html.fromHtml(percentageDiscountString)
                binding.percentageDiscount.visibility = View.VISIBLE
            }
        } else {
            productDetailFragment._binding?.percentageDiscount?.visibility = View.GONE
        }

        // This runs after onViewCreated has set visibility from the resource flag, so it can only
        // hide the rates link, never show it.
        if (product.isFuturePack || presenter.account.isRestricted) {
            productDetailFragment._binding?.ratesLinkButton?.visibility = View.GONE
        }

        // Purchase info is hidden for sold-out or got-it products and shown for all others,
        // including products that are already purchased.
        if (product.isSoldOut || product.isGotIt) {
            productDetailFragment._binding?.purchaseInfo?.visibility = View.GONE
        } else {
            productDetailFragment._binding?.purchaseInfo?.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()

        val interactor = presenter.purchaseInteractor
        // Cancels the subscription started in onStart, so its results stop arriving once the
        // screen stops. The check skips cancelling a subscription that is already unsubscribed.
        if (!interactor.subscription.isUnsubscribed()) {
            interactor.subscription.unsubscribe()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Window insets are applied to the scroll container as padding; false is passed to
        // PaddingInsetsListener as given.
        ViewCompat.setOnApplyWindowInsetsListener(binding.productScrollContainer, PaddingInsetsListener(false))

        // Each row gets an icon in the left drawable slot only. Passing the theme resolves theme
        // attributes inside the drawable.
        binding.costPerDay.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(R.drawable.ic_repeat, requireContext().theme),
            null, null, null)

        binding.powerValue.setCompoundDrawablesWithIntrinsicBounds(
            VectorDrawableCompat.create(
                resources, R.drawable.ic_product_detail_power, requireContext().theme),
            null, null, null)

        binding.premiumPrice.setCompoundDrawablesWithIntrinsicBounds(
            VectorDrawableCompat.create(
                resources, R.drawable.ic_product_detail_premium, requireContext().theme),
            null, null, null)

        binding.daysPerPack.setCompoundDrawablesWithIntrinsicBounds(
            VectorDrawableCompat.create(
                resources, R.drawable.ic_clock, requireContext().theme),
            null, null, null)

        // Each link button's visibility comes from a boolean resource, so a configuration can turn
        // a link off. All three buttons send their clicks to onClick.
        binding.dollarsPerDayButton.visibility = if (resources.getBoolean(R.bool.product_detail_show_cost_per_day_link)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.dollarsPerDayButton.setOnClickListener(this)
        binding.ratesLinkButton.visibility = if (resources.getBoolean(R.bool.product_detail_show_rates_link)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.ratesLinkButton.setOnClickListener(this)
        binding.powerpackButton.visibility = if (resources.getBoolean(R.bool.product_detail_show_power_explained_link)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.powerpackButton.setOnClickListener(this)
    }
}
