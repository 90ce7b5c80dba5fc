/*
 * Returned by AppComponent.createBillingService; create turns a BalanceFragmentViewHolder into a
 * ServiceComponent.
 */
package app.injection;

import nz.co.alvorio.android.module.BalanceFragmentViewHolder;

public interface ServiceFactory {
    ServiceComponent create(BalanceFragmentViewHolder fragment);
}
