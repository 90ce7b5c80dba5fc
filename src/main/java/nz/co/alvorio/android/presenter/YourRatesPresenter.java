/*
 * Drives the rates screen from several loaders that may answer in any order. The account sets the
 * rate description for its experience and tries the title. The customer, together with properties
 * loaded earlier, reveals the property switcher. Choosing a property hides the rate views and
 * subscribes to that consumer's rates data. showRates binds a set of rates to one view and picks
 * block, tiered or flat layout, and load errors go to the crash reporter.
 */
package nz.co.alvorio.android.presenter;

import android.content.Intent;
import android.view.View;

import java.util.List;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.interactor.PropertiesInteractor;
import nz.co.alvorio.android.interactor.AccountLoader;
import nz.co.alvorio.android.interactor.CustomerInteractor;
import nz.co.alvorio.android.interactor.RatesInteractor;
import nz.co.alvorio.android.interactor.RatesSubscriber;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.model.Product;
import nz.co.alvorio.android.model.Property;
import nz.co.alvorio.android.model.Rate;
import nz.co.alvorio.android.model.Rates;
import nz.co.alvorio.android.model.RatesData;
import nz.co.alvorio.android.ui.rates.YourRatesFragment;
import nz.co.alvorio.android.ui.widget.sidenavigation.SwitchAccountActivity;
import ratesview.RatesView;
import crashreporting.CrashReporter;
import switcher.PropertySwitcher;

public final class YourRatesPresenter
    implements PropertySwitcher.OnPropertySelectedListener, PropertySwitcher.OnSwitchAccountListener,
    AccountLoader.AccountCallback, CustomerInteractor.CustomerCallback,
    PropertiesInteractor.PropertiesCallback, RatesInteractor.RatesCallback {

    public final YourRatesFragment fragment;
    public final AccountLoader accountLoader;
    public final PropertiesInteractor propertiesInteractor;
    public final RatesInteractor ratesInteractor;
    public final CustomerInteractor customerInteractor;
    public final CrashReporter errorReporter;

    /**
     * Read when the customer arrives; if it is still null then, the switcher stays hidden.
     */
    public List<Property> properties;
    public Customer customer;
    public Account account;
    public RatesData ratesData;

    public YourRatesPresenter(
        YourRatesFragment fragment,
        AccountLoader accountLoader,
        PropertiesInteractor propertiesInteractor,
        RatesInteractor ratesInteractor,
        CustomerInteractor customerInteractor,
        CrashReporter errorReporter) {

        this.fragment = fragment;
        this.accountLoader = accountLoader;
        this.propertiesInteractor = propertiesInteractor;
        this.ratesInteractor = ratesInteractor;
        this.customerInteractor = customerInteractor;
        this.errorReporter = errorReporter;
    }

    public void onLoadError(Throwable e) {
        errorReporter.report(e);
    }

    @Override
    public void onCustomerLoaded(Customer customer) {
        this.customer = customer;
        showPropertySwitcher(properties, this.customer);
    }

    @Override
    public void onError(Throwable e) {
        onLoadError(e);
    }

    @Override
    public void onAccountLoaded(Account account) {

        this.account = account;

        // The account type is passed into the description string as the unit.
        String unit = account.getType();

        switch (account.getExperience()) {

            case "shopper":
                String rateDetails = fragment.rateDescription.getResources()
                    .getString(R.string.rates_shopper_desc, unit);
                // Line breaks in the resource become <br> so the text renders as HTML.
                fragment.rateDescription.setHtmlText(rateDetails.replace("\n", "<br>"));
                break;

            case "smoothpay":
            case "vanilla":
            // Every other experience, named or not, gets the standard formatted description.
            default:
                fragment.rateDescription.setFormattedText(R.string.rates_your_rate_powerco, unit);
        }

        updateTitle();
    }

    @Override
    public void onPropertySelected(int i, Property property, boolean fromSpinner) {
        // Shows progress and hides the three rate views and the description before the request.
        fragment.progressView.setVisibility(View.VISIBLE);

        fragment.powerRatesView.hide();
        fragment.secondaryRatesView.hide();
        fragment.tertiaryRatesView.hide();

        fragment.rateDescription.setVisibility(View.GONE);

        // RatesSubscriber receives the result for this presenter; the subscription is stored on
        // the interactor.
        ratesInteractor.subscription = ratesInteractor.ratesDataRepository.getRatesData(property.getConsumerId())
            .subscribe(new RatesSubscriber(this));
    }

    @Override
    public void onSwitchAccountClicked() {
        fragment.analytics.trackEvent("Account switch accessed from list of properties", "Your Rates");
        fragment.startActivity(new Intent(fragment.getActivity(), SwitchAccountActivity.class));
    }

    public void updateTitle() {
        // Does nothing until both account and ratesData are set, and also when there are no base
        // rates.
        if(account == null || ratesData == null) {
            return;
        }
        if (ratesData.getRateTypes().getBaseRates() == null)
            return;
        String powerCo = account.getPowerCopy();

        // Only shopper gets a different title; vanilla, smoothpay and any other experience share
        // power_rates.
        switch (account.getExperience()) {

            case "vanilla":
            case "smoothpay":
                fragment.powerRatesView.setTitle(fragment.getString(R.string.power_rates, powerCo));
                break;

            case "shopper":
                fragment.powerRatesView.setTitle(fragment.getString(R.string.rates_title_shopper, powerCo));
                break;
            default:
                fragment.powerRatesView.setTitle(fragment.getString(R.string.power_rates, powerCo));
        }

    }

    /**
     * Returns true when rates were shown and false after hiding the view for null rates; needs
     * account set, since its power copy is bound with the rates.
     */
    public boolean showRates(Rates[] rates, String[] shoulderDayNames, Product product, RatesView displayer) {

        if ( rates != null ) {
            String powerCoCopy = account.getPowerCopy();
            displayer.bind(shoulderDayNames, rates, product, powerCoCopy);

            // Block layout wins over tiered: it is chosen as soon as any entry's second rate has
            // more than one inclusive value, so each entry needs at least two rates. For example,
            // an entry whose second rate has two inclusive values shows block rates even if other
            // entries are tiered.
            for (Rates rate : rates) {
                if ( rate.getRates()[1].getInclusive().length > 1 ) {
                    displayer.showBlockRates();
                    return true;
                }
            }

            // Otherwise any rate with more than one inclusive value, in any entry, gives tiered
            // layout; for example, the first rate of the first entry having two values is enough.
            for (Rates rate : rates) {
                Rate[] dayRates = rate.getRates();
                for (Rate dayRate : dayRates) {
                    if ( dayRate.getInclusive().length > 1 ) {
                        displayer.showTieredRates();
                        return true;
                    }
                }
            }

            // Every rate has at most one inclusive value here.
            displayer.showFlatRates();
            return true;
        }

        displayer.hide();
        return false;
    }

    public void showPropertySwitcher(List<Property> properties, Customer customer) {
        // The switcher appears only for two or more properties with a customer loaded, starting on
        // the first property.
        if ( properties != null && properties.size() > 1 && customer != null ) {
            fragment.propertySwitcherHeader.setVisibility(View.VISIBLE);
            fragment.propertySwitcher.setVisibility(View.VISIBLE);
            fragment.propertySwitcher.setProperties(properties, customer, this, properties.get(0), false);
            fragment.propertySwitcher.setListener(this, true);
        }
    }

}
