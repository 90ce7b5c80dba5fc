/*
 * Signs a user in through LoginService. login gathers the push channel id and a device name, then
 * picks the plain or the MFA credential request depending on the MFA code. It maps the response,
 * runs it on the provider's schedulers and applies a RegistrationAction to each result. It reports
 * success or failure to a LoginCallback through LoginSuccessAction and LoginErrorHandler.
 */
package nz.co.alvorio.android.interactor;

import android.os.Build;

import com.urbanairship.UAirship;


import mappers.ResponseMapper;
import nz.co.alvorio.android.core.AppState;
import nz.co.alvorio.android.services.LoginService;
import nz.co.alvorio.android.services.dto.TokensDto;
import schedulers.SchedulerProvider;

public final class LoginInteractor {

    public final LoginService loginService;
    public final AppState appState;
    public final SchedulerProvider schedulers;

    /**
     * The client id and secret are sent with each credential request.
     */
    public final String clientId;
    public final String clientSecret;

    /**
     * Holds the latest login request; each call to login overwrites it with the new subscription.
     */
    public rx.Subscription subscription;

    public LoginInteractor(final LoginService loginService,
                           final AppState appState,
                           final SchedulerProvider schedulers,
                           final String clientId,
                           final String clientSecret) {
        super();


        this.loginService = loginService;
        this.appState = appState;

        this.schedulers = schedulers;

        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public void login(final String username,
                      final String password,
                      final String mfaCode,
                      final LoginCallback listener) {

        final String airshipChannel = UAirship.shared().getChannel().getId();

        // Device name, prefixed with the manufacturer unless the model already starts with it
        final StringBuilder builder = new StringBuilder();
        final String model = Build.MODEL;
        final String manufacturer = Build.MANUFACTURER;
        // Uses the same naming rule as DeviceMetricsInteractor. For example, model "X1" with
        // manufacturer "Maker" becomes "Maker X1", while model "Maker X1" stays unchanged.
        builder.append(model.startsWith(manufacturer) ? "" : manufacturer + " ");
        builder.append(model);
        final String deviceName = builder.toString();

        // A null or empty MFA code selects the plain request; any other value, even whitespace,
        // selects the MFA variant. The channel id fills two argument slots, and the platform is
        // always "Android".
        final rx.Observable returnedCredential = (mfaCode == null || mfaCode.isEmpty())
                ? loginService.postCredential(this.clientId, this.clientSecret, username, password, airshipChannel, airshipChannel, "Android", deviceName)
                : loginService.postCredentialWithMfa(this.clientId, this.clientSecret, username, password, mfaCode, airshipChannel, airshipChannel, "Android", deviceName);

        // doOnNext runs RegistrationAction, with this interactor and the username, before
        // LoginSuccessAction sees the same value. Whatever it records is therefore in place before
        // success is reported.
        subscription = returnedCredential
                .map(new ResponseMapper(1))
                .subscribeOn(schedulers.getSubscribeScheduler())
                .observeOn(schedulers.getObserveScheduler())
                .doOnNext(new RegistrationAction(this, username))
                .subscribe(new LoginSuccessAction(listener), new LoginErrorHandler(username, password, mfaCode, listener));
    }

    public interface LoginCallback {
        void onSuccess(final TokensDto.RegistrationResult result);

        void onFailure(final Throwable throwable, final String username, final String password, final String mfaCode);
    }
}
