package com.mathworks.product.dao;

import com.mathworks.product.Product;

import java.util.Collection;

/**
 * Simple interface for product DAO. We are providing
 * this interface as we are anticipating different ways to retrieve
 * and parse ProductData. 
 * 
 */
public interface ProductDao {
	
	/**
	 * Should not return null, but available product names may not maps
	 * towards bit numbers. In order to avoid null references, ProductDAO 
	 * expects an interface- {@link Product}. 
	 * @return collection of installed products.
	 */
	Collection<Product> getInstalledProducts();
	
}
