/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language.invokers;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Constants: a string site answers its text; symbols are case-sensitive strings.
 */
public final class ConstantBuilder {

    private ConstantBuilder() {
    }

    public static CallSite stringBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String text) {
        return new ConstantCallSite(MethodHandles.constant(Object.class, text).asType(type));
    }

    public static CallSite symbolBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String text) {
        return stringBootstrap(lookup, name, type, text.intern());
    }
}
