/*
 * Checks ProductIdentifier as loaded from product_data.json. The signal entry must carry bit 8,
 * its full name and base code "SG". It must be the same instance whether found by key, base code,
 * lower-case name or number. Unknown keys must give null.
 */
package com.mathworks.product.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * Lookups through the table loaded from product_data.json.
 */
class ProductIdentifierTest {

    @Test
    void findsAProductByEachKeyInAnyCase() {
        final ProductIdentifier signal = ProductIdentifier.get("Signal_Toolbox");
        assertEquals(8, signal.getBitNum());
        assertEquals("Signal Processing Toolbox", signal.getName());
        assertEquals("SG", signal.getBaseCode());
        assertSame(signal, ProductIdentifier.get("sg"));
        assertSame(signal, ProductIdentifier.get("signal processing toolbox"));
        assertSame(signal, ProductIdentifier.get(8));
        assertNull(ProductIdentifier.get("No Such Toolbox"));
        assertNull(ProductIdentifier.get(999));
        // The count ties this test to the table's size, so adding or removing an entry in the JSON
        // changes the expected 81.
        assertEquals(81, ProductIdentifier.values().length);
    }
}
