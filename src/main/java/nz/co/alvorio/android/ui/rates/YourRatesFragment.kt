/*
 * Shows the user's rates screen. The fragment binds the property selector, price, tariff and rate
 * views, while an injected YourRatesPresenter drives the data. onStart tracks the screen and shows
 * the empty state, then starts the account load, the properties subscription and the customer
 * fetch, all reporting to the presenter. onStop ends those and the rates interactor's
 * subscription. The views are lateinit and filled in onViewCreated, which runs before onStart, so
 * the presenter can reach them through its fragment.
 */
package nz.co.alvorio.android.ui.rates

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import nz.co.alvorio.android.R
import nz.co.alvorio.android.core.AlvorioApplication
import nz.co.alvorio.android.interactor.ActivePropertiesMapper
import nz.co.alvorio.android.interactor.PropertiesSubscriber
import nz.co.alvorio.android.presenter.YourRatesPresenter
import nz.co.alvorio.android.ui.BaseFragment
import nz.co.alvorio.android.ui.widget.overrides.TextView
import nz.co.alvorio.android.ui.widget.propertyselector.PropertySelectedField
import nz.co.alvorio.android.ui.widget.propertyselector.PropertySelector
import nz.co.alvorio.android.util.PaddingInsetsListener
import app.payment.RateView
import analytics.YourRatesHolder
import app.lambdas.AccountSelector
import ratesview.RatesView
import switcher.PropertySwitcher

class YourRatesFragment : BaseFragment() {

    lateinit var analytics: AnalyticsTracker
    lateinit var presenter: YourRatesPresenter

    lateinit var propertySelector: PropertySelector
    lateinit var propertyField: PropertySelectedField
    lateinit var emptyState: View
    lateinit var linkText: TextView
    lateinit var priceText: TextView
    lateinit var summaryView: RateView
    lateinit var usageView: RateView
    lateinit var tariffView: RateView
    lateinit var progressView: View
    lateinit var rateDescription: TextView
    lateinit var propertySwitcherHeader: View
    lateinit var propertySwitcher: PropertySwitcher
    lateinit var powerRatesView: RatesView
    lateinit var secondaryRatesView: RatesView
    lateinit var tertiaryRatesView: RatesView
    lateinit var bestRatesNote: TextView
    lateinit var disclaimerView: TextView

    /**
     * The narrow resource boolean chooses the single-column layout or the double one;
     * onViewCreated looks up the same ids, including right_column, whichever is chosen.
     */
    override fun getLayoutId(): Int {
        val isNarrow = resources.getBoolean(R.bool.narrow)
        return if (isNarrow) R.layout.fragment_your_rates else R.layout.fragment_your_rates_double
    }

    /**
     * Injection happens in onAttach, before onCreate and onStart, so analytics and presenter are
     * set before use; YourRatesHolder wraps this fragment for the component.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context.applicationContext as AlvorioApplication).component.yourRatesComponent(YourRatesHolder(this))
                .inject(this)
    }

    override fun onStart() {
        super.onStart()
        analytics.trackScreen("Your Rates")
        // Shown before loading starts; the presenter's fragment views already exist here because
        // onViewCreated precedes onStart.
        presenter.fragment.emptyState.visibility = View.VISIBLE
        presenter.accountLoader.loadAccount(presenter)
        val propertiesInteractor = presenter.propertiesInteractor
        val transformer = AccountSelector(propertiesInteractor.securePreferences)
        // Each account emission goes through AccountSelector, built on the interactor's secure
        // preferences, then ActivePropertiesMapper, and the result reaches a PropertiesSubscriber
        // reporting to the presenter. The subscription is stored so onStop can end it.
        propertiesInteractor.subscription = propertiesInteractor.customerRepository.accounts
                .map(transformer)
                .map(ActivePropertiesMapper())
                .subscribe(PropertiesSubscriber(presenter))
        presenter.customerInteractor.fetchCustomer(presenter)
    }

    override fun onStop() {
        super.onStop()
        presenter.accountLoader.unsubscribe()
        val propertiesInteractor = presenter.propertiesInteractor
        // Only still-active subscriptions are unsubscribed; the rates subscription is ended here
        // as well, though this fragment does not start it.
        if (!propertiesInteractor.subscription.isUnsubscribed()) {
            propertiesInteractor.subscription.unsubscribe()
        }
        presenter.customerInteractor.unsubscribe()
        val ratesInteractor = presenter.ratesInteractor
        if (!ratesInteractor.subscription.isUnsubscribed()) {
            ratesInteractor.subscription.unsubscribe()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewCreated = true

        val progress = view.findViewById<ProgressBar>(R.id.progress)
        // Tints the spinner with the brand colour by multiplying it over the drawable.
        progress.indeterminateDrawable.setColorFilter(ContextCompat.getColor(view.context, R.color.brand), PorterDuff.Mode.MULTIPLY)

        view.run {
            propertyField = findViewById(R.id.property_field)

            propertySelector = findViewById(R.id.property_selector)
            propertyField.setPropertySelector(propertySelector)

            emptyState = findViewById(R.id.empty_state)

            linkText = findViewById(R.id.link_text)
            // LinkMovementMethod makes link spans in this text respond to taps.
            linkText.movementMethod = LinkMovementMethod.getInstance()

            priceText = findViewById(R.id.power_price)

            summaryView = findViewById(R.id.tariff_summary)
            usageView = findViewById(R.id.tariff_usage)
            tariffView = findViewById(R.id.tariff_information)
            // The progress bar found above is reused as progressView instead of being looked up
            // again.
            progressView = progress
            rateDescription = findViewById(R.id.rate_description)
            propertySwitcherHeader = findViewById(R.id.property_switcher_header)
            propertySwitcher = findViewById(R.id.property_switcher)
            powerRatesView = findViewById(R.id.base_rates)
            secondaryRatesView = findViewById(R.id.special_rates)
            tertiaryRatesView = findViewById(R.id.best_rates)
            bestRatesNote = findViewById(R.id.best_rates_note)
            disclaimerView = findViewById(R.id.disclaimer)
        }

        // Padding insets from the window are applied to the right column.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.right_column), PaddingInsetsListener(true))
    }
}
