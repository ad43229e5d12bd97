/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language;

/**
 * The values a call returned.
 */
public final class ResultTuple {

    private final Object[] values;

    public ResultTuple(Object... values) {
        this.values = values;
    }

    public Object get(int index) {
        return values[index];
    }
}
