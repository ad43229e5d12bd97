/*
 * Stand-in for the Lanvetra host runtime's start: only the host's part of running one module.
 */
package com.gesmallworld.lanvetra;

import com.gesmallworld.lanvetra.language.DynamicScope;
import com.gesmallworld.lanvetra.language.invokers.GlobalAccessor;
import com.gesmallworld.lanvetra.language.utils.ExecutableLanvetra;
import com.gesmallworld.lanvetra.sw.SmallworldProduct;

/**
 * Defines an application for each name given, loads the register module, runs it and prints what
 * it left.
 */
public final class Host {

    private Host() {
    }

    public static void main(String[] names) throws ReflectiveOperationException {
        SmallworldProduct product = (SmallworldProduct) GlobalAccessor.globals.get("sw:smallworld_product");
        for (String name : names) {
            product.register_application(name, "application");
        }
        ExecutableLanvetra module = (ExecutableLanvetra) Class.forName("lanvetra.what3words.w3w_cam_db_swaf_professional_application.register_2051").getDeclaredConstructor().newInstance();
        module.preload();
        module.execute();
        System.out.println("!source_file! " + DynamicScope.getFrame().get("sw:!source_file!"));
        System.out.println("!current_package! " + DynamicScope.getFrame().get("sw:!current_package!"));
        System.out.println("changed " + product.changes);
        product.application_definitions().values().forEach(System.out::println);
    }
}
