/*
 * Activity module for the home screen that also keeps its own typed HomeActivity reference, which
 * TrackerProvider and SwitchingOverProvider read.
 */
package nz.co.alvorio.android.module;

import base.ActivityModule;

import nz.co.alvorio.android.ui.home.HomeActivity;

public final class HomeActivityHolder extends ActivityModule {
    public final HomeActivity homeActivity;

    public HomeActivityHolder(HomeActivity homeActivity, HomeActivity activity)
    {
        super(activity);
        this.homeActivity = homeActivity;
    }
}
