/*
 * Drives the shopping cart screen. onAttach injects the presenter and the other dependencies.
 * onViewCreated then binds every view and hands clicks to listener objects built around this
 * fragment, while the presenter computes the totals that the fragment renders. The view helpers
 * (addAmountRow, hideCheckRow, showEmptyState, setPaymentMethodName) only touch views bound in
 * onViewCreated, so they must not run before it. Payment method changes arrive through
 * onPaymentMethodSelected and are written into the cart held by the presenter's app state before
 * the total is recomputed.
 */
package nz.co.alvorio.android.ui.shop;

import app.listener.ActionClickListener;
import app.listener.CartRowBuilder;
import app.listener.CheckoutClickListener;
import app.listener.ClearClickListener;
import app.listener.ConfirmClickListener;
import app.listener.LinkClickListener;
import app.listener.ProductActionClickListener;
import app.listener.ProductSelectClickListener;

import app.text.LinkTextHelper;

import app.callback.ParentCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.PaymentMethod;
import nz.co.alvorio.android.model.analytics.AnalyticsParameter;
import nz.co.alvorio.android.model.analytics.AnalyticsParameterKey;
import nz.co.alvorio.android.module.FragmentHolder;
import nz.co.alvorio.android.presenter.CartPresenter;
import nz.co.alvorio.android.ui.BaseDialogFragment;
import nz.co.alvorio.android.ui.DividerDrawable;
import nz.co.alvorio.android.ui.RadioGroupFlexible;
import nz.co.alvorio.android.ui.widget.overrides.TextView;
import nz.co.alvorio.android.ui.widget.sidenavigation.ShopDrawerFragment;
import nz.co.alvorio.android.util.ViewMarginHelper;
import nz.co.alvorio.android.util.ResourceUtils;

import analytics.AnalyticsTracker;

public class ShoppingCartFragment extends Fragment implements PaymentMethodSelectionDialog.PaymentMethodSelectionListener, BaseDialogFragment.DialogListener {

    public AppState cartState;
    public AnalyticsTracker analytics;
    public CartPresenter presenter;
    public AnalyticsTracker cartAnalytics;
    public PaymentMethodSelectionDialog paymentMethodDialog;
    public ShopDrawerFragment drawerFragment;

    public ViewGroup container;
    public TextView titleText;
    public TextView detailText;
    public TextView footerText;
    public BPAYPaymentMethodDetailView bpayDetailView;
    public TextView legendText;
    public TextView secondaryText;
    public TextView infoText;
    public Button checkoutButton;
    public TextView emptyText;
    public RadioGroupFlexible paymentGroup;

    public View topRow;
    public View separator;
    public View bankRow;
    public View autoPayRow;
    public View checkRow;

    public CheckBox checkBox;
    public TextView summaryText;
    public CartRowBuilder rowBuilder;
    public ParentCallback parentCallback;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        container = view.findViewById(R.id.container);
        titleText = view.findViewById(R.id.title_text);
        detailText = view.findViewById(R.id.detail_text);
        footerText = view.findViewById(R.id.footer_text);
        bpayDetailView = view.findViewById(R.id.bpay_detail);
        legendText = view.findViewById(R.id.payment_method_group_legend);
        secondaryText = view.findViewById(R.id.payment_method_group_secondary_text);
        infoText = view.findViewById(R.id.payment_method_group_info_text);
        topRow = view.findViewById(R.id.payment_method_row);
        topRow.setOnClickListener(new ActionClickListener(this, 0));
        checkoutButton = view.findViewById(R.id.checkout_button);
        emptyText = view.findViewById(R.id.empty_warning);
        paymentGroup = view.findViewById(R.id.payment_methods_group);
        // Preselect the choice that matches the current payment setting.
        int defaultChoiceId;
        // presenter is only usable here because onAttach injected it earlier in the lifecycle.
        // Ordinal 0 selects instant_choice and 1 selects autopay_choice, and any further ordinal
        // throws, so a new payment choice needs its own case here.
        switch (presenter.cartSettings.paymentChoice.ordinal()) {
            case 0: defaultChoiceId = R.id.instant_choice; break;
            case 1: defaultChoiceId = R.id.autopay_choice; break;
            default: throw new NoWhenBranchMatchedException();
        }
        paymentGroup.listener = this;
        paymentGroup.checkedId = defaultChoiceId;

        separator = view.findViewById(R.id.separator_one);
        bankRow = view.findViewById(R.id.payment_method_bank_row);
        bankRow.setOnClickListener(new ProductActionClickListener(this, 0));
        autoPayRow = view.findViewById(R.id.payment_method_autopay_row);
        autoPayRow.setOnClickListener(new ProductSelectClickListener(this, 0));

        checkRow = view.findViewById(R.id.check_the_box);
        checkBox = view.findViewById(R.id.check_box);
        checkBox.setOnClickListener(new ConfirmClickListener(this, 0));
        summaryText = view.findViewById(R.id.check_summary);

        // The link text is only applied when the string resource is non-empty, so an empty string
        // leaves link_description as the layout defines it.
        String builderText = getString(R.string.allow_builder_info);
        if (!TextUtils.isEmpty(builderText)) {
            LinkTextHelper.applyLinks((android.widget.TextView) view.findViewById(R.id.link_description), builderText, new LinkClickListener(this));
        }

        // The parent fragment must implement ParentCallback; any other parent fails at once with a
        // ClassCastException naming both classes.
        if (getParentFragment() instanceof ParentCallback) {
            parentCallback = (ParentCallback) getParentFragment();
        } else {
            throw new ClassCastException(getParentFragment().getClass().getSimpleName() + " must implement " + ParentCallback.class.getSimpleName());
        }
        checkoutButton.setOnClickListener(new CheckoutClickListener(this));
        emptyText.setOnClickListener(new ClearClickListener(this));

        // rowBuilder is created last, and addAmountRow depends on it, so rows can only be added
        // after onViewCreated has finished.
        rowBuilder = new CartRowBuilder(view.getContext(), this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }

    /**
     * Recomputes and pushes the total only once container has been through a layout pass; before
     * that the call does nothing.
     */
    public final void refreshIfLaidOut() {
        if (ViewCompat.isLaidOut(container)) {
            double total = presenter.calculateTotal();
            presenter.updateTotal(total);
        }
    }

    /**
     * Resolves the display name by treating the payment method type as a string resource name in
     * the app package. A type with no such resource gives id 0, and getString then throws
     * Resources.NotFoundException.
     */
    public final void setPaymentMethodName(TextView nameView, PaymentMethod paymentMethod) {
        int nameResId = getResources().getIdentifier(paymentMethod.getPaymentMethodType(), "string", getActivity().getPackageName());
        nameView.setText("" + getString(nameResId));
    }

    /**
     * The null check lets this be called before the views are bound. Unchecking the box as well as
     * hiding it means the row starts unchecked if it is shown again.
     */
    public final void hideCheckRow() {
        if (checkRow != null) {
            checkRow.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    /**
     * Hides the BPAY detail, the legend, the payment rows, the account text and each radio button,
     * then shows the empty warning, whose taps go to the ClearClickListener set in onViewCreated.
     */
    public final void showEmptyState() {
        bpayDetailView.setVisibility(View.GONE);
        legendText.setVisibility(View.GONE);
        topRow.setVisibility(View.GONE);
        bankRow.findViewById(R.id.account_text).setVisibility(View.GONE);
        for (RadioButton radioButton : (ArrayList<RadioButton>) paymentGroup.radioButtons) {
            radioButton.setVisibility(View.GONE);
        }
        paymentGroup.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The presenter's subscriptions are cleared on every stop, so they only live while the
        // fragment is started.
        presenter.subscriptions.clear();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The dialog is dismissed only if it was created and is currently showing, so pausing
        // without it open does nothing.
        if (paymentMethodDialog != null && paymentMethodDialog.isVisible()) {
            paymentMethodDialog.dismiss();
        }
    }

    @Override
    public final void onDialogClosed() {}

    @Override
    public final void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        // Only acts when the chosen method differs by reference from the cart's current one.
        // Picking the same method again records no analytics and leaves the total as it is.
        CartPresenter presenter = this.presenter;
        AppState state = presenter.appState;
        if (state.getCart().paymentMethod != paymentMethod) {
            // When the presenter reports pay-later as unavailable, a pay-later choice is stored as
            // null. The cart is then left with no method, and the analytics parameter falls back
            // to an empty string.
            if (presenter.payLaterUnavailable() && paymentMethod.isPayLaterType()) {
                // Payment method isn't compatible with the Cart.
                paymentMethod = null;
            }
            state.getCart().paymentMethod = paymentMethod;
            AnalyticsParameter[] parameters = {new AnalyticsParameter(AnalyticsParameterKey.PAYMENT_METHOD,
                    paymentMethod != null ? paymentMethod.getAccountName() : "")};
            presenter.analytics.trackEvent("Changed payment method from cart", parameters);
            // Any change of method clears and hides the confirmation checkbox before the total is
            // recomputed for the new method.
            presenter.view.hideCheckRow();
            double total = presenter.calculateTotal();
            presenter.updateTotal(total);
        }
    }

    /**
     * Builds the total row from the formatted amount with a CR suffix and appends it to container.
     * With includeLine, the row gets a one-dp divider background and its bottom margin is set to
     * its bottom padding plus the divider height; for example, 16px of padding and a 3px divider
     * give a 19px margin.
     */
    public final void addAmountRow(double amount, boolean includeLine) {
        ViewGroup container = this.container;
        CartRowBuilder builder = rowBuilder;
        Context context = getContext();

        String label = getString(R.string.total_amount, getString(R.string.alvorio));
        String total = Formatting.amountFormat.format(amount) + "CR";
        View rowView = builder.buildSummaryRow(false, label, total, true, null, -1, 4);
        if (includeLine) {
            int dividerHeight = ResourceUtils.dimenToPixels(context, R.dimen.one_dp);
            DividerDrawable divider = new DividerDrawable(ContextCompat.getColor(context, R.color.alvorio_mild_orange), dividerHeight);
            rowView.setBackground(divider);
            int adjust = rowView.getPaddingBottom() + dividerHeight;
            ViewMarginHelper.Margins endMargins = ViewMarginHelper.getMargins(rowView);
            endMargins.bottom = adjust;
            ViewMarginHelper.setMargins(rowView, endMargins);
        }
        container.addView(rowView);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen here because onViewCreated, which runs later, reads
        // presenter.cartSettings straight away. The application context must be an
        // AlvorioApplication, or the cast throws.
        AlvorioApplication application = (AlvorioApplication) context.getApplicationContext();
        application.component.plusShoppingCart(new FragmentHolder(this)).inject(this);
    }
}
