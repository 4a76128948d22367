/*
 * Gives each subclass its natural ordering by handing compareTo to one shared comparator: bit
 * number 1, then 2, then other numbered products by name, and products without a bit number last.
 */
package com.mathworks.product;

import com.mathworks.product.comparator.MatlabeticalProductNameComparator;

import java.util.Comparator;

/**
 * Abstract product covering basic functionality.
 */
public abstract class AbstractProduct implements Product {
    // Initialize comparator to use
    private static final Comparator<Product> MATLABETICAL_PRODUCT_NAME_COMPARATOR = new MatlabeticalProductNameComparator();

    @Override
    public int compareTo(final Product product) {
        // The receiver is passed first, so a negative result means this product sorts earlier.
        return MATLABETICAL_PRODUCT_NAME_COMPARATOR.compare(this, product);
    }
}
