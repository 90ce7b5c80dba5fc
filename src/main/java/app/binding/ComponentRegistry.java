/*
 * Keeps a shared reference slot and a map from class-triple keys to factory lists. The no-argument
 * constructor creates an empty AtomicReference and an empty ArrayMap. register then adds entries
 * to that map while holding a lock on it.
 */
package app.binding;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ComponentRegistry {

    public final Object reference;

    public final Object factories;

    public ComponentRegistry(Object reference, Object factories) {
        this.reference = reference;
        this.factories = factories;
    }

    public ComponentRegistry() {
        this.reference = new AtomicReference();
        this.factories = new ArrayMap();
    }

    public void register(Class resourceClass, Class transformedClass, Class returnClass, List factories) {
        // register needs factories to be an ArrayMap. Locking the map guards it against concurrent
        // registrations, since ArrayMap does no locking of its own. Registering an equal key a
        // second time replaces the earlier list.
        synchronized ((ArrayMap) this.factories) {
            ((ArrayMap) this.factories).put(
                    new MultiClassKey(
                            resourceClass,
                            transformedClass,
                            returnClass),
                    factories);
        }
    }
}
