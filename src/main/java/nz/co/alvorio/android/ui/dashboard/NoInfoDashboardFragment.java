/*
 * Fragment for a dashboard without enough data: it lists the current account's products as offers
 * in a paged view, shows alerts, and in onStart either sends accounts that have reviews to the
 * home screen or shows one of two message pairs. Dependencies arrive through the inject call in
 * onAttach, the adapter and result launcher are made in onCreate, views are bound in onViewCreated
 * and wired in onActivityCreated. Product taps open detail screens through the launcher, and an OK
 * result refreshes the host activity. Account events are received only while registered, from
 * onStart to onStop.
 */
package nz.co.alvorio.android.ui.dashboard;

import ui.clicklisteners.AlertPresenter;

import analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import app.tariff.AddToCartCallback;

import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.AccountUpdatedEvent;

import app.injection.AppComponent2;

import java.util.List;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Product;
import nz.co.alvorio.android.ui.BaseFragment;
import nz.co.alvorio.android.ui.alerts.AlertView;
import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment;
import nz.co.alvorio.android.ui.home.HomeActivity;
import nz.co.alvorio.android.ui.shop.ProductDetailActivity;
import nz.co.alvorio.android.ui.shop.ShopProduct;
import nz.co.alvorio.android.ui.widget.MultiViewPager;
import nz.co.alvorio.android.ui.widget.ProductItem;
import nz.co.alvorio.android.util.ProductPurchaser;

import offers.OffersAdapter;

import app.binding.FragmentBinding;

import titles.TitleFormatter;

public class NoInfoDashboardFragment extends BaseFragment implements ProductItem.OnProductItemListener {

    /**
     * Nothing here assigns these five fields; they are expected to be filled by the inject call in
     * onAttach before any lifecycle method reads them.
     */
    public AnalyticsTracker analyticsTracker;
    public AppState appState;
    public EventBus eventBus;
    public TitleFormatter titleFormatter;
    public Picasso picasso;

    /**
     * These views stay null until onViewCreated binds them.
     */
    public AlertView alertView;
    public MultiViewPager pager;
    public OffersAdapter offersAdapter;
    public CirclePageIndicator pageIndicator;
    public Button actionButton;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Registered in onCreate and released and nulled in onDestroy, so onProductClick skips
     * launching once it is null.
     */
    public ActivityResultLauncher<Intent> activityLauncher = null;

    /**
     * Read through its resources (cast to AppState) and fragment (cast to this class); like the
     * injected fields, it is not assigned in this class.
     */
    public FragmentBinding dashboardPresenter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_no_information;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        viewCreated = true;
        alertView = view.findViewById(R.id.alert_view);
        pager = view.findViewById(R.id.pager);
        pageIndicator = view.findViewById(R.id.page_indicator);
        actionButton = view.findViewById(R.id.action_button);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onAttach in the lifecycle, so the injected formatter and app state are
        // present.
        getActivity().setTitle(titleFormatter.getTitle(appState.getCurrentConsumer()));

        // The adapter is filled before the pager gets it, so the first layout already shows the
        // products.
        showOffers();
        pager.setAdapter(offersAdapter);

        // The indicator reads pages from the pager's adapter, so it must be attached after
        // setAdapter.
        pageIndicator.setViewPager(pager);

        AlertPresenter alertPresenter = alertView.getAlertPresenter();
        alertPresenter.setAlert(alertPresenter.currentAlert, false);
        // Then loads the selected account's alerts, as home does.
        alertPresenter.loadAlerts();

        // The button's visibility is decided later, in onStart.
        actionButton.setOnClickListener(new MeterReadingClickListener(this));
    }

    /** Offers the current account's products. */
    private void showOffers() {
        // Products of the current account are read under the app state's lock
        List<Product> products;
        // Only the product list reference is taken inside the lock; the adapter is changed outside
        // it.
        synchronized (appState) {
            Account account = appState.getAccount();
            products = account != null ? account.getProducts() : null;
        }
        // A null account or product list leaves the adapter empty instead of keeping stale offers.
        offersAdapter.items.clear();
        if (products != null) {
            offersAdapter.items.addAll(products);
        }
        offersAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The application must be an AlvorioApplication, or this cast throws.
        AppComponent2 appComponent = ((AlvorioApplication) context.getApplicationContext()).component;
        // The holder carries this fragment so the fragment component can supply it to what it
        // builds.
        app.binding.OptionalHolder module = new app.binding.OptionalHolder();
        module.value = this;
        // onAttach comes before onCreate, onActivityCreated and onStart, which all rely on the
        // injected fields.
        appComponent.fragmentComponent(module).inject(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onActivityCreated sets it on the pager; onEvent guards against it
        // still being null.
        offersAdapter = new OffersAdapter(this);

        // AndroidX requires result launchers to be registered before the fragment is created,
        // which onCreate satisfies. Only RESULT_OK refreshes, and the null check skips the refresh
        // if the fragment has been detached; the cast assumes a NoInfoDashboardActivity host.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getResultCode() == Activity.RESULT_OK) {
                NoInfoDashboardActivity activity = (NoInfoDashboardActivity) getActivity();
                if(activity != null) {
                    activity.refresh();
                }
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (activityLauncher != null) {
            activityLauncher.unregister();
            activityLauncher = null;
        }
    }

    @Subscribe
    public void onEvent(AccountUpdatedEvent event) {
        // Events arrive only between onStart and onStop. The null check covers the adapter not
        // existing yet. The account's products may have just arrived.
        if (offersAdapter != null) {
            showOffers();
        }
    }

    @Override
    public final void onProductItemSelected(ProductItem productItem, ShopProduct product) {
        // Intentionally left blank.
    }

    @Override
    public final void onProductClick(View view, ShopProduct product) {
        // All three must be present: the product wrapper, its inner product and a host activity to
        // start from.
        if (product != null && product.product != null && getActivity() != null) {
            Intent intent = ProductDetailActivity.newIntent(getActivity(),
                    product.product);
            FragmentActivity activity = getActivity();
            // The image inside the tapped item becomes the shared element, paired with the detail
            // screen by the name product_icon.
            View icon = view.findViewById(R.id.image);
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, icon, "product_icon");
            // Launching through the launcher rather than startActivity is what lets an OK result
            // refresh the host.
            if (activityLauncher != null) {
                activityLauncher.launch(intent, options);
            }
        }
    }

    @Override
    public final void onAddToCartClick(ProductItem productItem, ShopProduct product) {
        analyticsTracker.trackEvent("Add to cart from offers", "Add to cart button in offers tapped");

        ProductPurchaser.purchase(picasso, product, productItem, getActivity(),
                new AddToCartCallback(this));
    }

    @Override
    public final void onBuyClick() {
        // The buy path refreshes the host activity directly instead of waiting for an activity
        // result.
        analyticsTracker.trackEvent("Buy from offers", "Buy button in offers tapped");
        ((NoInfoDashboardActivity) getActivity()).refresh();
    }

    @Override
    public final void onCancelClick(ShopProduct product) {
        // The product manager comes from the binding's AppState, not from the injected appState
        // field.
        analyticsTracker.trackEvent("Cancel from offers", "Cancel button in offers tapped");
        ((AppState) dashboardPresenter.resources).getProductManager().cancelProduct(product);
    }

    @Override
    public final void onProductInfoClick(ShopProduct product) {
        // Shows the product's dialog in the host activity.
        ProductDollarsDialogFragment.newInstance(
                product, false).showIn(getActivity());
    }

    @Override
    public final void onStart() {
        super.onStart();

        FragmentBinding binding = dashboardPresenter;
        Account account = ((AppState) binding.resources).getAccount();
        NoInfoDashboardFragment fragment = (NoInfoDashboardFragment) binding.fragment;
        // Three outcomes: non-empty reviews go to home; otherwise isInE322State shows the first
        // message pair with the button visible; anything else, including a null account, shows the
        // second pair with the button hidden.
        if (account != null && account.getAccountReviews() != null && !account.getAccountReviews().isEmpty()) {
            // Accounts with reviews are sent to the home screen instead
            fragment.startActivity(HomeActivity.newIntent(fragment.getActivity(), 2131362014).setFlags(335609856));
            // Finishing the host keeps the back button from returning to this screen.
            fragment.getActivity().finish();
        } else if (account != null && account.isInE322State()) {
            fragment.titleView.setText(2131886159);
            fragment.subtitleView.setText(2131886157);
            fragment.actionButton.setVisibility(View.VISIBLE);
        } else {
            fragment.titleView.setText(2131886158);
            fragment.subtitleView.setText(2131886156);
            fragment.actionButton.setVisibility(View.GONE);
        }

        analyticsTracker.trackScreen("Insufficient data");

        // Registration is balanced by the unregister in onStop; EventBus rejects registering the
        // same subscriber twice.
        eventBus.register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }
}
