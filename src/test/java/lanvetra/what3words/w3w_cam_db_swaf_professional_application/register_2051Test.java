/*
 * Each test registers the definitions cam_db_swaf_professional and other_app on a fresh product,
 * then runs register_2051 with preload() followed by execute(). The tests check the dynamic
 * variables it sets, that cam_db_swaf_professional is removed while other_app stays, that
 * w3w_cam_db_swaf_professional is added, that the product hears of exactly one change, and that
 * the new definition is the first value returned.
 */
package lanvetra.what3words.w3w_cam_db_swaf_professional_application;

import com.gesmallworld.lanvetra.language.DynamicScope;
import com.gesmallworld.lanvetra.language.ResultTuple;
import com.gesmallworld.lanvetra.language.invokers.GlobalAccessor;
import com.gesmallworld.lanvetra.sw.LanvetraPackage;
import com.gesmallworld.lanvetra.sw.SmallworldProduct;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Runs register_2051 as the host does, against a fresh smallworld_product holding the definitions
 * cam_db_swaf_professional and other_app.
 */
class register_2051Test {

    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own
     * product.
     */
    private final SmallworldProduct product = new SmallworldProduct();

    private Object result;

    @BeforeEach
    void execute() {
        // The frame is one map for the whole session, so it is cleared to keep one test's
        // variables from satisfying another's assertions.
        DynamicScope.getFrame().clear();
        // Call sites linked in an earlier test stay cached, but the global fetch reads this map on
        // each call, so the module reaches this test's product.
        GlobalAccessor.globals.put("sw:smallworld_product", product);
        product.register_application("cam_db_swaf_professional", "application");
        product.register_application("other_app", "application");
        register_2051 module = new register_2051();
        module.preload();
        result = module.execute();
    }

    @Test
    void loadRecordsSourceFileAndCurrentPackage() {
        assertEquals("C:\\sw528_eo\\what3words\\modules\\application_modules\\w3w_cam_db_swaf_professional_application\\source\\register.lanvetra",
                DynamicScope.getFrame().get("sw:!source_file!"));
        assertEquals(new LanvetraPackage("sw"), DynamicScope.getFrame().get("sw:!current_package!"));
    }

    @Test
    void removesOnlySupersededDefinitionsThenTellsTheProduct() {
        // Insertion order traced: [cam_db_swaf_professional, other_app], then the removal leaves
        // [other_app], then registering appends w3w_cam_db_swaf_professional.
        assertEquals(List.of("other_app", "w3w_cam_db_swaf_professional"), List.copyOf(product.application_definitions().keySet()));
        assertEquals(List.of("application_definitions"), product.changes);
    }

    @Test
    void registersTheApplicationWithItsSettings() {
        Map<Object, Object> settings = new LinkedHashMap<>();
        settings.put("resource_module_name", "w3w_cam_db_swaf_professional_application");
        settings.put("html_help_file_name", "Default.htm");
        settings.put("html_help_resource_module_name", "swaf_professional_application");
        settings.put("ace_name", "Electricity");
        settings.put("default_application_coordinate_system_name", "uk_british_national_grid");
        settings.put("application_coordinate_system_unit", "mm");
        settings.put("copyright_start_date", 1998);
        settings.put("copyright_end_date", product.copyright_end_date());
        SmallworldProduct.Definition definition = product.application_definitions().get("w3w_cam_db_swaf_professional");
        // Record equality compares name, class_name and the settings map by content, so every key
        // and value must match.
        assertEquals(new SmallworldProduct.Definition("w3w_cam_db_swaf_professional", "application", settings), definition);
        assertSame(definition, ((ResultTuple) result).get(0));
    }
}
