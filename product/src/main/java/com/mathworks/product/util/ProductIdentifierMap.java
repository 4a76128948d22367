/*
 * Indexes the loaded product identifiers by upper-cased flex name, name and base code in one map,
 * and by bit number in another, built once from ProductIdentifier.values().
 */
package com.mathworks.product.util;

import java.util.HashMap;
import java.util.Map;

class ProductIdentifierMap {
    private final Map<String, ProductIdentifier> map =
        new HashMap<String, ProductIdentifier>();

    private final Map<Integer, ProductIdentifier> idmap =
        new HashMap<Integer, ProductIdentifier>();

    private  ProductIdentifierMap() {
        for (ProductIdentifier pid : ProductIdentifier.values()) {
            // All three text keys share one map, so if two products share a key the one later in
            // values() wins; unknown keys return null.
            map.put(canonicalizeKey(pid.getFlexName()), pid);
            map.put(canonicalizeKey(pid.getName()), pid);
            map.put(canonicalizeKey(pid.getBaseCode()), pid);
            idmap.put(pid.getBitNum(), pid);
        }
    }
    ProductIdentifier get(String key) {
        return map.get(canonicalizeKey(key));
    }

    ProductIdentifier get(int bitNum) {
        return idmap.get(bitNum);
    }

    private static String canonicalizeKey(String s) {
        return s == null ? "" : s.toUpperCase();
    }

    static ProductIdentifierMap createProductIdentifierMap() {
        return new ProductIdentifierMap();
    }
}
