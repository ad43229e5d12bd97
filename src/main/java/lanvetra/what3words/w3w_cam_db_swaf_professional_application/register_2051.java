/*
 * Runs one top-level script that registers an application with the object held in the global
 * smallworld_product, sending every dynamic operation through a lazily linked CallSite or
 * MethodHandle. execute drives the work: it sets two dynamic variables, builds a two-slot
 * environment, iterates over the product's application definitions with a loop body from
 * register_2052, sends changed(), then sends register_application with keyword/value pairs. Each
 * helper owns one index of the shared Linkage.cells array; on first use it runs a bootstrap
 * through Linkage.site or findStatic and caches the outcome with Linkage.keep, and later calls
 * reuse the cached entry. A LinkageError raised while linking is cached and rethrown on every
 * later use, while anything thrown by a linked target escapes unchanged through Linkage.pass.
 */
package lanvetra.what3words.w3w_cam_db_swaf_professional_application;

import com.gesmallworld.lanvetra.commons.runtime.annotations.CodeType;
import com.gesmallworld.lanvetra.commons.runtime.annotations.Debugger;
import com.gesmallworld.lanvetra.commons.runtime.annotations.EnvVar;
import com.gesmallworld.lanvetra.commons.runtime.annotations.EnvVars;
import com.gesmallworld.lanvetra.language.DynamicScope;
import com.gesmallworld.lanvetra.language.ResultTuple;
import com.gesmallworld.lanvetra.language.invokers.ConstantBuilder;
import com.gesmallworld.lanvetra.language.invokers.DynamicAccessor;
import com.gesmallworld.lanvetra.language.invokers.EnvAccessor;
import com.gesmallworld.lanvetra.language.invokers.GlobalAccessor;
import com.gesmallworld.lanvetra.language.invokers.Invoker;
import com.gesmallworld.lanvetra.language.invokers.ProcInvoker;
import com.gesmallworld.lanvetra.language.utils.ExecutableLanvetra;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Top-level body of a Lanvetra source file. Every dynamic operation goes through a lazily linked call
 * site cached in Linkage.cells.
 */
@Debugger(value = "LanvetraDebug")
@CodeType(value = "Primary")
public class register_2051 implements ExecutableLanvetra {

    /**
     * Holds no state; all caching lives in the static Linkage.cells, so every instance shares the
     * same linked sites and a site linked by one instance is reused by the next.
     */
    @Debugger(value = "LanvetraDebug")
    @CodeType(value = "EmptyConstructor")
    public register_2051() {
    }

    /**
     * The EnvVars annotation maps names onto the indexes of call_env: index 0 is __dynamic_frame__
     * and index 1 is remove_applications, and the storeEnv calls below write exactly those
     * indexes.
     */
    @Debugger(value = "LanvetraDebug")
    @CodeType(value = "TopLevel")
    @EnvVars({@EnvVar(name = "remove_applications", type = Object.class, start = 51, end = 124, index = 1), @EnvVar(name = "__dynamic_frame__", type = Object.class, start = 43, end = 124, index = 0)})
    public Object execute() {
        // Each step overwrites result, so execute returns only the value produced by
        // register_application.
        Object result;
        // The dynamic variable !source_file! is set before any other step, from the string
        // constant built at cell 2.
        setSourceFile(sourcePath());
        // Two slots, matching the two EnvVar indexes; the same array is later handed to the loop
        // body, which therefore sees whatever these steps stored.
        Object[] call_env = new Object[2];
        // Java evaluates packageGlobal() and then swString() before callProc, so the global
        // procedure package is called with the string "sw" and its result is stored in
        // !current_package!.
        setCurrentPackage(callProc(packageGlobal(), swString()));
        // Slots 0 and 1 are reset through two separate cells, 10 and 12, because each call site
        // links once and keeps its own cell even when the bootstrap and type are identical.
        resetEnv(null, call_env, 0);
        resetEnvAgain(null, call_env, 1);
        // Slot 1 receives a new equality_set built by new_with() with the symbol
        // cam_db_swaf_professional as its only argument.
        storeEnv(newWith(equalitySetGlobal(), camDbSwafProfessionalSymbol()), call_env, 1);
        // Slot 0 receives the current DynamicScope frame; it is stored after slot 1 but before the
        // loop, so the loop body sees both values.
        storeEnvAgain(DynamicScope.getFrame(), call_env, 0);
        // The elements() site receives the loop body handle, call_env and the collection returned
        // by application_definitions; since register_2052.__loopbody_ has type (Object[],
        // Object)Object, it can be called with call_env and one element at a time.
        result = (ResultTuple) elements(loopBodyHandle(), call_env, applicationDefinitions(smallworldProduct()));
        // Sends changed() to the product with the symbol application_definitions, after the loop
        // has run over the definitions.
        result = (ResultTuple) changed(smallworldProduct2(), applicationDefinitionsSymbol());
        result = (ResultTuple) registerApplication(smallworldProduct3(), w3wCamDbSwafProfessionalSymbol(), applicationSymbol(), resourceModuleNameSymbol(), w3wCamDbSwafProfessionalApplicationSymbol(), htmlHelpFileNameSymbol(), defaultHtmString(), htmlHelpResourceModuleNameSymbol(), swafProfessionalApplicationSymbol(), aceNameSymbol(), electricitySymbol(), defaultApplicationCoordinateSystemNameSymbol(), ukBritishNationalGridSymbol(), applicationCoordinateSystemUnitSymbol(), mmSymbol(), copyrightStartDateSymbol(), 1998, copyrightEndDateSymbol(), copyrightEndDate(smallworldProduct4()));
        return result;
    }

    /**
     * Evaluating a class literal makes the JVM load register_2052 without initializing it; that
     * class holds the loop body that loopBodyHandle looks up.
     */
    public void preload() {
        Class preloaded = register_2052.class;
    }

    /**
     * Stores value into the dynamic variable !source_file! of package "sw" through cell 0.
     */
    private static void setSourceFile(Object value) {
        // On the first call cell 0 is empty, so a site is bootstrapped as
        // DynamicAccessor.bootstrapStorer(lookup, "!source_file!", (Object)void, "sw") and cached;
        // a LinkageError is cached instead of a site, so later calls rethrow it rather than
        // relink.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(0, Linkage.site(dynamicStorerHandle(), MethodHandles.lookup(), "!source_file!", voidObjectType(), "sw"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(0, null, error);
            }
        }
        // invokeExact needs the call's static type to be exactly (Object)void, which matches
        // voidObjectType and was checked by Linkage.site; anything the target throws, checked or
        // not, escapes unchanged through Linkage.pass.
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 1 the handle to DynamicAccessor.bootstrapStorer; the site helpers at cells 0
     * and 4 both fetch it, and it is looked up only once.
     */
    private static MethodHandle dynamicStorerHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                // findStatic reports failure as a ReflectiveOperationException, which
                // Linkage.failure turns into a LinkageError so it can be cached and rethrown just
                // like a link error.
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(DynamicAccessor.class, "bootstrapStorer", bootstrapType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(1, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        // get() throws the cached error if the lookup failed, so every caller of this handle sees
        // the same LinkageError.
        return (MethodHandle) linkage.get();
    }

    /**
     * Bootstrap shape (Lookup, name, MethodType, String); the trailing String carries the extra
     * argument each site passes, such as a variable name or constant text.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class);
    }

    /**
     * Call type of the two dynamic storer sites: one Object in, nothing returned.
     */
    private static MethodType voidObjectType() {
        return MethodType.methodType(void.class, Object.class);
    }

    /**
     * Cell 2 holds a constant site built by ConstantBuilder.stringBootstrap with the source path
     * as its extra argument; the target takes no arguments and returns the string object.
     */
    private static Object sourcePath() {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(stringHandle(), MethodHandles.lookup(), "string", noArgsObjectType(), "C:\\sw528_eo\\what3words\\modules\\application_modules\\w3w_cam_db_swaf_professional_application\\source\\register.lanvetra"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        // The (Object) cast is part of the exact call type ()Object; removing it would change the
        // static return type and make invokeExact fail at run time.
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 3 the handle to ConstantBuilder.stringBootstrap, shared by the string sites
     * at cells 2, 9 and 36.
     */
    private static MethodHandle stringHandle() {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, MethodHandles.lookup().findStatic(ConstantBuilder.class, "stringBootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(3, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Call type of every constant, symbol and global fetch site: no arguments, one Object
     * returned.
     */
    private static MethodType noArgsObjectType() {
        return MethodType.methodType(Object.class);
    }

    /**
     * Stores value into the dynamic variable !current_package! of package "sw" through cell 4.
     */
    private static void setCurrentPackage(Object value) {
        // Cell 4 links its own storer site for !current_package! in package "sw", reusing the
        // bootstrap handle from cell 1 that cell 0 also uses.
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(4, Linkage.site(dynamicStorerHandle(), MethodHandles.lookup(), "!current_package!", voidObjectType(), "sw"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Calls procedure with argument as its only argument.
     */
    private static Object callProc(Object procedure, Object argument) {
        // Cell 5 is linked by ProcInvoker.bootstrap with name "()" and type (Object,
        // Object)Object, so the first argument is the procedure being called and the second its
        // single argument.
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(5, Linkage.site(procHandle(), MethodHandles.lookup(), "()", objectPairType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(procedure, argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 6 the handle to ProcInvoker.bootstrap, which takes no trailing String and so
     * is looked up with bootstrapNoNameType.
     */
    private static MethodHandle procHandle() {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6, MethodHandles.lookup().findStatic(ProcInvoker.class, "bootstrap", bootstrapNoNameType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(6, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Bootstrap shape (Lookup, name, MethodType) with no extra arguments, used by the proc, env,
     * invoker and tuple bootstraps.
     */
    private static MethodType bootstrapNoNameType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
    }

    /**
     * Call type (Object, Object)Object, used by callProc, newWith and changed.
     */
    private static MethodType objectPairType() {
        return MethodType.methodType(Object.class, Object.class, Object.class);
    }

    /**
     * Cell 7 fetches the global package through GlobalAccessor.bootstrapFetcher2, called as
     * (lookup, "fetchGlobal2", ()Object, "sw", "package"); the two trailing strings name the
     * package and the global.
     */
    private static Object packageGlobal() {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(7, Linkage.site(globalFetcherHandle(), MethodHandles.lookup(), "fetchGlobal2", noArgsObjectType(), "sw", "package"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 8 the handle to GlobalAccessor.bootstrapFetcher2, shared by the global fetch
     * sites at cells 7, 17, 25, 27, 30 and 48.
     */
    private static MethodHandle globalFetcherHandle() {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(8, MethodHandles.lookup().findStatic(GlobalAccessor.class, "bootstrapFetcher2", globalBootstrapType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(8, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Bootstrap shape with two trailing Strings, the package and the global name.
     */
    private static MethodType globalBootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class);
    }

    /**
     * Cell 9 holds the string constant "sw" passed to the package procedure, built by the same
     * bootstrap as cell 2.
     */
    private static Object swString() {
        Linkage linkage = Linkage.cells.get(9);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(9, Linkage.site(stringHandle(), MethodHandles.lookup(), "string", noArgsObjectType(), "sw"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(9, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Calls the EnvAccessor reset bootstrap on the given slot of environment, passing value.
     */
    private static void resetEnv(Object value, Object[] environment, int slot) {
        // Cell 10 is linked by EnvAccessor.bootstrapReseter; because the environment and slot are
        // passed at call time in the type (Object, Object[], int)void, one site can act on any
        // slot of any array.
        Linkage linkage = Linkage.cells.get(10);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(10, Linkage.site(envReseterHandle(), MethodHandles.lookup(), "resetEnv", envAccessType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(10, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(value, environment, slot);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 11 the handle to EnvAccessor.bootstrapReseter, shared by the reset sites at
     * cells 10 and 12.
     */
    private static MethodHandle envReseterHandle() {
        Linkage linkage = Linkage.cells.get(11);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(11, MethodHandles.lookup().findStatic(EnvAccessor.class, "bootstrapReseter", bootstrapNoNameType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(11, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * The slot stays a primitive int in this type; invokeExact would reject the call if an Integer
     * were passed instead.
     */
    private static MethodType envAccessType() {
        return MethodType.methodType(void.class, Object.class, Object[].class, int.class);
    }

    /**
     * Same bootstrap and call type as resetEnv but its own cell, 12; execute uses it for slot 1
     * while resetEnv serves slot 0.
     */
    private static void resetEnvAgain(Object value, Object[] environment, int slot) {
        Linkage linkage = Linkage.cells.get(12);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(12, Linkage.site(envReseterHandle(), MethodHandles.lookup(), "resetEnv", envAccessType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(12, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(value, environment, slot);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Stores value into the given slot of environment through cell 13.
     */
    private static void storeEnv(Object value, Object[] environment, int slot) {
        // Cell 13 is linked by EnvAccessor.bootstrapStorer with the name "storeEnv"; execute uses
        // it to put the new equality_set into slot 1.
        Linkage linkage = Linkage.cells.get(13);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(13, Linkage.site(envStorerHandle(), MethodHandles.lookup(), "storeEnv", envAccessType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(13, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(value, environment, slot);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 14 the handle to EnvAccessor.bootstrapStorer, shared by cells 13 and 20; it
     * is a different method from DynamicAccessor.bootstrapStorer at cell 1.
     */
    private static MethodHandle envStorerHandle() {
        Linkage linkage = Linkage.cells.get(14);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(14, MethodHandles.lookup().findStatic(EnvAccessor.class, "bootstrapStorer", bootstrapNoNameType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(14, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(14, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Sends new_with() to receiver with argument as its argument.
     */
    private static Object newWith(Object receiver, Object argument) {
        // Cell 15 is a message send linked by Invoker.bootstrap with selector "new_with()" and
        // type (Object, Object)Object: receiver first, then its single argument.
        Linkage linkage = Linkage.cells.get(15);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(15, Linkage.site(invokerHandle(), MethodHandles.lookup(), "new_with()", objectPairType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(15, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 16 the handle to Invoker.bootstrap, shared by the message sends at cells 15,
     * 24 and 47.
     */
    private static MethodHandle invokerHandle() {
        Linkage linkage = Linkage.cells.get(16);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(16, MethodHandles.lookup().findStatic(Invoker.class, "bootstrap", bootstrapNoNameType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(16, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(16, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Cell 17 fetches the global equality_set from package "sw", which execute uses as the
     * receiver of new_with().
     */
    private static Object equalitySetGlobal() {
        Linkage linkage = Linkage.cells.get(17);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(17, Linkage.site(globalFetcherHandle(), MethodHandles.lookup(), "fetchGlobal2", noArgsObjectType(), "sw", "equality_set"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(17, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 18 holds a symbol constant: symbolBootstrap is called as (lookup, "symbol", ()Object,
     * "cam_db_swaf_professional"), and the linked target returns that symbol on every call.
     */
    private static Object camDbSwafProfessionalSymbol() {
        Linkage linkage = Linkage.cells.get(18);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(18, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "cam_db_swaf_professional"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(18, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 19 the handle to ConstantBuilder.symbolBootstrap, shared by the symbol sites
     * at cells 18, 28, 31 to 35 and 37 to 46.
     */
    private static MethodHandle symbolHandle() {
        Linkage linkage = Linkage.cells.get(19);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(19, MethodHandles.lookup().findStatic(ConstantBuilder.class, "symbolBootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(19, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(19, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Same bootstrap and call type as storeEnv but its own cell, 20; execute uses it to put the
     * dynamic frame into slot 0.
     */
    private static void storeEnvAgain(Object value, Object[] environment, int slot) {
        Linkage linkage = Linkage.cells.get(20);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(20, Linkage.site(envStorerHandle(), MethodHandles.lookup(), "storeEnv", envAccessType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(20, null, error);
            }
        }
        try {
            ((CallSite) linkage.get()).getTarget().invokeExact(value, environment, slot);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Iterates over collection, calling loopBody with environment and each element.
     */
    private static Object elements(MethodHandle loopBody, Object[] environment, Object collection) {
        // Cell 21 is linked by Invoker.tupleBootstrap with the name "elements()" and type
        // (MethodHandle, Object[], Object)Object; the loop body and environment travel as plain
        // call arguments, so the site itself does not depend on them.
        Linkage linkage = Linkage.cells.get(21);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(21, Linkage.site(tupleHandle(), MethodHandles.lookup(), "elements()", tupleType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(21, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(loopBody, environment, collection);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Caches in cell 22 the handle to Invoker.tupleBootstrap, shared by the sites at cells 21, 26
     * and 29.
     */
    private static MethodHandle tupleHandle() {
        Linkage linkage = Linkage.cells.get(22);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(22, MethodHandles.lookup().findStatic(Invoker.class, "tupleBootstrap", bootstrapNoNameType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(22, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(22, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Call type of the elements() site: loop body handle, environment array, collection.
     */
    private static MethodType tupleType() {
        return MethodType.methodType(Object.class, MethodHandle.class, Object[].class, Object.class);
    }

    /**
     * Cell 23 caches a direct handle to register_2052.__loopbody_; the lookup is made in this
     * class, so if that method were not accessible from here, findStatic would throw
     * IllegalAccessException, cached as an IllegalAccessError.
     */
    private static MethodHandle loopBodyHandle() {
        Linkage linkage = Linkage.cells.get(23);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(23, MethodHandles.lookup().findStatic(register_2052.class, "__loopbody_", loopBodyType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(23, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(23, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Shape the loop body must have: environment array and one element in, Object out.
     */
    private static MethodType loopBodyType() {
        return MethodType.methodType(Object.class, Object[].class, Object.class);
    }

    /**
     * Sends application_definitions to receiver and returns the result.
     */
    private static Object applicationDefinitions(Object receiver) {
        // Cell 24 sends application_definitions to receiver through Invoker.bootstrap with type
        // (Object)Object, so the receiver is the only argument.
        Linkage linkage = Linkage.cells.get(24);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(24, Linkage.site(invokerHandle(), MethodHandles.lookup(), "application_definitions", objectType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(24, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Call type (Object)Object of the two one-argument message sends.
     */
    private static MethodType objectType() {
        return MethodType.methodType(Object.class, Object.class);
    }

    /**
     * Cell 25 fetches the global smallworld_product; cells 27, 30 and 48 fetch the same global
     * through their own sites, so each of the four links on its own first use.
     */
    private static Object smallworldProduct() {
        Linkage linkage = Linkage.cells.get(25);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(25, Linkage.site(globalFetcherHandle(), MethodHandles.lookup(), "fetchGlobal2", noArgsObjectType(), "sw", "smallworld_product"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(25, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Sends changed() to receiver with argument as its argument.
     */
    private static Object changed(Object receiver, Object argument) {
        // Cell 26 is linked by tupleBootstrap rather than Invoker.bootstrap, with selector
        // "changed()" and type (Object, Object)Object.
        Linkage linkage = Linkage.cells.get(26);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(26, Linkage.site(tupleHandle(), MethodHandles.lookup(), "changed()", objectPairType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(26, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 27 supplies the receiver for changed() in execute.
     */
    private static Object smallworldProduct2() {
        Linkage linkage = Linkage.cells.get(27);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(27, Linkage.site(globalFetcherHandle(), MethodHandles.lookup(), "fetchGlobal2", noArgsObjectType(), "sw", "smallworld_product"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(27, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 28 yields the symbol application_definitions passed as data to changed(); it is
     * separate from cell 24, which sends a message of that name.
     */
    private static Object applicationDefinitionsSymbol() {
        Linkage linkage = Linkage.cells.get(28);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(28, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "application_definitions"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(28, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 29 links register_application() through tupleBootstrap; all 19 parameters are Object to
     * match registerApplicationType exactly, so adding a keyword pair means changing this
     * parameter list, that type and the invokeExact call together.
     */
    private static Object registerApplication(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15, Object arg16, Object arg17, Object arg18) {
        Linkage linkage = Linkage.cells.get(29);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(29, Linkage.site(tupleHandle(), MethodHandles.lookup(), "register_application()", registerApplicationType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(29, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The receiver, the name, the class and eight keyword/value pairs give 19 Object parameters.
     */
    private static MethodType registerApplicationType() {
        return MethodType.methodType(Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class);
    }

    /**
     * Cell 30 supplies the receiver of register_application().
     */
    private static Object smallworldProduct3() {
        Linkage linkage = Linkage.cells.get(30);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(30, Linkage.site(globalFetcherHandle(), MethodHandles.lookup(), "fetchGlobal2", noArgsObjectType(), "sw", "smallworld_product"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(30, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 31 yields the symbol passed as the second argument of register_application().
     */
    private static Object w3wCamDbSwafProfessionalSymbol() {
        Linkage linkage = Linkage.cells.get(31);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(31, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "w3w_cam_db_swaf_professional"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(31, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 32 yields the symbol application, the third argument of register_application().
     */
    private static Object applicationSymbol() {
        Linkage linkage = Linkage.cells.get(32);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(32, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "application"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(32, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 33 yields the keyword resource_module_name; its value comes from cell 34.
     */
    private static Object resourceModuleNameSymbol() {
        Linkage linkage = Linkage.cells.get(33);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(33, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "resource_module_name"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(33, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 34 yields a symbol used as the value after resource_module_name.
     */
    private static Object w3wCamDbSwafProfessionalApplicationSymbol() {
        Linkage linkage = Linkage.cells.get(34);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(34, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "w3w_cam_db_swaf_professional_application"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(34, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 35 yields the keyword html_help_file_name; its value is the string at cell 36.
     */
    private static Object htmlHelpFileNameSymbol() {
        Linkage linkage = Linkage.cells.get(35);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(35, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "html_help_file_name"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(35, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 36 is a string constant, not a symbol, so it is built by stringHandle like the
     * constants at cells 2 and 9.
     */
    private static Object defaultHtmString() {
        Linkage linkage = Linkage.cells.get(36);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(36, Linkage.site(stringHandle(), MethodHandles.lookup(), "string", noArgsObjectType(), "Default.htm"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(36, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 37 yields the keyword html_help_resource_module_name; its value comes from cell 38.
     */
    private static Object htmlHelpResourceModuleNameSymbol() {
        Linkage linkage = Linkage.cells.get(37);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(37, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "html_help_resource_module_name"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(37, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 38 yields the symbol passed as the value after html_help_resource_module_name.
     */
    private static Object swafProfessionalApplicationSymbol() {
        Linkage linkage = Linkage.cells.get(38);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(38, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "swaf_professional_application"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(38, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 39 yields the keyword ace_name; its value comes from cell 40.
     */
    private static Object aceNameSymbol() {
        Linkage linkage = Linkage.cells.get(39);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(39, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "ace_name"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(39, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The symbol name keeps its capital E as written, since symbols are built from this exact
     * text.
     */
    private static Object electricitySymbol() {
        Linkage linkage = Linkage.cells.get(40);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(40, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "Electricity"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(40, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 41 yields the keyword default_application_coordinate_system_name; its value comes from
     * cell 42.
     */
    private static Object defaultApplicationCoordinateSystemNameSymbol() {
        Linkage linkage = Linkage.cells.get(41);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(41, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "default_application_coordinate_system_name"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(41, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 42 yields the symbol passed as the value after
     * default_application_coordinate_system_name.
     */
    private static Object ukBritishNationalGridSymbol() {
        Linkage linkage = Linkage.cells.get(42);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(42, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "uk_british_national_grid"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(42, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 43 yields the keyword application_coordinate_system_unit; its value comes from cell 44.
     */
    private static Object applicationCoordinateSystemUnitSymbol() {
        Linkage linkage = Linkage.cells.get(43);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(43, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "application_coordinate_system_unit"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(43, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 44 yields the symbol mm, the value after application_coordinate_system_unit.
     */
    private static Object mmSymbol() {
        Linkage linkage = Linkage.cells.get(44);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(44, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "mm"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(44, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Object copyrightStartDateSymbol() {
        Linkage linkage = Linkage.cells.get(45);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(45, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "copyright_start_date"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(45, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Object copyrightEndDateSymbol() {
        Linkage linkage = Linkage.cells.get(46);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(46, Linkage.site(symbolHandle(), MethodHandles.lookup(), "symbol", noArgsObjectType(), "copyright_end_date"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(46, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static Object copyrightEndDate(Object receiver) {
        Linkage linkage = Linkage.cells.get(47);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(47, Linkage.site(invokerHandle(), MethodHandles.lookup(), "copyright_end_date", objectType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(47, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 48 is the highest index in use, which is why Linkage.cells has 49 entries.
     */
    private static Object smallworldProduct4() {
        Linkage linkage = Linkage.cells.get(48);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(48, Linkage.site(globalFetcherHandle(), MethodHandles.lookup(), "fetchGlobal2", noArgsObjectType(), "sw", "smallworld_product"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(48, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Lazily linked call sites and handles, one cell per site; the first stored result or error wins.
    private static final class Linkage {

        /**
         * One entry per helper, indexes 0 to 48, each used by exactly one method; a new site needs
         * an unused index and a larger array, or get throws IndexOutOfBoundsException. The atomic
         * array lets keep install an entry with compareAndSet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(49);

        /**
         * The linked CallSite for site cells or the MethodHandle for handle cells; null whenever
         * error is set.
         */
        final Object value;

        /**
         * Non-null when linking failed; get rethrows this same object on every call.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new entry only while the cell is still null; if another
         * thread got there first, its entry is returned and this one is dropped, so racing threads
         * may each bootstrap but all go on to use one result.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Called on every use of a cached entry, so a failed link is reported again each time
         * instead of being retried.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * arguments mirror an invokedynamic bootstrap call, (Lookup, name, MethodType, extras...),
         * and invokeWithArguments spreads them as separate parameters; for example symbolHandle's
         * bootstrap gets lookup, "symbol", ()Object and the symbol name.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // Any bootstrap result that is not a CallSite is rejected before it can be cached.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                // Errors pass through as they are, so a LinkageError keeps its identity; any other
                // Error is not caught by the callers, leaves the cell empty and lets the next call
                // try to link again.
                throw error;
            } catch (Throwable thrown) {
                // Everything else, including the ClassCastException and WrongMethodTypeException
                // thrown above, becomes a BootstrapMethodError, which is a LinkageError that the
                // callers cache.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is Lookup and which takes at least two
         * parameters; it runs the bootstrap and returns the result after passing it through an
         * identity handle for the Class at arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    // invoke adapts the bootstrap's result to the class at arguments[2], casting
                    // or unboxing as needed; a value of the wrong type raises ClassCastException,
                    // which is wrapped below as BootstrapMethodError.
                    return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective lookup failure to the matching LinkageError, for example
         * NoSuchMethodException to NoSuchMethodError and IllegalAccessException to
         * IllegalAccessError, keeping its message.
         */
        static LinkageError failure(ReflectiveOperationException cause) {
            // If the reflective failure wraps a LinkageError, that error is returned itself, not
            // wrapped again.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            // Default for the remaining kinds, such as ClassNotFoundException, which none of the
            // checks below replace.
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                error = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(cause.getMessage());
            }
            // The error's cause is the underlying cause when there is one, otherwise the
            // reflective exception itself, so the original failure stays visible in stack traces.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        // Rethrows any throwable without declaring it.
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // At each call site T is inferred as RuntimeException, so no throws clause is needed;
            // the cast is erased, so the original throwable, checked or not, is thrown unchanged.
            // The method never returns, and the caller's throw only satisfies the compiler's flow
            // analysis.
            throw (T) thrown;
        }
    }
}
