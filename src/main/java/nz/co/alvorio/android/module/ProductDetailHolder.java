/*
 * Immutable pairing of a ProductDetailP4Fragment with a Product, both set once in the constructor
 * and exposed as final public fields.
 */
package nz.co.alvorio.android.module;

import nz.co.alvorio.android.model.Product;
import nz.co.alvorio.android.ui.shop.ProductDetailP4Fragment;

public final class ProductDetailHolder {
  public ProductDetailHolder( ProductDetailP4Fragment fragment,  Product product) {
    this.fragment = fragment;
    this.product = product;
  }

  public final ProductDetailP4Fragment fragment;

  public final Product product;
}
