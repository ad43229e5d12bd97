/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.sw;

import java.time.Year;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The global sw:smallworld_product: its application definitions by name, in order, and the aspects
 * it was told changed.
 */
public class SmallworldProduct {

    public final List<Object> changes = new ArrayList<>();

    private final Definitions definitions = new Definitions();

    public Definitions application_definitions() {
        return definitions;
    }

    public void changed(Object aspect) {
        changes.add(aspect);
    }

    /**
     * Adds or replaces the definition under name, with the settings given as keyword/value pairs.
     */
    public Definition register_application(Object name, Object class_name, Object... settings) {
        Map<Object, Object> pairs = new LinkedHashMap<>();
        for (int i = 0; i + 1 < settings.length; i += 2) {
            pairs.put(settings[i], settings[i + 1]);
        }
        Definition definition = new Definition(name, class_name, pairs);
        definitions.put(name, definition);
        return definition;
    }

    public Object copyright_end_date() {
        return Year.now().getValue();
    }

    public static class Definitions extends LinkedHashMap<Object, Definition> {

        public Collection<Definition> elements() {
            return values();
        }

        public Definition remove_key(Object key) {
            return remove(key);
        }
    }

    public record Definition(Object name, Object class_name, Map<Object, Object> settings) {
    }
}
