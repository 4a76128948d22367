package com.mathworks.product.dao.productdatafile;

import com.mathworks.product.dao.AbstractDaoFactoryInternal;
import com.mathworks.product.dao.ProductDao;

/**
 * A factory to construct an instance of {@link ProductDataFileDao}.
 * 
 *
 */
public final class ProductDataFileDaoFactory extends AbstractDaoFactoryInternal {

    /**
     * This method will return an instance of the ProductDataFileDao.
     * 
     * @return ProductDataFileDao - A ProductDataFile based DAO
     */
    @Override
	public final ProductDao getProductDao() {
		// Builds a new DAO on each call from the config set at that time. That config must be a
		// FileDaoConfig.
		return new ProductDataFileDao(super.getConfig());
	}
}
