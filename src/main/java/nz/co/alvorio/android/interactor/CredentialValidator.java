/*
 * Runs a CredentialRequest built from the two PINs as a callable on the computation scheduler, and
 * delivers its Boolean result on the main thread to a BooleanCallback through
 * BooleanCallbackSubscriber. Only the latest subscription is kept in the subscription field.
 */
package nz.co.alvorio.android.interactor;


import rx.Observer;
import rx.Single;
import rx.Subscription;
import rx.internal.operators.SingleFromCallable;
import schedulers.SchedulerProvider;

public final class CredentialValidator {
  public CredentialValidator(SchedulerProvider schedulers) {
    this.schedulers = schedulers;
  }

  /**
   * Note the argument order: the stored PIN is passed before the entered one.
   */
  public void validate(String enteredPin, String storedPin, BooleanCallback out) {
    CredentialRequest credentialRequest = new CredentialRequest(storedPin, enteredPin);
    SingleFromCallable<Boolean> operator = new SingleFromCallable(credentialRequest);
    Single<Boolean> single = Single.create(operator)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread());
    Observer observer = new BooleanCallbackSubscriber(out);
    // A new call overwrites this field without unsubscribing an earlier validation.
    subscription = single.subscribe(observer);
  }

  public interface BooleanCallback {
    void onResult(Boolean result);
  }

  public Subscription subscription;
  public final SchedulerProvider schedulers;
}
