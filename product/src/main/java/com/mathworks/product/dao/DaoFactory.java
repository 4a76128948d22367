package com.mathworks.product.dao;

/**
 * Simple DaoFactory built to be sub-classed into meaningful data access object
 * (DAO).
 */
public interface DaoFactory {
	/**
	 * @return ProductDAO
	 */
	ProductDao getProductDao();
}
