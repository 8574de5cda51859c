package com.bravenex.cashier.common.volley;

import f.g.c.b0.g_2;
import f.g.c.b0.o;
import f.g.c.c_2;
import f.g.c.e_2;
import f.g.c.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared JSON parser whose only object adapter is this package's ReflectiveTypeAdapterFactory.
 */
public class GsonUtils {
    public static e_2 gson;

    static {
        o excluder = o.g;
        x longSerializationPolicy = x.DEFAULT;
        c_2 fieldNamingPolicy = c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        Map emptyCreators = Collections.emptyMap();
        g_2 constructorConstructor = new g_2(emptyCreators);
        // 使用本包中的ReflectiveTypeAdapterFactory解析对象
        factories.add(new ReflectiveTypeAdapterFactory(constructorConstructor, c_2.IDENTITY, o.g));
        ArrayList allFactories = new ArrayList<>();
        allFactories.addAll(factories);
        // The list is reversed before the hierarchy factories are added, so later registrations
        // take priority; with one factory the order does not change.
        Collections.reverse(allFactories);
        allFactories.addAll(hierarchyFactories);
        gson = new e_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, false, false,
                longSerializationPolicy, allFactories);
    }

    public static e_2 getGson() {
        return gson;
    }
}
