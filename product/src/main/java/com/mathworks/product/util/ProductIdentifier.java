/*
 * Holds a static table of product identifiers, each with a bit number, name, license (flex) name
 * and base code, loaded once from a JSON file beside the code's location when the class
 * initializes. After the list is filled, the same static block builds a ProductIdentifierMap from
 * it. Lookups by name, flex name, base code or bit number go through that map, while values()
 * exposes the list itself in file order. Any loading or parsing failure makes class initialization
 * fail.
 */
package com.mathworks.product.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;

public class ProductIdentifier {
    private final int bitNum;
    private final String name;
    private final String flexName;
    private final String baseCode;

    static ArrayList<ProductIdentifier> products = new ArrayList<ProductIdentifier>();
   
    private static final String PRODUCT_DATA = "product_data.json" ;    

    static {
        //
        //  Load data from a Json file that has product id, name, flex name and base code
        //   
        try
        { 
            // The file is resolved in the parent of the code source location: a jar at
            // lib/product.jar gives lib/product_data.json.
            Path codeLocation = Paths.get(ProductIdentifier.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            File productDataFile = new File(codeLocation.getParent().toString(), PRODUCT_DATA);
            Iterator<JsonNode> iterator = new ObjectMapper()
                        .readTree(productDataFile)
                        .get("products")
                        .iterator();
            while (iterator.hasNext())
            {
                 JsonNode product = iterator.next();
                 // A missing field makes get() return null and asText() throw, so the class fails
                 // to initialize.
                 ProductIdentifier pid = new ProductIdentifier( product.get("id").asInt(),
                                                                          product.get("name").asText(),
                                                                          product.get("license").asText(),
                                                                          product.get("baseCode").asText()
                                                                          );
                 products.add(pid);                                                             
            }
            

          } 
          catch (Exception e) 
          {
            // The class fails to initialize rather than serve an empty or partial table.
            throw new IllegalStateException("Unable to load product data from " + PRODUCT_DATA, e);
          }   
        
        // Must run after the loop, because the map constructor reads values() and would otherwise
        // see an incomplete list.
        map = ProductIdentifierMap.createProductIdentifierMap();
    }  
    
    private ProductIdentifier(int bitNum, String name, String flexName, String baseCode) {
        this.bitNum = bitNum;
        this.name = name;
        this.flexName = flexName;
        this.baseCode = baseCode;
    }

    public int getBitNum() {
        return bitNum;
    }

    public String getName() {
        return name;
    }

    public String getFlexName() {
        return flexName;
    }

    public String getBaseCode() {
        return baseCode;
    }

    @Override
    public String toString() {
        return name;
    }
    
    /**
     * Declared without an initializer, so the value assigned in the static block above is not
     * reset when static initializers run in textual order.
     */
    static ProductIdentifierMap map;

    public static ProductIdentifier[] values() {
        // Returns a new array on each call, so callers can change it without altering the shared
        // list.
        return products.toArray(new ProductIdentifier[products.size()]);
    }

    public static ProductIdentifier get(String key) {
        return map.get(key); 
    }
    
    public static ProductIdentifier get(int bitNum) {
        return map.get(bitNum); 
    }
}
