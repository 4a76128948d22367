package com.mathworks.product;

/**
 * Represents a MATLAB installed product, e.g. toolbox/Dsp, SL, ML, toolbox/Vr.
 * Constraints:
 * <ul>
 * <li>Sort order via compareTo, should be MATLAB, Simulink, and toolboxes in
 * alphabetical order</li>
 * <li><tt>equals()</tt> and hashcode not overridden, only single instance of a
 * product is anticipated</li>
 * </ul>
 */
public interface Product extends Comparable<Product> {

    /**
     * Returns the bit number associated with this product as defined by the
     * ProductIdentifier enum. This may be <tt>null</tt> if a bit number is not
     * found for the given name or the BitNumber cannot be found on the
     * classpath.
     * 
     * @return the bit number associated with this product
     */
    Integer getBitNumber();

    /**
     * Returns the product name, e.g. 'MATLAB'.
     * 
     * @return product name
     */
    String getName();

    /**
     * Returns the version, e.g. '7.10'.
     * 
     * @return product version.
     */
    String getVersion();

    /**
     * Returns release, e.g. '(R2010a)' or '(R2010b-1)' or '(R2010b-2)'.
     * 
     * @return release
     */
    String getRelease();

    /**
     * Return format: 13-Sep-2010
     * 
     * @return date for product "13-Sep-2010"
     */
    String getDate();
}
