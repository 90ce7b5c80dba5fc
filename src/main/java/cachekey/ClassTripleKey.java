package cachekey;

import com.bumptech.glide.util.MultiClassKey;

/**
 * A map key made of three classes.
 */
public final class ClassTripleKey extends MultiClassKey {
    public ClassTripleKey(Class first, Class second, Class third) {
        super(first, second, third);
    }
}
