package nz.co.alvorio.android.module;

import android.net.Uri;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import di.Factory;
import gsonbind.BuiltInAdapters;
import gsonbind.ClassTypeAdapterFactory;
import gsonbind.DefaultDateTypeAdapter;
import gsonsql.SqlTypesSupport;
import json.DateAdapter;
import json.UriAdapter;

public final class GsonProvider implements Factory {
    public final AppModule module;

    public GsonProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // A fresh builder on each call, so every get returns a new Gson with only the Date and Uri
        // adapters registered here.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        builder.registerTypeAdapter(Uri.class, new UriAdapter());
        ArrayList factories = builder.factories;
        int factoryCount = factories.size();
        ArrayList hierarchyFactories = builder.hierarchyFactories;
        // Room for every user factory plus up to three date factories: Date, SQL Timestamp and SQL
        // Date.
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Reversed so the factory registered last is asked first, which lets later registrations
        // override earlier ones. Hierarchy factories follow, also last first.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        boolean sqlTypesSupported = SqlTypesSupport.SUPPORTS_SQL_TYPES;
        DefaultDateTypeAdapter.DateType dateType = DefaultDateTypeAdapter.DateType.DATE;
        int dateStyle = builder.dateStyle;
        // 2 is DateFormat.DEFAULT; date adapters are only added for explicit styles
        if (dateStyle != 2) {
            int timeStyle = builder.timeStyle;
            // A date factory is added only when the date style and the time style are both
            // non-default.
            if (timeStyle != 2) {
                DefaultDateTypeAdapter dateAdapter = new DefaultDateTypeAdapter<>(dateType, dateStyle, timeStyle);
                // read only to make sure the built-in adapters are initialised
                ClassTypeAdapterFactory builtInFactory = BuiltInAdapters.classFactory;
                ClassTypeAdapterFactory dateFactory = new ClassTypeAdapterFactory(Date.class, dateAdapter);
                ClassTypeAdapterFactory timestampFactory;
                ClassTypeAdapterFactory sqlDateFactory;
                if (sqlTypesSupported) {
                    DefaultDateTypeAdapter.DateType timestampType = SqlTypesSupport.TIMESTAMP_DATE_TYPE;
                    DefaultDateTypeAdapter timestampAdapter = new DefaultDateTypeAdapter<>(timestampType, dateStyle, timeStyle);
                    Class timestampClass = timestampType.dateClass;
                    timestampFactory = new ClassTypeAdapterFactory(timestampClass, timestampAdapter);
                    DefaultDateTypeAdapter.DateType sqlDateType = SqlTypesSupport.DATE_DATE_TYPE;
                    DefaultDateTypeAdapter sqlDateAdapter = new DefaultDateTypeAdapter<>(sqlDateType, dateStyle, timeStyle);
                    Class sqlDateClass = sqlDateType.dateClass;
                    sqlDateFactory = new ClassTypeAdapterFactory(sqlDateClass, sqlDateAdapter);
                } else {
                    timestampFactory = null;
                    sqlDateFactory = null;
                }
                allFactories.add(dateFactory);
                // Without java.sql support the two factories stay null, so this second check keeps
                // nulls out of the list.
                if (sqlTypesSupported) {
                    allFactories.add(timestampFactory);
                    allFactories.add(sqlDateFactory);
                }
            }
        }
        FieldNamingPolicy fieldNamingPolicy = builder.fieldNamingPolicy;
        HashMap instanceCreators = builder.instanceCreators;
        // The copies keep the built Gson from sharing the builder's mutable maps and lists.
        HashMap instanceCreatorsCopy = new HashMap<>(instanceCreators);
        LongSerializationPolicy longSerializationPolicy = builder.longSerializationPolicy;
        ArrayList factoriesCopy = new ArrayList<>(factories);
        ArrayList hierarchyFactoriesCopy = new ArrayList<>(hierarchyFactories);
        ToNumberPolicy objectToNumberStrategy = builder.objectToNumberStrategy;
        ToNumberPolicy numberToNumberStrategy = builder.numberToNumberStrategy;
        LinkedList reflectionFilters = builder.reflectionFilters;
        ArrayList reflectionFiltersCopy = new ArrayList<>(reflectionFilters);
        Excluder excluder = builder.excluder;
        boolean firstFlag = builder.i;
        boolean secondFlag = builder.j;
        return new Gson(excluder, fieldNamingPolicy, instanceCreatorsCopy, firstFlag, secondFlag, longSerializationPolicy,
                factoriesCopy, hierarchyFactoriesCopy, allFactories, objectToNumberStrategy, numberToNumberStrategy,
                reflectionFiltersCopy);
    }
}
