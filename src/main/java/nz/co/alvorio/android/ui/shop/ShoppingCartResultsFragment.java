/*
 * Shows the outcome of a cart payment. Each product in the cart becomes a row in container, and
 * the summed dollars decide between a debt-cleared header and a top-up summary row. onAttach
 * requires the host to be a navigation listener and injects the presenter. onCreateView resolves
 * the parent callback and container, and onViewCreated attaches the presenter's binder.
 * onActivityCreated runs after all of these and builds the rows. The return button routes through
 * onClick to the host's navigation listener, and onDestroyView detaches the binder attached in
 * onViewCreated.
 */
package nz.co.alvorio.android.ui.shop;

import app.binding.ShoppingCartBinding;

import app.listener.CartRowBuilder;

import app.callback.ParentCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashSet;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.presenter.CartResultsPresenter;
import nz.co.alvorio.android.ui.widget.savingsandcredit.SavingsAndCreditText;
import nz.co.alvorio.android.ui.widget.sidenavigation.NavigationDrawerFragment;

import analytics.AnalyticsTracker;

public class ShoppingCartResultsFragment extends Fragment implements View.OnClickListener {

    public CartResultsPresenter presenter;
    public AnalyticsTracker analytics;
    public ParentCallback parentCallback;

    public SavingsAndCreditText savingsText;
    public NavigationDrawerFragment.NavigationListener drawerListener;
    public View footerView;
    public ViewGroup container;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CartResultsPresenter presenter = this.presenter;
        Context context = getContext();
        CartRowBuilder rowBuilder = new CartRowBuilder(context, null);
        ShoppingCartResultsFragment fragment = presenter.view;
        // The making-payment header is shown first and is replaced by the debt-cleared header when
        // the total comes out as zero.
        fragment.parentCallback.showHeader(fragment.getString(R.string.making_payment), null, false);
        AppState state = presenter.appState;
        // The products come from a HashSet, so the rows appear in no fixed order.
        HashSet<ShopProduct> cartRows = (HashSet<ShopProduct>) state.getCart().getProducts();
        double total = 0;
        for (ShopProduct item : cartRows) {
            View rowView = rowBuilder.buildProductRow(item, false, 8);
            fragment.container.addView(rowView);
            // Dollars are summed as doubles. For example, products of 20 and 30 give 50, which
            // becomes the top-up row, while an empty cart leaves total at 0 and takes the
            // debt-cleared branch.
            total += (double) item.getDollars();
        }

        if (total == 0) {
            fragment.parentCallback.showHeader(fragment.getString(R.string.debt_cleared), null, false);
            AnalyticsTracker analyticsTracker = fragment.analytics;
            String action = "Cleared debt";
            analyticsTracker.trackAction(action, action);
        } else {
            String label = fragment.getString(R.string.your_topup);
            String totalText = Formatting.amountFormat.format(total);
            View rowView = rowBuilder.buildSummaryRow(false, label, totalText, true, null, R.color.black, 8);
            fragment.container.addView(rowView);
        }
        // The footer is shown only when connect is disabled.
        if (state.connectEnabled) {
            fragment.footerView.setVisibility(View.GONE);
        } else {
            fragment.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The host activity must implement NavigationListener, or attaching fails with a
        // ClassCastException. Injection runs before super.onAttach in this method.
        if (context instanceof NavigationDrawerFragment.NavigationListener) {
            drawerListener = (NavigationDrawerFragment.NavigationListener) context;
        } else {
            throw new ClassCastException(context.getClass().getSimpleName() + " must implement " + NavigationDrawerFragment.NavigationListener.class.getSimpleName());
        }
        AlvorioApplication application = (AlvorioApplication) context.getApplicationContext();
        application.component.plusShoppingCartResults(new ShoppingCartBinding(this)).inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onClick(View view) {
        // Forwards the id of the clicked view, which is the return button, as a navigation item
        // selection.
        drawerListener.onNavigationItemSelected(view.getId());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getParentFragment() instanceof ParentCallback) {
            parentCallback = (ParentCallback) getParentFragment();
        } else {
            throw new ClassCastException(getParentFragment().getClass().getSimpleName() + " must implement " + ParentCallback.class.getSimpleName());
        }
        View view = inflater.inflate(R.layout.fragment_shopping_cart_results, container, false);
        this.container = view.findViewById(R.id.container);
        view.findViewById(R.id.return_button).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CartResultsPresenter presenter = this.presenter;
        // The binder is attached here and detached in onDestroyView, so it stays paired with one
        // view at a time.
        presenter.binder.attach(presenter);
        savingsText = view.findViewById(R.id.savings_and_credit_text);
        footerView = view.findViewById(R.id.connect_footer_content);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        presenter.binder.detach();
    }
}
