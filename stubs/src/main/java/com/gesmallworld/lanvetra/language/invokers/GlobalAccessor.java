/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language.invokers;

import com.gesmallworld.lanvetra.sw.EqualitySet;
import com.gesmallworld.lanvetra.sw.LanvetraPackage;
import com.gesmallworld.lanvetra.sw.SmallworldProduct;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The session's globals, keyed "package:name". A fetch site looks its global up each time it is
 * called, so a global set after linking is seen.
 */
public final class GlobalAccessor {

    public static final Map<String, Object> globals = new ConcurrentHashMap<>(Map.of(
            "sw:package", (Function<Object, Object>) LanvetraPackage::new,
            "sw:equality_set", new EqualitySet(),
            "sw:smallworld_product", new SmallworldProduct()));

    private GlobalAccessor() {
    }

    public static CallSite bootstrapFetcher2(MethodHandles.Lookup lookup, String name, MethodType type, String packageName, String globalName) throws ReflectiveOperationException {
        MethodHandle get = MethodHandles.publicLookup().findVirtual(Map.class, "get", MethodType.methodType(Object.class, Object.class));
        return new ConstantCallSite(MethodHandles.insertArguments(get, 0, globals, packageName + ":" + globalName).asType(type));
    }
}
