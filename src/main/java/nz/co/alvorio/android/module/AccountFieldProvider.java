package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import home.HomeComponent;

public final class AccountFieldProvider implements Factory {
    public final HomeActivityHolder factory;

    public AccountFieldProvider(HomeActivityHolder paramHomeActivityHolder) {
        this.factory = paramHomeActivityHolder;
    }

    @Override
    public final Object get() {
        // Reads the holder's activity when called and builds a new HomeComponent on every get.
        return new HomeComponent(this.factory.homeActivity);
    }
}
