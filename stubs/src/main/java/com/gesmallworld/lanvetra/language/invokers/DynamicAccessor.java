/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language.invokers;

import com.gesmallworld.lanvetra.language.DynamicScope;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

/**
 * Stores a value into the dynamic variable name of package packageName in the current frame.
 */
public final class DynamicAccessor {

    private DynamicAccessor() {
    }

    public static CallSite bootstrapStorer(MethodHandles.Lookup lookup, String name, MethodType type, String packageName) throws ReflectiveOperationException {
        MethodHandle put = MethodHandles.publicLookup().findVirtual(Map.class, "put", MethodType.methodType(Object.class, Object.class, Object.class));
        return new ConstantCallSite(MethodHandles.insertArguments(put, 0, DynamicScope.getFrame(), packageName + ":" + name).asType(type));
    }
}
