/*
 * Maps an account to the list returned by its getActiveProperties, as a Func1 for an Rx map step.
 */
package nz.co.alvorio.android.interactor;

import java.util.List;

import rx.functions.Func1;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Property;

public class ActivePropertiesMapper implements Func1<Account, List<Property>> {
  public ActivePropertiesMapper() {
  }

  @Override
  public List<Property> call(Account account) {
    return account.getActiveProperties();
  }
}
