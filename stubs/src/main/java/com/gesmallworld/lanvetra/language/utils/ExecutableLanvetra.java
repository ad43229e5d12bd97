/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.language.utils;

/**
 * What the host calls on a loaded module class: preload() first, then execute().
 */
public interface ExecutableLanvetra {
    void preload();

    Object execute();
}
