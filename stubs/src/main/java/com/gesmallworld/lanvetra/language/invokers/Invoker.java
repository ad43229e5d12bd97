/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language.invokers;

import com.gesmallworld.lanvetra.language.ResultTuple;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Sends the message name to the first argument with the rest as its arguments. The message runs
 * the receiver's public method of that name without its punctuation: "includes?()" runs includes.
 */
public final class Invoker {

    private Invoker() {
    }

    public static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws ReflectiveOperationException {
        return site("send", name, type);
    }

    /**
     * As bootstrap, with the result wrapped in a ResultTuple. Where the first parameter is a
     * MethodHandle, the site is the loop of the message name over the third argument.
     */
    public static CallSite tupleBootstrap(MethodHandles.Lookup lookup, String name, MethodType type) throws ReflectiveOperationException {
        if (type.parameterType(0) == MethodHandle.class) {
            return new ConstantCallSite(MethodHandles.insertArguments(MethodHandles.lookup().findStatic(Invoker.class, "loop", MethodType.methodType(Object.class, String.class, MethodHandle.class, Object[].class, Object.class)), 0, name));
        }
        return site("sendTuple", name, type);
    }

    private static CallSite site(String sender, String name, MethodType type) throws ReflectiveOperationException {
        MethodHandle send = MethodHandles.lookup().findStatic(Invoker.class, sender, MethodType.methodType(Object.class, String.class, Object[].class));
        return new ConstantCallSite(MethodHandles.insertArguments(send, 0, name).asCollector(Object[].class, type.parameterCount()).asType(type));
    }

    private static Object send(String name, Object[] arguments) throws Throwable {
        String methodName = name.replaceAll("\\W", "");
        for (Method method : arguments[0].getClass().getMethods()) {
            if (method.getName().equals(methodName)) {
                return MethodHandles.publicLookup().unreflect(method).invokeWithArguments(arguments);
            }
        }
        throw new UnsupportedOperationException(arguments[0] + " does not understand " + name);
    }

    private static Object sendTuple(String name, Object[] arguments) throws Throwable {
        return new ResultTuple(send(name, arguments));
    }

    /**
     * Runs body with the environment and each element that the message name returns, over a copy,
     * so that the body may remove from the collection.
     */
    private static Object loop(String name, MethodHandle body, Object[] environment, Object collection) throws Throwable {
        for (Object element : new ArrayList<>((Collection<?>) send(name, new Object[]{collection}))) {
            body.invoke(environment, element);
        }
        return new ResultTuple();
    }
}
