/*
 * Shows the shop's products in a list, one section per product type under a pinned header, and
 * runs the cart button's animations as the shared shopping cart changes. Dependencies are injected
 * in onAttach, views are bound in onViewCreated, and the arguments, adapter and first product list
 * are set up in onActivityCreated. Row actions change presenter.store.currentShoppingCart and post
 * an AccountUpdatedEvent with a change of 1 or -1. onEvent receives that event only between
 * onStart and onStop; it redraws the rows and then slides the cart button in, nudges it, or hides
 * it.
 */
package nz.co.alvorio.android.ui.shop

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import shop.CartClickListener
import shop.FadeInListener
import shop.FadeOutListener
import shop.HideCartListener
import shop.ShopAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import events.AccountUpdatedEvent

import di.ShopModule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.view.ViewCompat

import com.foound.widget.AmazingListView

import java.util.ArrayList
import java.util.TreeMap

import javax.inject.Inject

import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AnimationDuration
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.core.ShoppingCart
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.model.ProductType
import nz.co.alvorio.android.presenter.ShopPresenter
import nz.co.alvorio.android.ui.BaseFragmentWithCallbacks
import nz.co.alvorio.android.ui.DemoDialogFragment
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment
import nz.co.alvorio.android.ui.widget.ProductItem
import nz.co.alvorio.android.ui.widget.overrides.TextView
import nz.co.alvorio.android.util.PaddingInsetsListener
import nz.co.alvorio.android.util.ResourceUtils

import analytics.AnalyticsTracker

class ShopFragment : BaseFragmentWithCallbacks<ShopFragment.ShopCallbacks>(), ProductItem.Listener {

    @Inject
    lateinit var presenter: ShopPresenter

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun getLayoutId(): Int {
        return R.layout.fragment_shop
    }

    /**
     * EventBus delivers AccountUpdatedEvent here only while the fragment is registered (onStart to
     * onStop). The branches are checked in order. If the cart has items and the button is not
     * shown, the banner slides in. If the change is 0 and the button is shown, the button nudges.
     * If the cart is empty and the button is shown, the button is hidden. Events posted from this
     * file carry 1 or -1, so only an event with a change of 0 reaches the nudge branch.
     */
    @Subscribe
    fun onEvent(event: AccountUpdatedEvent) {
        // Refresh rows first, from the account's products (which may have just arrived), so they
        // show the new cart contents before any cart animation runs.
        showProducts(presenter.store.selectedAccount?.products.orEmpty())

        val shoppingCart = event.cart
        val count = shoppingCart.itemCount()
        val visibility = cartButton.visibility
        val duration = AnimationDuration.ANIMATION_DURATION
        if (count > 0 && visibility != View.VISIBLE) {
            // The Y slide takes ANIMATION_DURATION. The X bounce then starts after 1500 ms and
            // runs for 1700 ms.
            animateBannerIn(duration.toMillis(), 1700, 1500)
        } else if (event.change == 0 && visibility == View.VISIBLE) {
            val display = activity!!.windowManager.defaultDisplay
            val screenSize = Point()
            display.getSize(screenSize)
            // cartEndX is the screen width minus the list's right margin. For example, a width of
            // 1080 and a margin of 48 give 1032. With a shop_cart_x of 120, cartX is then 912.
            val cartEndX = screenSize.x - ResourceUtils.getPixelSize(activity, R.dimen.shop_product_list_margin_right)
            val cartX = cartEndX - ResourceUtils.getPixelSize(activity, R.dimen.shop_cart_x)

            val returnAnimator = ObjectAnimator.ofFloat(cartButton, View.TRANSLATION_X, cartX.toFloat())
            returnAnimator.duration = duration.toMillis()
            val exitAnimator = ObjectAnimator.ofFloat(cartButton, View.TRANSLATION_X, cartEndX.toFloat())
            exitAnimator.duration = duration.toMillis()

            val animatorSet = AnimatorSet()
            // The button moves left to cartX and then back to cartEndX, ending where
            // animateBannerIn left it.
            animatorSet.playSequentially(returnAnimator, exitAnimator)
            animatorSet.start()
        } else if (count == 0 && visibility == View.VISIBLE) {
            // bannerVisible is cleared before the slide starts. The button moves up by the banner
            // peek height, which is the same offset animateBannerIn starts from.
            listView.translationY = 0f
            bannerVisible = false
            val yAnim = ObjectAnimator.ofFloat(cartButton, View.TRANSLATION_Y, -ResourceUtils.getPixelSize(activity, R.dimen.shop_banner_peek).toFloat())
            yAnim.interpolator = LinearInterpolator()
            yAnim.duration = duration.toMillis()
            yAnim.addListener(HideCartListener(this))
            yAnim.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true

        // The casts give AmazingListView and the project's TextView override their own APIs, such
        // as setPinnedHeaderView and setFormattedText.
        listView = view.findViewById(R.id.shop_list_view) as AmazingListView
        cartButton = view.findViewById(R.id.shop_cart)
        fadeView = view.findViewById(R.id.shop_transparent_overlay)
        bannerText = view.findViewById(R.id.shop_cart_banner_text) as TextView

        // Lets window insets pad the list so its rows are not drawn under system bars.
        ViewCompat.setOnApplyWindowInsetsListener(listView, PaddingInsetsListener(true))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment must be created with arguments. KEY_PRODUCTS must hold a list, because
        // showProducts dereferences it with !!.
        val arguments = arguments!!
        demoMode = arguments.getBoolean(KEY_DEMO, false)
        // The adapter must exist before showProducts runs, because showProducts fills
        // adapter.sections. Touching the lateinit field earlier would throw.
        adapter = ShopAdapter(activity!!, this)

        showProducts(arguments.getParcelableArrayList<Product>(KEY_PRODUCTS))

        listView.adapter = adapter

        val header = LayoutInflater.from(activity).inflate(R.layout.shop_list_header, listView, false)
        listView.setPinnedHeaderView(header)

        // The button starts invisible, so the first non-empty cart in onStart or onEvent triggers
        // the slide-in.
        cartButton.visibility = View.INVISIBLE
        cartButton.setOnClickListener(CartClickListener(this))
    }

    /** Lists the products in sections by product type. */
    private fun showProducts(productList: List<Product>?) {
        // TreeMap orders sections by ProductType's natural ordering; within a type, products keep
        // their order in the given list.
        val group = TreeMap<ProductType, MutableList<Product>>()
        // Example: products A (type X), B (type Y) and C (type X) become the sections X:[A, C] and
        // Y:[B].
        for (product in productList!!) {
            var products: MutableList<Product>? = group[product.productType]
            if (products == null) {
                products = ArrayList()
                group[product.productType] = products
            }
            products.add(product)
        }

        // The adapter's own sections list is cleared and refilled in place, then
        // notifyDataSetChanged redraws the rows.
        val items = adapter.sections
        items.clear()
        for ((key, value) in group) {
            items.add(Pair(key, value))
        }
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()

        // Registration is paired with the unregister call in onStop.
        eventBus.register(this)

        analytics.trackScreen("Shop")

        val fragment = presenter.fragment
        fragment.bannerText.setFormattedText(R.string.shop_credit_title, fragment.getString(R.string.shop_cart_banner_text))
        val shoppingCart = presenter.store.currentShoppingCart
        // With zero durations, a cart that is already non-empty shows the banner at once instead
        // of replaying the slow entrance.
        if (!shoppingCart.isEmpty()) {
            fragment.animateBannerIn(0, 0, 0)
        }
    }

    override fun onStop() {
        super.onStop()

        eventBus.unregister(this)
    }

    /**
     * Injection happens here, so presenter, eventBus and analytics are ready before onCreate and
     * onStart use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context.applicationContext as AlvorioApplication).component.shopComponent(ShopModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The help menu appears only in demo mode, which onActivityCreated reads from the
        // arguments.
        if (demoMode) {
            inflater.inflate(R.menu.menu_help, menu)
            val item = menu.findItem(R.id.action_tutorial)
            if (item != null) {
                val resources = resources
                val icon = VectorDrawableCompat.create(resources, R.drawable.ic_help_white_24dp, activity!!.theme)
                item.icon = icon
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            R.id.action_tutorial -> {
                val fragment = presenter.fragment
                DemoDialogFragment.newInstance(R.array.demo_shop_images, R.array.demo_shop_messages, "Shop Tutorial").showIn(fragment.activity)
            }
            else -> handled = false
        }

        // Returns true for the tutorial item; any other item is passed to the superclass.
        return handled || super.onOptionsItemSelected(item)
    }

    override fun onEditDollarsClicked(product: ShopProduct) {
        ProductDollarsDialogFragment.newInstance(product, false).showIn(activity)
    }

    override fun onBuyClicked() {
        analytics.trackEvent("Buy from shop", "Buy button in shop tapped")
        (activity as ShopActivity).checkout()
    }

    override fun onCoverPeriodClicked(item: ProductItem, product: ShopProduct) {
        analytics.trackEvent("Cover period from shop", "Cover period button in shop tapped")
        val state = presenter.store
        val account = state.selectedAccount
        val shoppingCart = state.currentShoppingCart
        val billingPeriod = state.billingPeriods.currentPeriod()
        // The cover amount comes from the cart, the account and the current period's utility
        // dollar balance. ShoppingCart.dollarsToCover converts it into this product's dollars
        // before the product is added.
        val dollars = shoppingCart.coverAmount(account, billingPeriod.utilityDollarBalance)

        product.setDollars(ShoppingCart.dollarsToCover(dollars, account, product))

        presenter.store.currentShoppingCart.add(product)
        // A change of 1 makes onEvent slide the banner in if the button is not yet shown.
        eventBus.post(AccountUpdatedEvent(presenter.store.currentShoppingCart, 1))
    }

    override fun onAddToCartClicked(item: ProductItem, product: ShopProduct) {
        analytics.trackEvent("Add to cart from shop", "Add to cart button in shop tapped")
        presenter.store.currentShoppingCart.add(product)
        eventBus.post(AccountUpdatedEvent(presenter.store.currentShoppingCart, 1))
    }

    override fun onProductClicked(view: View, product: ShopProduct?) {
        // Taps are forwarded only when both the row's product and its inner product exist.
        // callbacks!! requires the host to supply ShopCallbacks.
        if (product != null && product.product != null) {
            callbacks!!.onProductTapped(view, product)
        }
    }

    override fun onCancelClicked(product: ShopProduct) {
        analytics.trackEvent("Cancel from shop", "Cancel button in shop tapped")
        presenter.store.currentShoppingCart.remove(product)
        // If this empties the cart, the -1 event makes onEvent hide the button.
        eventBus.post(AccountUpdatedEvent(presenter.store.currentShoppingCart, -1))
    }

    // Slides the cart button down into view, then bounces it across to the right edge.
    fun animateBannerIn(yDuration: Long, xDuration: Long, xDelay: Long) {
        // Resets the starting state: the button sits at x 0, one peek height above its resting
        // place, and the overlay is fully transparent. The button is shown before any animation
        // begins.
        val paddingPx = ResourceUtils.getPixelSize(activity, R.dimen.shop_banner_peek)
        cartButton.translationX = 0f
        listView.translationY = 0f
        cartButton.translationY = -paddingPx.toFloat()
        fadeView.alpha = 0f
        cartButton.visibility = View.VISIBLE

        val display = activity!!.windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        val cartEndX = screenSize.x - ResourceUtils.getPixelSize(activity, R.dimen.shop_product_list_margin_right)

        val slideInAnimator = ObjectAnimator.ofFloat(cartButton, View.TRANSLATION_Y, 0f)
        slideInAnimator.interpolator = LinearInterpolator()
        slideInAnimator.duration = yDuration

        // The button bounces to cartEndX, the same end point that onEvent's nudge returns to.
        val bounceInAnimator = ObjectAnimator.ofFloat(cartButton, View.TRANSLATION_X, cartEndX.toFloat())
        bounceInAnimator.interpolator = BounceInterpolator()
        bounceInAnimator.duration = xDuration
        bounceInAnimator.startDelay = xDelay

        val animator = AnimatorSet()
        animator.playSequentially(slideInAnimator, bounceInAnimator)
        animator.addListener(object : AnimatorListenerAdapter() {

            // Only after both moves finish is bannerVisible set. The overlay pulse then starts:
            // the fade-in takes twice ANIMATION_DURATION and the fade-out takes one. Each listener
            // is given this fragment and the opposite animator.
            override fun onAnimationEnd(animation: Animator) {
                bannerVisible = true

                val fadeIn = ObjectAnimator.ofFloat(fadeView, View.ALPHA, 0f, 1f)
                fadeIn.duration = 2 * AnimationDuration.ANIMATION_DURATION.toMillis()
                val fadeOut = ObjectAnimator.ofFloat(fadeView, View.ALPHA, 1f, 0f)
                fadeOut.duration = AnimationDuration.ANIMATION_DURATION.toMillis()

                fadeIn.addListener(FadeInListener(this@ShopFragment, fadeOut))
                fadeOut.addListener(FadeOutListener(this@ShopFragment, fadeIn))
                fadeIn.start()
            }
        })
        animator.start()
    }

    /**
     * The view fields are set in onViewCreated and the adapter in onActivityCreated. Reading any
     * of them earlier throws.
     */
    lateinit var listView: AmazingListView
    lateinit var adapter: ShopAdapter
    lateinit var cartButton: View
    lateinit var fadeView: View
    lateinit var bannerText: TextView
    var demoMode: Boolean = false
    /**
     * Becomes true when the banner entrance ends and false when the cart empties.
     */
    var bannerVisible: Boolean = false

    /**
     * The host implements this interface. onProductClicked calls onProductTapped with the tapped
     * view.
     */
    interface ShopCallbacks {

        fun onProductTapped(transitionView: View, product: ShopProduct)

        fun onCartOpened()

    }


    companion object {

        /**
         * These are the argument keys read in onActivityCreated.
         */
        private const val KEY_DEMO = "extra_demo"
        private const val KEY_PRODUCTS = "extra_products"
    }

}
