package nz.co.alvorio.android.interactor;

import java.util.List;

import functions.Func;
import nz.co.alvorio.android.model.Account;
import nz.co.alvorio.android.model.Property;

/**
 * Maps an account to its active properties, for use in a reactive map step.
 */
public class ActivePropertiesMapper implements Func<Account, List<Property>> {
  public ActivePropertiesMapper() {
  }

  @Override
  public List<Property> call(Account account) {
    return account.getActiveProperties();
  }
}
