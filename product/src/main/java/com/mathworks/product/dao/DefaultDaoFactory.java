package com.mathworks.product.dao;

import com.mathworks.product.dao.config.DaoConfig;
import com.mathworks.product.dao.wrapper.WrapperDaoFactory;

import java.util.logging.Logger;

/**
 * Responsible for providing default/ devault factory to retrieve BitNumbers currently configured in ProductDAO. 
 * 
 */
public final class DefaultDaoFactory {

	private static final Logger log = Logger.getLogger(DefaultDaoFactory.class
			.getName());

    /**
     * Performs strategy (factory) based on what is configured in package private {@link DaoConfig}
     */
    public static DaoFactory getDao(final DaoConfig config) {
      // Check for plugin (ignoring configuration).
      if(DaoPluginFactory.checkPrefSet()){
        // A configured plugin takes precedence over the config. Any failure, including a class
        // that is not a DaoFactory, falls back to the configured type.
        try {
          DaoFactory plugin = ((DaoFactory) DaoPluginFactory.getPlugin()); 
          if( plugin != null ){
            return plugin; 
          }
        } catch (Exception e) {
          log.info("Loading custom " + DaoFactory.class.getSimpleName() + " failed" + e.getMessage()); 
        }
      }
          
      // Checked only after the plugin attempt, so a working plugin is returned even when config is
      // null.
      if( config == null ){
          throw new IllegalArgumentException("DaoConfig cannot be null"); 
      }

      try {
          // A type class that is not a DaoFactoryInternal throws ClassCastException here, which is
          // not caught.
          DaoFactoryInternal factory = (DaoFactoryInternal) config.getType().getDaoClazz().newInstance();
          factory.setConfig(config);
          return factory;
      } catch (InstantiationException e) {
        log.info("instantiating of " + config.getType().getDaoClazz() + " failed: " + e.getMessage());
      } catch (IllegalAccessException e) {
        log.info("instantiating of " + config.getType().getDaoClazz() + " failed: " + e.getMessage());
      }
      
      // Reached only when reflective instantiation fails. It falls back to the wrapper factory
      // with the same config.
      DaoFactoryInternal factory = new WrapperDaoFactory(); 
      factory.setConfig(config);
      return factory;
    }
    
	private DefaultDaoFactory() {
		/**
		 * Empty default constructor for factory. 
		 */
	}
}
