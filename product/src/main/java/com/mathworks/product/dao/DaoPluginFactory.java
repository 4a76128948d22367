package com.mathworks.product.dao;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Statically loads DaoFactories should a preference exist to customize the implementation
 * The preference needs set as a system property: com.mathworks.product.dao.DaoPluginFactory, which
 * points to a plugin.properties file on the local path. The properties files should have a key of com.mathworks.product.dao.DaoFactory
 * with a value pointing towards a concrete implementation of the factory. 
 */
final class DaoPluginFactory {

	private static final Logger log = Logger
			.getLogger(DaoPluginFactory.class.getName());

	/**
	 * The system property named after this class holds the path of the plugin properties file.
	 */
	private static final String SYSTEM_PROPERTY_PROPERTY_FILE_KEY = DaoPluginFactory.class
			.getName();

	private static final String IFACE_PREF_ID = DaoFactory.class.getName();

	private static final Properties props = new Properties();

	static {
		try {
	         /**
            * Get preference from system property.
            */
		    final String preference = System.getProperty(SYSTEM_PROPERTY_PROPERTY_FILE_KEY);
			// An unset property gives a null path, so the stream constructor throws. Any failure
			// is logged at fine level and leaves props empty, so checkPrefSet then reports false.
			try (FileInputStream in = new FileInputStream(preference)) {
				props.load(in);
			}
		} catch (Exception e) {
			log.fine("error retrieving system property '" + SYSTEM_PROPERTY_PROPERTY_FILE_KEY + "'");
		}
	}

	static Properties getProperties(){
	    return props;
	}
	/**
	 * Function to grab a plugin for replacement of implementation. The properties
	 * objects will be checked for key specified in IFACE_PREF_ID
	 * 
	 * @return internal plugin (with preference). 
	 */
	public static Object getPlugin() {
	    final String preference = props.getProperty(IFACE_PREF_ID);
	    if (preference == null) {
	        // An absent key is an error here, not a null return, so callers check checkPrefSet
	        // first.
	        throw new RuntimeException("implemenation not specified for " + IFACE_PREF_ID + " in " + DaoPluginFactory.class.getSimpleName());
	    }
		try {
		    // The named class needs an accessible no-argument constructor. Any reflective failure
		    // is rethrown wrapped in a RuntimeException.
		    final Object dao = Class.forName(preference).newInstance();
			log.info("Custom "+ DaoFactory.class.getSimpleName()+" instantiated: "+  dao);
			return dao;
		} catch (Exception e) {
			throw new RuntimeException(" factory unable to construct instance of "
					+ IFACE_PREF_ID, e);
		}
	}

	/**
	 * Indicate whether a preference has been set. 
	 */
	public static boolean checkPrefSet(){
	  boolean success = false;
            final String preference = props.getProperty(IFACE_PREF_ID);
            // Check for preference existance
            if( preference != null && preference.length() > 0 ){
                success = true;
            }
            log.fine("DaoPluginFactory preference valid?: " + success);
	    return success;
	}
	private DaoPluginFactory() {
		/**
		 * Empty construction for static factory. 
		 */
	}
}
