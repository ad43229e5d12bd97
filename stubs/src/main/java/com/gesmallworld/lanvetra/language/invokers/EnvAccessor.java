/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language.invokers;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Slots of an environment array: reset and store take (value, environment, index), fetch takes
 * (environment, index).
 */
public final class EnvAccessor {

    private EnvAccessor() {
    }

    public static CallSite bootstrapReseter(MethodHandles.Lookup lookup, String name, MethodType type) {
        return bootstrapStorer(lookup, name, type);
    }

    public static CallSite bootstrapStorer(MethodHandles.Lookup lookup, String name, MethodType type) {
        return new ConstantCallSite(MethodHandles.permuteArguments(MethodHandles.arrayElementSetter(Object[].class), type, 1, 2, 0));
    }

    public static CallSite bootstrapFetcher(MethodHandles.Lookup lookup, String name, MethodType type) {
        return new ConstantCallSite(MethodHandles.arrayElementGetter(Object[].class).asType(type));
    }
}
