/*
 * Renders loaded product rates into the rates screen. The ProductRatesCallback it holds is cast to
 * ProductRatesPresenter to reach its fragment and app state. On error it hides the progress view
 * and shows the error view. On success it stores the rates on the presenter, shows the content and
 * rebuilds one card per product in the rates container. It then shows the multiple-rates note when
 * needed and tracks an event with the selected account's type.
 */
package nz.co.alvorio.android.interactor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.ChargeableRate;
import nz.co.alvorio.android.model.ConsumerProductRates;
import nz.co.alvorio.android.model.Rate;
import nz.co.alvorio.android.product.rates.ProductRatesFragment;
import nz.co.alvorio.android.ui.widget.overrides.TextView;
import rates.ProductRatesCardView;
import app.rates.ProductRatesPresenter;

public final class ProductRatesSubscriber implements rx.Observer<ConsumerProductRates[]> {

    public final ProductRatesInteractor.ProductRatesCallback view;

    public ProductRatesSubscriber(final ProductRatesInteractor.ProductRatesCallback view) {

        super();

        this.view = view;
    }

    @Override
    public void onError(final Throwable throwable) {
        final ProductRatesFragment fragment = ((ProductRatesPresenter) view).fragment;
        // The spinner is hidden and the error shown.
        fragment.progressView.setVisibility(View.GONE);
        fragment.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(final ConsumerProductRates[] consumerProductRates) {

        final ProductRatesPresenter presenter = (ProductRatesPresenter) view;
        // The rates are stored on the presenter before any view work, so the presenter holds them
        // even if building the cards throws.
        presenter.productRates = consumerProductRates;

        // The selected account supplies the rate acronym for every card and the type used for
        // tracking.
        final Account account = presenter.appState.getSelectedAccount();

        final ProductRatesFragment fragment = presenter.fragment;
        fragment.progressView.setVisibility(View.GONE);
        final String powerCopyAcronym = account.getPowerCopyAcronym();
        fragment.contentView.setVisibility(View.VISIBLE);
        // Clearing first stops a second delivery from stacking new cards on top of the previous
        // ones.
        fragment.ratesContainer.removeAllViews();

        // One card per product
        for (final ConsumerProductRates rates : consumerProductRates) {
            final Context activity = fragment.getActivity();
            final ProductRatesCardView card = new ProductRatesCardView(activity);
            // The spacing is read in whole pixels and used for both the padding and the bottom
            // margin below.
            final int spacing = card.getResources().getDimensionPixelSize(2131165456);
            // MATCH_PARENT for both sides. Only the bottom margin is set, so cards are
            // separated but not inset. For example, spacing 16 gives 16px of padding on every side
            // and a 16px gap below each card.
            final ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, spacing);
            card.setPadding(spacing, spacing, spacing, spacing);
            card.setLayoutParams(params);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundResource(2131230954);
            // The layout is inflated into the card first because the findViewById calls below find
            // children only after inflation. Injection also happens before setConsumerProductRates
            // uses the card.
            LayoutInflater.from(activity).inflate(2131558759, card, true);
            ((AlvorioApplication) activity.getApplicationContext()).component.inject(card);
            card.titleView = (TextView) card.findViewById(2131362867);
            card.ratesLayout = (LinearLayout) card.findViewById(2131362848);
            card.footerView = (TextView) card.findViewById(2131362885);
            card.setConsumerProductRates(rates);
            card.setRatesAcronym(powerCopyAcronym);
            fragment.ratesContainer.addView(card);
        }

        // Show the note when any rate has more than one inclusive value
        for (final ConsumerProductRates rates : consumerProductRates) {
            final ChargeableRate[] chargeableRates = rates.getProductRates().getChargeableRates();
            for (final ChargeableRate chargeableRate : chargeableRates) {
                final Rate[] rateList = chargeableRate.getRates();
                for (final Rate rate : rateList) {
                    // One rate with two or more inclusive values is enough. For example, inclusive
                    // lengths 1, 1 and 2 show the note, while all 1s leave it as it was. The loops
                    // do not stop early, but setting the same visibility again has no further
                    // effect.
                    if (rate.getInclusive().length > 1) {
                        fragment.multipleRatesNote.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Tracking runs after the cards are built, so it happens only when rendering did not
        // throw.
        final String type = account.getType();
        fragment.tracker.track(2131886867, type);
    }

    @Override
    public void onCompleted() {
    }
}
