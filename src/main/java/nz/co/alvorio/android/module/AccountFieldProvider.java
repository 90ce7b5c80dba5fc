/*
 * Dagger factory that builds a new HomeComponent on each get call, from the activity held by the
 * given HomeActivityHolder.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import home.HomeComponent;

public final class AccountFieldProvider implements Factory {
    public final HomeActivityHolder holder;

    public AccountFieldProvider(HomeActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return new HomeComponent(this.holder.homeActivity);
    }
}
