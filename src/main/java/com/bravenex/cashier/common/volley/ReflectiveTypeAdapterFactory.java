/*
 * Wraps Gson's internal reflective factory so that it is asked only about the app's own classes.
 * create checks the requested raw type first and returns null for primitives, arrays, enums,
 * interfaces, java.* classes, JSON trees, collections and maps, which tells Gson to try its other
 * factories. Every other type goes to the wrapped factory, built with the given constructor
 * lookup, naming policy and exclusions.
 */
package com.bravenex.cashier.common.volley;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Map;

/**
 * Maps the app's own beans field by field; platform types (strings, numbers, collections, maps,
 * enums, arrays) are left to Gson's built-in adapters.
 */
public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    public final com.google.gson.internal.bind.ReflectiveTypeAdapterFactory delegate;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingPolicy fieldNamingPolicy, Excluder excluder) {
        // The wrapped factory also gets a JsonAdapter annotation factory, so @JsonAdapter on bean
        // fields is still honoured.
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor,
                fieldNamingPolicy, excluder, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                || raw.getName().startsWith("java.") || JsonElement.class.isAssignableFrom(raw)
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)) {
            return null;
        }
        return delegate.create(gson, type);
    }
}
