/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.commons.runtime.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The environment slots a method uses.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EnvVars {
    EnvVar[] value();
}
