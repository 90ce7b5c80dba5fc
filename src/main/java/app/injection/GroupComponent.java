/*
 * A single-method interface, returned by ActivityComponent.createPropertyRepository, that injects
 * a GroupHolder.
 */
package app.injection;

import app.group.GroupHolder;

public interface GroupComponent {

    void injectGroup( GroupHolder group );

}
