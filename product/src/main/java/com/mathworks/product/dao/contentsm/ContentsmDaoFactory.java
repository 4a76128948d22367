package com.mathworks.product.dao.contentsm;

import com.mathworks.product.dao.AbstractDaoFactoryInternal;
import com.mathworks.product.dao.ProductDao;

/**
 * Simple data access object produced model providing by the legacy name (Version)
 * to create a Bit Number. 
 */
public final class ContentsmDaoFactory extends AbstractDaoFactoryInternal {

    @Override
	public final ProductDao getProductDao() {
        // Builds a new DAO on every call. The stored config must be a FileDaoConfig or the DAO
        // constructor's cast fails.
        return new ContentsmDao(super.getConfig());
    }
}
