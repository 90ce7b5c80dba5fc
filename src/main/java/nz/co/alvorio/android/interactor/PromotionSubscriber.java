/*
 * Shows the current promotion on the switch-your-mates screen; both event methods dismiss the
 * loading dialog first. onNext stores the promotion, inflates the promotion view on first use and
 * fills in name, description, image, bonus amounts and, once, the hint. onError with the
 * no-current-promotion code clears the stored promotion and adds a "no promotion" view once; any
 * other error goes to the activity's error display.
 */
package nz.co.alvorio.android.interactor;

import android.view.View;
import android.widget.ImageView;

import hints.HintTracker;
import nz.co.alvorio.android.core.Formatting;
import nz.co.alvorio.android.model.Promotion;
import nz.co.alvorio.android.presenter.SwitchYourMatesPresenter;
import nz.co.alvorio.android.services.exception.AbstractServiceError;
import nz.co.alvorio.android.services.exception.AlvorioErrorCode;
import nz.co.alvorio.android.ui.loading.LoadingDialog;
import nz.co.alvorio.android.ui.switchyourmates.SwitchYourMatesFragment;
import nz.co.alvorio.android.ui.widget.overrides.LinearLayout;
import nz.co.alvorio.android.ui.widget.overrides.RelativeLayout;
import nz.co.alvorio.android.ui.widget.overrides.TextView;
import rx.Observer;

/**
 * Observer for the current promotion. The callback is always cast to SwitchYourMatesPresenter, so
 * any other PromotionCallback fails with ClassCastException on the first event.
 */
public final class PromotionSubscriber implements Observer<Promotion> {
	public PromotionSubscriber(PromotionInteractor.PromotionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable throwable) {
		// The throwable is turned into a service error so its error code can be tested below.
		AbstractServiceError serviceError = AbstractServiceError.from(throwable);
		SwitchYourMatesPresenter presenter = (SwitchYourMatesPresenter) callback;
		SwitchYourMatesFragment fragment = presenter.fragment;
		LoadingDialog.dismiss(fragment.getActivity());
		if (serviceError.hasCode(AlvorioErrorCode.ERROR_NO_CURRENT_PROMOTION)) {
			presenter.promotion = null;
			// Show the "no promotion" view once
			if (fragment.noPromotionView == null) {
				// The inflate call names promotionView as layout parent but passes attachToRoot
				// false, so only the addView below puts the view on screen.
				LinearLayout layout = fragment.noPromotionView = (LinearLayout) fragment.getLayoutInflater().inflate(2131558740, fragment.promotionView, false);
				fragment.container.addView(layout);
			}
		} else {
			// The service error goes through AbstractServiceError.from a second time before
			// display.
			fragment.baseActivity().showError(AbstractServiceError.from(serviceError));
		}
	}

	@Override
	public void onNext(Promotion promotion) {
		SwitchYourMatesPresenter presenter = (SwitchYourMatesPresenter) callback;
		presenter.promotion = promotion;
		SwitchYourMatesFragment fragment = presenter.fragment;
		LoadingDialog.dismiss(fragment.getActivity());
		// Inflate the promotion view on first use
		if (fragment.promotionView == null) {
			// promotionView is assigned inside this expression but is still null while inflate's
			// arguments are evaluated, so inflate gets a null parent; hintView is then looked up
			// in the newly inflated layout.
			fragment.hintView = (fragment.promotionView = (RelativeLayout) fragment.getLayoutInflater().inflate(2131558732, fragment.promotionView, false))
					.findViewById(2131363147);
			// Both click targets report to the fragment itself, so the fragment must be usable as
			// the click listener.
			fragment.promotionView.findViewById(2131363048).setOnClickListener(fragment);
			fragment.promotionView.findViewById(2131363068).setOnClickListener(fragment);
			// Added only on first use; later promotions reuse this view and overwrite its fields.
			fragment.container.addView(fragment.promotionView);
		}
		String name = promotion.getName();
		((TextView) fragment.promotionView.findViewById(2131363120)).setText(name);
		String description = promotion.getDescription();
		// The description and image views are looked up once and then cached on the fragment.
		if (fragment.descriptionView == null) {
			fragment.descriptionView = (TextView) fragment.promotionView.findViewById(2131363046);
		}
		fragment.descriptionView.setHtmlText(description);
		String preferredImageUrl = promotion.getPreferredImageUrl();
		if (fragment.imageView == null) {
			fragment.imageView = (ImageView) fragment.promotionView.findViewById(2131363047);
		}
		// With a null callback, success or failure of the image load is not reported.
		fragment.imageLoader.load(preferredImageUrl).into(fragment.imageView, null);
		float referralBonusAmount = promotion.getReferralBonusAmount();
		// Bonus lines are shown only for amounts above zero; a zero amount leaves the line as it
		// was, so text made visible for an earlier promotion stays on screen.
		if (referralBonusAmount > 0.0F) {
			String amount = Formatting.currencyFormat.format(referralBonusAmount);
			TextView view = (TextView) fragment.promotionView.findViewById(2131362818);
			view.setText(fragment.getString(2131886909, amount));
			view.setVisibility(View.VISIBLE);
		}
		float dollarsAmount = promotion.getDollarsAmount();
		if (dollarsAmount > 0.0F) {
			String amount = Formatting.currencyFormat.format(dollarsAmount);
			TextView view = (TextView) fragment.promotionView.findViewById(2131362817);
			view.setText(fragment.getString(2131886908, amount));
			view.setVisibility(View.VISIBLE);
		}
		HintTracker hintTracker = presenter.hintTracker;
		// The hint is marked shown before it is displayed, and save then runs whether or not it
		// was shown.
		if (hintTracker.shouldShow()) {
			hintTracker.markShown();
			fragment.hintView.setVisibility(View.VISIBLE);
			fragment.hintView.findViewById(2131362043).setOnClickListener(fragment);
		}
		hintTracker.save();
	}

	public final PromotionInteractor.PromotionCallback callback;
}
