/*
 * Builds one shared Gson at class load. It keeps Gson's default naming, long policy, null and HTML
 * settings, and registers the package's ReflectiveTypeAdapterFactory. Callers such as
 * parseVolleyErrorToResponseBase take this instance through getGson.
 */
package com.bravenex.cashier.common.volley;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GsonUtils {
    /**
     * Assigned once in the static initializer; Gson instances are thread-safe, so it can be
     * shared.
     */
    public static Gson gson;

    static {
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        Map emptyCreators = Collections.emptyMap();
        ConstructorConstructor constructorConstructor = new ConstructorConstructor(emptyCreators);
        // 使用本包中的ReflectiveTypeAdapterFactory解析对象
        factories.add(new ReflectiveTypeAdapterFactory(constructorConstructor, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT));
        ArrayList allFactories = new ArrayList<>();
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        allFactories.addAll(hierarchyFactories);
        // GsonBuilder's defaults are the settings this parser uses (nulls skipped, HTML-safe).
        GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy)
                .setLongSerializationPolicy(longSerializationPolicy);
        for (Object factory : allFactories) {
            builder.registerTypeAdapterFactory((TypeAdapterFactory) factory);
        }
        // Registration order sets priority: factories registered later take precedence in the
        // built Gson.
        gson = builder.create();
    }

    public static Gson getGson() {
        return gson;
    }
}
