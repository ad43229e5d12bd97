/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.sw;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The global sw:equality_set: a set whose members are compared with equals().
 */
public class EqualitySet {

    private final Set<Object> members = new HashSet<>();

    public EqualitySet new_with(Object... elements) {
        EqualitySet set = new EqualitySet();
        Collections.addAll(set.members, elements);
        return set;
    }

    public boolean includes(Object element) {
        return members.contains(element);
    }
}
