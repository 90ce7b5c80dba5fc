/*
 * Creates a PostLegacyCredentialsHelper from four string resources, using the first one as the
 * endpoint of a Retrofit RestAdapter.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.core.AlvorioApplication;
import nz.co.alvorio.android.util.PostLegacyCredentialsHelper;

import retrofit.RestAdapter;

public final class PostLegacyCredentialsFactory {

    public static PostLegacyCredentialsHelper providePostLegacyCredentialsHelper(EnterCredentialsFragmentModule module, AlvorioApplication application, schedulers.SchedulerProvider schedulerProvider) {
        String legacyEndpoint = application.getString(2131886974);
        String legacyCustomerId = application.getString(2131886975);
        String legacyUserName = application.getString(2131886973);
        String legacyPassword = application.getString(2131886972);
        // If any of the four strings is empty, no helper is built and null is returned, so callers
        // must handle a missing helper.
        if (legacyEndpoint.isEmpty() || legacyCustomerId.isEmpty() || legacyUserName.isEmpty() || legacyPassword.isEmpty()) {
            return null;
        }
        // A new REST service proxy is created on every call. The other three strings and the
        // scheduler go straight to the helper.
        return new PostLegacyCredentialsHelper(new RestAdapter.Builder().setEndpoint(legacyEndpoint).build().create(PostLegacyCredentialsHelper.LegacyService.class), schedulerProvider, legacyCustomerId, legacyUserName, legacyPassword);
    }
}
