/*
 * Checks the compiled-in ProductIdentifier enum. The Signal Processing Toolbox constant is found
 * by its key, its short code and its full name in any case, and by bit number 8. An unknown name
 * or number gives null.
 */
package com.mathworks.product.util;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * Lookups through the compiled-in ProductIdentifier enum and the shared ProductIdentifierMap.
 */
class ProductIdentifierTest {

    @Test
    void findsAProductByEachKeyInAnyCase() {
        assertSame(ProductIdentifier.SIGNAL_TOOLBOX, ProductIdentifier.get("Signal_Toolbox"));
        assertSame(ProductIdentifier.SIGNAL_TOOLBOX, ProductIdentifier.get("sg"));
        assertSame(ProductIdentifier.SIGNAL_TOOLBOX, ProductIdentifier.get("signal processing toolbox"));
        assertSame(ProductIdentifier.SIGNAL_TOOLBOX, ProductIdentifier.get(8));
        assertNull(ProductIdentifier.get("No Such Toolbox"));
        assertNull(ProductIdentifier.get(999));
    }
}
