/*
 * Inflates a titled container and fills it with one row per used product, each showing the name
 * and the price in currency format. bindProducts clears earlier rows first, so calling it again
 * replaces the list rather than appending. highlightedView ends up holding the last row's
 * highlight view, which is then hidden.
 */
package nz.co.alvorio.android.ui.dashboard.ministatements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import nz.co.alvorio.android.R;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.model.ministatement.UsedProductP4;
import nz.co.alvorio.android.ui.widget.overrides.FrameLayout;
import nz.co.alvorio.android.ui.widget.overrides.TextView;

import views.ProductListView;

public class MiniStatementProductContainer extends FrameLayout implements ProductListView {

    public final ViewGroup productsContainer;
    public final TextView titleView;
    public View highlightedView = null;

    public MiniStatementProductContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout, so the findViewById calls below find
        // its children.
        LayoutInflater.from(context).inflate(R.layout.view_mini_statement_product_container, this);
        titleView = findViewById(R.id.product_title);
        productsContainer = findViewById(R.id.product_container);
    }

    @Override
    public void setTitle(String text) {
        titleView.setText(text);
    }

    public final void bindProducts(String title
            , List<UsedProductP4> products) {
        setTitle(title);
        // Clearing first keeps repeated binds from stacking rows.
        productsContainer.removeAllViews();
        // Add products to list
        for (UsedProductP4 product : products) {
            String productName = product.getName();
            float cost = product.getPrice();

            // Inflated against this view for layout params without attaching; the row is added to
            // productsContainer below.
            View productView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_mini_statement_product, MiniStatementProductContainer.this, false);
            TextView productNameTextView = productView.findViewById(R.id.product_name);
            productNameTextView.setText(productName);
            TextView costTextView = productView.findViewById(R.id.product_cost);
            costTextView.setText(Formatting.currencyFormat.format(cost));
            // Overwritten on each pass, so after the loop it holds the last row's highlight view.
            highlightedView = productView.findViewById(R.id.product_highlight_view);
            productsContainer.addView(productView);
        }
        // Only the last row's highlight is hidden; with an empty list the field still holds a view
        // from an earlier bind, or null if there was none.
        if (highlightedView != null) {
            highlightedView.setVisibility(View.GONE);
        }
    }
}
