/*
 * Contract for objects that reload their content when refresh is called.
 */
package nz.co.alvorio.android.ui.dashboard;

public interface Refreshable {

    void refresh();
}
