/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language;

import java.util.HashMap;
import java.util.Map;

/**
 * Dynamic variables, keyed "package:name". The stand-in has one frame for the whole session.
 */
public final class DynamicScope {

    private static final Map<String, Object> FRAME = new HashMap<>();

    private DynamicScope() {
    }

    public static Map<String, Object> getFrame() {
        return FRAME;
    }
}
