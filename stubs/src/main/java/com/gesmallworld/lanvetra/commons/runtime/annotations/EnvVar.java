/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.commons.runtime.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A source variable held in slot index of the environment array, with its source range.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EnvVar {
    String name();

    Class<?> type();

    int start();

    int end();

    int index();
}
