/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.commons.runtime.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The kind of compiled code a class or method holds, such as "TopLevel".
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CodeType {
    String value();
}
