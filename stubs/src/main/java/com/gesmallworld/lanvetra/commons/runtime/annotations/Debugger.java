/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.commons.runtime.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The debugger that the compiled code is meant for.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Debugger {
    String value();
}
