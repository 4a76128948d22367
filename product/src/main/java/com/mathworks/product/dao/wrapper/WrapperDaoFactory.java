package com.mathworks.product.dao.wrapper;

import com.mathworks.product.dao.AbstractDaoFactoryInternal;
import com.mathworks.product.dao.ProductDao;

/**
 * A factory to construct an instance of {@link WrapperDao}.
 * 
 *
 */
public final class WrapperDaoFactory extends AbstractDaoFactoryInternal {
    /**
     * {@inheritDoc}
     */
    @Override
	public final ProductDao getProductDao() {
        // Each call builds a new wrapper using this factory's current config.
        return new WrapperDao(super.getConfig());
    }
}
