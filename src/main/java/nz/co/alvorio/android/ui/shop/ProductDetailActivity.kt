/*
 * Shows the detail screen for one product passed through the intent. newIntent builds that intent,
 * storing the Product under a private key that onCreate reads back. onCreate injects demoConfig
 * and shows a demo banner in demo mode. It also titles the screen with the product and, on first
 * creation, adds ProductDetailP4Fragment with the product as its argument.
 */
package nz.co.alvorio.android.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import javax.inject.Inject
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.model.DemoConfig
import nz.co.alvorio.android.model.Product
import nz.co.alvorio.android.ui.BaseActivity
import nz.co.alvorio.android.util.EdgeToEdgeListener
import nz.co.alvorio.android.util.PaddingInsetsListener

open class ProductDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_PRODUCT = "extra_product"

        /**
         * onCreate throws if the Product is missing from the intent, so launch this screen through
         * this method.
         */
        @JvmStatic
        fun newIntent(context: Context, product: Product): Intent {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT, product)
            return intent
        }
    }

    @Inject
    lateinit var demoConfig: DemoConfig

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, EdgeToEdgeListener(true))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (applicationContext as AlvorioApplication)
            .component
            .injectProductDetail(this)
        // demoConfig is lateinit and is filled only by the injection call just above, so this
        // check must stay after it.
        if (demoConfig.isDemo) {
            findViewById<View>(R.id.demo_banner_container).visibility = View.VISIBLE
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById(R.id.demo_banner_container),
                PaddingInsetsListener(true)
            )
        }
        // Throws if the extra is missing. The screen title is the product's toString result.
        val product = intent.getParcelableExtra<Product>(EXTRA_PRODUCT)!!
        title = product.toString()
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its state.
        savedInstanceState ?: run {
            val fragment: Fragment = ProductDetailP4Fragment().apply {
                // The fragment receives the product under "arg_product", a different key from the
                // activity's own extra.
                arguments = Bundle().apply { putParcelable("arg_product", product) }
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // finishAfterTransition lets any activity transition play in reverse before the
            // activity closes.
            finishAfterTransition()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
