package com.mathworks.product.dao.config;

import com.mathworks.product.dao.DaoStrategyType;

/**
 * Responsible for providing configuration for factories (DAOs) that interface with MATLAB
 * description. 
 * 
 * Note: The extensible configs are required as presently there are strict packaging and protection required
 * when running directly inside MATLAB. 
 * 
 * Different DAOs may has different requirements to initalization. Hence, configuration and runtime implementation
 * should be separated cleanly until we reach a more OO solution. 
 */
public interface DaoConfig {
	
    /**
     * 
     * @return the time of factory (DAO) to be used.
     * Note DAOs other than Wrapper may not be visible outside this
     * project (package private). Hence, AUT is responsible for specifying
     * type.
     */
    DaoStrategyType getType();

}
