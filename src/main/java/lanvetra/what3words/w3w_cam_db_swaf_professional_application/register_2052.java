/*
 * Removes an application definition from the global smallworld_product when its name is in the
 * remove_applications set held in the caller's environment array. The loop body reads the
 * element's name, asks the set whether it includes that name, and if so sends remove_key() to the
 * product's application_definitions. Each step is a private helper that links its call site on
 * first use through a bootstrap handle. Linkage stores each outcome in a shared cell, so later
 * calls reuse it, and a LinkageError raised while linking is stored and rethrown rather than
 * retried.
 */
package lanvetra.what3words.w3w_cam_db_swaf_professional_application;

import com.gesmallworld.lanvetra.commons.runtime.annotations.CodeType;
import com.gesmallworld.lanvetra.commons.runtime.annotations.Debugger;
import com.gesmallworld.lanvetra.commons.runtime.annotations.EnvVar;
import com.gesmallworld.lanvetra.commons.runtime.annotations.EnvVars;
import com.gesmallworld.lanvetra.language.invokers.EnvAccessor;
import com.gesmallworld.lanvetra.language.invokers.GlobalAccessor;
import com.gesmallworld.lanvetra.language.invokers.Invoker;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Loop body of register_2051, run once per element of smallworld_product.application_definitions.
 * Every dynamic operation goes through a lazily linked call site cached in Linkage.cells.
 */
@Debugger(value = "LanvetraDebug")
@CodeType(value = "Primary")
public class register_2052 {

    /**
     * Holds no state; every member that does work is static.
     */
    @Debugger(value = "LanvetraDebug")
    @CodeType(value = "EmptyConstructor")
    public register_2052() {
    }

    /**
     * Slot 1 of the environment holds remove_applications. An element whose name that set
     * includes is removed from smallworld_product.application_definitions by that name.
     */
    @Debugger(value = "LanvetraDebug")
    @CodeType(value = "LoopBody")
    @EnvVars({@EnvVar(name = "remove_applications", type = Object.class, start = 51, end = 124, index = 1)})
    public static Object __loopbody_(Object[] environment, Object element) {
        // The element must answer name; Invoker's send throws UnsupportedOperationException for a
        // receiver with no public method of that name.
        Object name = name(element);
        // Boolean.TRUE.equals counts null or any non-Boolean answer as false, so a definition is
        // kept unless the set answers exactly true.
        if (Boolean.TRUE.equals(includes(fetchEnv(environment, 1), name))) {
            // The caller's loop iterates over a copy of the definitions, so removing here does not
            // disturb that iteration.
            removeKey(applicationDefinitions(smallworldProduct()), name);
        }
        // Invoker.loop ignores the body's result, so null is enough.
        return null;
    }

    /**
     * Fetches the given slot of environment through cell 0.
     */
    private static Object fetchEnv(Object[] environment, int slot) {
        // A null cell means not linked yet; two threads may both link, but keep stores only the
        // first result, so both end up using the same call site.
        Linkage linkage = Linkage.cells.get(0);
        if (linkage == null) {
            try {
                // site checks that the made call site's target type is envFetchType's (Object[],
                // int)Object before the result is stored.
                linkage = Linkage.keep(0, Linkage.site(envFetcherHandle(), MethodHandles.lookup(), "fetchEnv", envFetchType()), null);
            } catch (LinkageError error) {
                // Storing the error means this call and every later one rethrow it from get()
                // instead of linking again.
                linkage = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the static call type to match the target exactly; the Object cast
            // and the (Object[], int) arguments give the type that site verified.
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(environment, slot);
        } catch (Throwable thrown) {
            // pass rethrows thrown unwrapped, checked exceptions included; the throw keyword is
            // never reached and only satisfies the compiler.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves EnvAccessor.bootstrapFetcher once into cell 1; failure turns reflective exceptions
     * into LinkageErrors so they are stored like other link errors.
     */
    private static MethodHandle envFetcherHandle() {
        Linkage linkage = Linkage.cells.get(1);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(1, MethodHandles.lookup().findStatic(EnvAccessor.class, "bootstrapFetcher", bootstrapNoNameType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(1, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(1, null, error);
            }
        }
        // Rethrows a stored error, so a failed lookup fails every site that needs this handle.
        return (MethodHandle) linkage.get();
    }

    /**
     * A bootstrap taking only lookup, name and type, with no extra static arguments.
     */
    private static MethodType bootstrapNoNameType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class);
    }

    /**
     * Environment array and slot index, returning the slot's value.
     */
    private static MethodType envFetchType() {
        return MethodType.methodType(Object.class, Object[].class, int.class);
    }

    /**
     * Sends name to receiver and returns the result.
     */
    private static Object name(Object receiver) {
        Linkage linkage = Linkage.cells.get(2);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(2, Linkage.site(invokerHandle(), MethodHandles.lookup(), "name", objectType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(2, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 3 holds one handle shared by the name, includes, application_definitions and remove_key
     * sites.
     */
    private static MethodHandle invokerHandle() {
        Linkage linkage = Linkage.cells.get(3);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(3, MethodHandles.lookup().findStatic(Invoker.class, "bootstrap", bootstrapNoNameType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(3, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    private static MethodType objectType() {
        return MethodType.methodType(Object.class, Object.class);
    }

    /**
     * Sends includes?() to receiver with argument as its argument.
     */
    private static Object includes(Object receiver, Object argument) {
        Linkage linkage = Linkage.cells.get(4);
        if (linkage == null) {
            try {
                // Invoker strips non-word characters, so "includes?()" runs the receiver's
                // includes method.
                linkage = Linkage.keep(4, Linkage.site(invokerHandle(), MethodHandles.lookup(), "includes?()", objectPairType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(4, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodType objectPairType() {
        return MethodType.methodType(Object.class, Object.class, Object.class);
    }

    private static Object smallworldProduct() {
        Linkage linkage = Linkage.cells.get(5);
        if (linkage == null) {
            try {
                // The two extra static arguments name the global as sw:smallworld_product;
                // GlobalAccessor's site reads the globals map on each call, so a global replaced
                // after linking is still seen.
                linkage = Linkage.keep(5, Linkage.site(globalFetcherHandle(), MethodHandles.lookup(), "fetchGlobal2", noArgsObjectType(), "sw", "smallworld_product"), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(5, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle globalFetcherHandle() {
        Linkage linkage = Linkage.cells.get(6);
        if (linkage == null) {
            try {
                linkage = Linkage.keep(6, MethodHandles.lookup().findStatic(GlobalAccessor.class, "bootstrapFetcher2", globalBootstrapType()), null);
            } catch (ReflectiveOperationException re) {
                linkage = Linkage.keep(6, null, Linkage.failure(re));
            } catch (LinkageError error) {
                linkage = Linkage.keep(6, null, error);
            }
        }
        return (MethodHandle) linkage.get();
    }

    /**
     * Lookup, name and type, then the package name and global name strings.
     */
    private static MethodType globalBootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class);
    }

    private static MethodType noArgsObjectType() {
        return MethodType.methodType(Object.class);
    }

    private static Object applicationDefinitions(Object receiver) {
        Linkage linkage = Linkage.cells.get(7);
        if (linkage == null) {
            try {
                // No arguments besides the receiver, so the type is (Object)Object.
                linkage = Linkage.keep(7, Linkage.site(invokerHandle(), MethodHandles.lookup(), "application_definitions", objectType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(7, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Sends remove_key() to receiver with argument as its argument.
     */
    private static Object removeKey(Object receiver, Object argument) {
        Linkage linkage = Linkage.cells.get(8);
        if (linkage == null) {
            try {
                // Invoker strips punctuation, so "remove_key()" runs remove_key with argument as
                // the key.
                linkage = Linkage.keep(8, Linkage.site(invokerHandle(), MethodHandles.lookup(), "remove_key()", objectPairType()), null);
            } catch (LinkageError error) {
                linkage = Linkage.keep(8, null, error);
            }
        }
        try {
            return (Object) ((CallSite) linkage.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Lazily linked call sites and handles, one cell per site; the first stored result or error wins.
    private static final class Linkage {

        /**
         * Holds 9 cells, indexes 0 to 8, each owned by exactly one helper in this class.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(9);

        /**
         * A CallSite or a MethodHandle, depending on the cell; null whenever error is set.
         */
        final Object value;

        /**
         * Non-null only for a failed link; get() then throws it.
         */
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet succeeds only on an empty cell, so a later result is dropped: if thread A
         * stores a site and thread B then stores an error, B still gets A's site back.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * Every caller goes through here, so a stored error reaches every later use of that cell.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Every caller passes lookup, name and type first, so arguments[2] is the expected
         * MethodType.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    // ClassCastException and WrongMethodTypeException are not Errors, so the
                    // Throwable branch wraps them in BootstrapMethodError, which callers store as
                    // a LinkageError.
                    throw new ClassCastException();
                } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return made;
                }
            } catch (Error error) {
                // Errors, LinkageErrors included, pass through unwrapped so they keep their own
                // type.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            // A cause that is already a LinkageError is returned as it is.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }
            // Maps the reflective exception to the matching error: access to IllegalAccessError,
            // method to NoSuchMethodError, field to NoSuchFieldError, anything else to
            // IncompatibleClassChangeError.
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
            // The underlying cause is kept when present; otherwise the reflective exception itself
            // becomes the cause.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each call, so thrown escapes with its real type and
         * no throws clause; the return type lets callers write throw pass(...).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
