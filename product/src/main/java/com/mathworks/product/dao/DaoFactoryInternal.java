package com.mathworks.product.dao;

import com.mathworks.product.dao.config.DaoConfig;

/**
 * Interface for Daos using internal config and construction with (accept config )
 */
public interface DaoFactoryInternal extends DaoFactory {
    /**
     * DefaultDaoFactory calls this right after instantiating the factory and before returning it.
     */
    public abstract void setConfig(DaoConfig config);
}
