/*
 * A view whose title text can be set.
 */
package views;

/** A titled list of products. */
public interface ProductListView {
    void setTitle(String text);
}
