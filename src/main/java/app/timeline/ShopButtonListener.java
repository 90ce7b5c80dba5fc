/*
 * Opens ShopActivity when a view is clicked, building the intent from the clicked view's context
 * and starting it through the stored TimelineFragment.
 */
package app.timeline;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import nz.co.alvorio.android.ui.shop.ShopActivity;
import nz.co.alvorio.android.ui.timeline.TimelineFragment;

public final class ShopButtonListener implements View.OnClickListener {

	public final TimelineFragment timelineFragment;

	public ShopButtonListener(TimelineFragment frag) {
		this.timelineFragment = frag;
	}

	@Override
	public final void onClick(View v) {
		Context ctx = v.getContext();
		timelineFragment.startActivity(new Intent(ctx, ShopActivity.class));
	}
}
