/*
 * Immutable pairing of a ProductDollarsDialogFragment and a ShopProduct; the constructor sets both
 * once, and callers read them through final public fields.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.ui.dialog.ProductDollarsDialogFragment;
import nz.co.alvorio.android.ui.shop.ShopProduct;

public final class ProductDollarsDialogHolder {
  public final ProductDollarsDialogFragment dialog;

  public final ShopProduct product;

  public ProductDollarsDialogHolder( ProductDollarsDialogFragment dialog,  ShopProduct product) {
    this.dialog = dialog;
    this.product = product;
  }
}
