/*
 * For classId 0, returns a NullTouService. For any other value, wraps the TouService from the
 * module provider in a new TouRepository.
 */
package nz.co.alvorio.android.module;

import dagger.internal.Factory;
import nz.co.alvorio.android.services.TouService;

public final class TouRepositoryFactory implements Factory {
    // Selects which binding this factory provides.
    public final int classId;
    public final Object module;

    public TouRepositoryFactory(Object module, int classId) {
        this.classId = classId;
        this.module = module;
    }

    @Override
    public Object get() {
        if (this.classId == 0) {
            return new NullTouService();
        }
        else {
            // Here module must be a Provider yielding a TouService, whereas branch 0 never touches
            // module.
            TouService service = (TouService) ((javax.inject.Provider) this.module).get();
            return new tou.TouRepository(service);
        }
    }

}
