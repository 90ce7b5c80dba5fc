/*
 * Shows loaded rates on the rates screen, with the callback cast to YourRatesPresenter. onNext
 * hides progress, stores the data and renders base, special and best rates into three views,
 * adding the best-rates note only when showRates reports true for the best row. The disclaimer is
 * set by the account's experience, then the rates disclaimer is appended. onError hides progress
 * and shows the error.
 */
package nz.co.alvorio.android.interactor;

import android.text.Html;
import android.view.View;

import nz.co.alvorio.android.model.RateTypes;
import nz.co.alvorio.android.model.RatesData;
import nz.co.alvorio.android.presenter.YourRatesPresenter;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.ui.rates.YourRatesFragment;
import nz.co.alvorio.android.ui.widget.overrides.TextView;
import rx.Observer;

public class RatesSubscriber implements Observer<RatesData>
{
	public RatesSubscriber(RatesInteractor.RatesCallback out)
	{
		this.out = out;
	}

	@Override
	public void onNext(RatesData ratesData)
	{
		YourRatesPresenter presenter = (YourRatesPresenter) out;
		YourRatesFragment fragment = presenter.fragment;
		fragment.progressView.setVisibility(View.GONE);
		presenter.ratesData = ratesData;
		RateTypes rateTypes = ratesData.getRateTypes();
		presenter.showRates(rateTypes.getBaseRates(), rateTypes.getMonths(), null, fragment.powerRatesView);
		presenter.showRates(rateTypes.getSpecialRates(), rateTypes.getMonths(), null, fragment.secondaryRatesView);
		// Only the best rates row gets the best product; the other two rows get null.
		if (presenter.showRates(rateTypes.getBestRates(), rateTypes.getMonths(), ratesData.getBestProduct(), fragment.tertiaryRatesView))
		{
			String powerCopy = presenter.account.getPowerCopy();
			fragment.bestRatesNote.setText(fragment.getString(2131886249, powerCopy));
			fragment.bestRatesNote.setVisibility(View.VISIBLE);
		}
		String experience = presenter.account.getExperience();
		// A switch on a String throws NullPointerException if getExperience returns null.
		switch (experience)
		{
			// For "shopper" the disclaimer comes from a resource string with the account type,
			// newlines turned into <br> so they survive HTML rendering, and the power rates view
			// stays visible.
			case "shopper":
			{
				String type = presenter.account.getType();
				TextView disclaimerView = fragment.disclaimerView;
				disclaimerView.setHtmlText(disclaimerView.getResources().getString(2131886966, type).replace("\n", "<br>"));
				break;
			}
			// Every other experience, named here or not, uses the second formatted resource and
			// hides the power rates view.
			case "smoothpay":
			case "vanilla":
			default:
			{
				String type = presenter.account.getType();
				fragment.disclaimerView.setFormattedHtmlText(2131886967, type);
				fragment.powerRatesView.hide();
				break;
			}
		}
		String disclaimer = ratesData.getDisclaimer();
		// append adds after the experience text set above, so that text must be set first;
		// newlines become <br> because Html.fromHtml does not keep raw line breaks.
		fragment.disclaimerView.append(Html.fromHtml(disclaimer.replace("\n", "<br>")));
		fragment.disclaimerView.setVisibility(View.VISIBLE);
		presenter.updateTitle();
	}

	@Override
	public void onError(Throwable throwable)
	{
		YourRatesFragment fragment = ((YourRatesPresenter) out).fragment;
		fragment.progressView.setVisibility(View.GONE);
		fragment.baseActivity().showError(AbstractServiceError.from(throwable));
	}

	@Override
	public void onCompleted()
	{

	}

	public final RatesInteractor.RatesCallback out;
}
