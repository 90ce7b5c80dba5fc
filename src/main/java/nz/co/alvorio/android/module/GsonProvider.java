/*
 * Each get() builds a new Gson with custom adapters registered for Date and Uri; all other types
 * use Gson's default handling.
 */
package nz.co.alvorio.android.module;

import android.net.Uri;

import com.google.gson.GsonBuilder;

import java.util.Date;

import dagger.internal.Factory;
import json.DateAdapter;
import json.UriAdapter;

public final class GsonProvider implements Factory {
    public final AppModule module;

    public GsonProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        GsonBuilder builder = new GsonBuilder();
        // registerTypeAdapter matches the exact class, so subclasses of Date are not covered by
        // this adapter.
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        builder.registerTypeAdapter(Uri.class, new UriAdapter());
        return builder.create();
    }
}
