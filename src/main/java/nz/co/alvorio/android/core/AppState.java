/*
 * Shared session state: the constructor reloads tokens, names and the demo flag from preferences.
 * The customer, selection, billing periods and cart live only in memory. Several getters are
 * aliases: the selected account, the current property and the one cart each have three or four
 * names that return the same object. Field changes reach preferences only through save,
 * setUsername and setDemoMode.
 */
package nz.co.alvorio.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Category;
import nz.co.alvorio.android.model.Customer;
import nz.co.alvorio.android.model.PeriodList;
import nz.co.alvorio.android.model.Product;
import nz.co.alvorio.android.model.Property;
import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in session: tokens, names, the selected account and property, the cart. Tokens, names
 * and the demo flag outlive the process in the SharedPreferences it is given.
 */
public class AppState {
    /**
     * Public and mutable; a change is lost on restart unless save runs.
     */
    public String accessToken;
    public String accessTokenSecret;
    public String firstName;
    public String lastName;
    public boolean balanceEnabled;
    public boolean staticGraphDisabled;
    public boolean connectEnabled;
    public boolean preferencesHidden;
    public boolean cartUpdated;
    /**
     * Keyed by consumer id, with 0 meaning no current property, as getConsumerId gives it.
     */
    public final Map<Integer, List<Category>> categories = new HashMap<>();

    private final SharedPreferences preferences;
    private boolean demoMode;
    private boolean pinSetupRequired;
    private Customer customer;
    private Account selectedAccount;
    private Property currentProperty;
    private PeriodList billingPeriods;
    /**
     * Created once with this object; every cart getter returns it, so a change made through any
     * name is seen through all.
     */
    private final ShoppingCart cart = new ShoppingCart();

    /**
     * A key missing from preferences gives null for strings and false for the demo flag.
     */
    public AppState(EventBus settings, Context context, Set<?> trackers, SharedPreferences preferences) {
        this.preferences = preferences;
        accessToken = preferences.getString("access_token", null);
        accessTokenSecret = preferences.getString("access_token_secret", null);
        firstName = preferences.getString("first_name", null);
        lastName = preferences.getString("last_name", null);
        demoMode = preferences.getBoolean("demo_mode", false);
    }

    /**
     * Writes tokens and names only; apply stores them at once in memory and later on disk, and a
     * null value removes its key.
     */
    public synchronized void save() {
        preferences.edit()
                .putString("access_token", accessToken)
                .putString("access_token_secret", accessTokenSecret)
                .putString("first_name", firstName)
                .putString("last_name", lastName)
                .apply();
    }

    public void setUsername(String username) {
        // Written straight to preferences and held in no field, so save never touches it.
        preferences.edit().putString("username", username).apply();
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
        // Persisted at once, unlike the tokens, which wait for save.
        preferences.edit().putBoolean("demo_mode", demoMode).apply();
    }

    public void setPinSetupRequired(boolean pinSetupRequired) {
        // Memory only, so a restart clears it.
        this.pinSetupRequired = pinSetupRequired;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public Account currentAccount() {
        return selectedAccount;
    }

    public Account getAccount() {
        return selectedAccount;
    }

    public Property getCurrentConsumer() {
        return currentProperty;
    }

    public ShoppingCart getProductManager() {
        return cart;
    }

    public String currentToken() {
        return accessToken;
    }

    public Property getCurrentProperty() {
        return currentProperty;
    }

    public void setCurrentProperty(Property currentProperty) {
        this.currentProperty = currentProperty;
    }

    public Property getProperty() {
        return currentProperty;
    }

    public int getConsumerId() {
        // 0 when no property is chosen.
        return currentProperty == null ? 0 : currentProperty.getConsumerId();
    }

    /** The categories are kept per consumer: the list of the current property's consumer, made on first use. */
    public List<Category> getCategories(Account account) {
        // Kept by computeIfAbsent, so later calls return the same list for filling in place; every
        // call made without a property shares the list under 0.
        return categories.computeIfAbsent(getConsumerId(), id -> new ArrayList<>());
    }

    public PeriodList getPeriodList() {
        return billingPeriods;
    }

    public String getUnitType() {
        // null without a current property.
        return currentProperty == null ? null : currentProperty.getUtilityType();
    }

    public PeriodList getBillingPeriods() {
        return billingPeriods;
    }

    public void setBillingPeriods(PeriodList billingPeriods) {
        this.billingPeriods = billingPeriods;
    }

    public ShoppingCart getCurrentShoppingCart() {
        return cart;
    }

    public ShoppingCart getCart() {
        return cart;
    }

    /** The picked payment method travels with the cart. */
    public ShoppingCart getPaymentDetails() {
        return cart;
    }

    /** Gives the products to the customer's account with this number. */
    public void setProducts(String accountNumber, List<Product> products) {
        // No customer or no account with that number: nothing is changed.
        Account account = customer == null ? null : customer.getAccount(accountNumber);
        if (account != null) {
            account.setProducts(products);
        }
    }
}
