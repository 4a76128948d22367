package com.mathworks.product.comparator;

import com.mathworks.product.Product;

import java.util.Comparator;

/**
 * This class is a custom {@link Comparator} implementation, which compares the
 * product names using the following rules straight in a matlabetical sort:
 * <ul>
 * <li>MATLAB should appear first in list.</li>
 * <li>Simulink should appear next in list (if applicable).</li>
 * <li>Followed by any other product, in sort (case ignored) alphabetical order.
 * </li>
 * </ul>
 * As {@link Product} objects cannot be differentiated from their subclasses,
 * this comparator can be applied to those as well.
 * 
 */
public class MatlabeticalProductNameComparator implements Comparator<Product> {

    /**
     * Bit numbers 1 and 2 sort first and second; every other bit number falls through to a name
     * comparison.
     */
    private static final Integer ML = Integer.valueOf(1);
    private static final Integer SL = Integer.valueOf(2);
    
    /**
     * Comparison function, which imposes a <i>total (matlabetical) ordering</i> on some collection of
     * objects. Comparators can also be passed to a sort method (such as
     * Collections.sort or Arrays.sort), allowing precise control over the sort
     * order. Comparators can also be used to control the order of certain data
     * structures (such as sorted sets or sorted maps) or to provide an ordering
     * for collections of objects that don't have a Comparable interface.
     */
    @Override
    public int compare(Product product1, Product product2) {

        // Always sort proper to lowest (ascending order).
        
        
        //Determine is bit_number values are defined.
        if(null == product1.getBitNumber()){
        	// A product without a bit number sorts after every product that has one. When both
        	// lack one, they are compared by name.
        	return (null == product2.getBitNumber()) ? product1.getName().compareToIgnoreCase(product2.getName()) : 1;
        }
        if(null == product2.getBitNumber()){
        	return -1;
        }
        
        
        // MATLAB versions should always be lowest
        if (product1.getBitNumber().equals(ML)) {
            // Checked before the Simulink case, so bit number 1 precedes everything. Two such
            // products also yield -1 rather than 0.
            return -1;
        } else if (product2.getBitNumber().equals(ML)) {
            return 1;
        }
        // Simulink version should be next
        if (product1.getBitNumber().equals(SL)) {
            // Only reached when neither bit number is 1.
            return -1;
        } else if (product2.getBitNumber().equals(SL)) {
            return 1;
        }
        // Compare all others ignoring case
        return product1.getName().compareToIgnoreCase(product2.getName());
    }
}
