/*
 * Groups a PropertySelectorOverview with a UtilityIconView and a UtilityTextView so they pass
 * around as one value; all three references are final and set only in the constructor.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.propertyselector.PropertySelectorOverview;
import nz.co.alvorio.android.ui.view.utilityview.UtilityIconView;
import nz.co.alvorio.android.ui.view.utilityview.UtilityTextView;

public final class PropertyViewHolder {
  public final PropertySelectorOverview selector;

  public final UtilityIconView iconView;

  public final UtilityTextView textView;

  public PropertyViewHolder( PropertySelectorOverview selector,  UtilityIconView iconView,  UtilityTextView textView) {
    this.selector = selector;
    this.iconView = iconView;
    this.textView = textView;
  }
}
