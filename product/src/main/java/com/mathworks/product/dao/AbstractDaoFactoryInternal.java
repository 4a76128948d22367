/*
 * Holds the DaoConfig given through setConfig so concrete factories can read it with getConfig.
 * DefaultDaoFactory calls setConfig right after construction, and until then getConfig returns
 * null.
 */
package com.mathworks.product.dao;

import com.mathworks.product.dao.config.DaoConfig;

public abstract class AbstractDaoFactoryInternal implements DaoFactoryInternal {

    private DaoConfig config;

    /* (non-Javadoc)
     * @see com.mathworks.product.dao.DaoFactoryInternal#setConfig(com.mathworks.product.dao.config.DaoConfig)
     */
    @Override
    public void setConfig(DaoConfig config) {
        this.config = config;
    }

    protected DaoConfig getConfig() {
        return config;
    }
}
