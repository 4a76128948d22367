package com.mathworks.product.dao.wrapper;

import com.mathworks.product.Product;
import com.mathworks.product.dao.DaoFactoryInternal;
import com.mathworks.product.dao.ProductDao;
import com.mathworks.product.dao.config.DaoConfig;
import com.mathworks.product.dao.contentsm.ContentsmDaoFactory;
import com.mathworks.product.dao.productdatafile.ProductDataFileDaoFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * Implements the {@link ProductDao} interface. This class "wraps" the
 * data access logic for all data access classes.
 *
 */
final class WrapperDao implements ProductDao {
	private final static Logger log = Logger.getLogger("com.mathworks.product.dao.wrapper.WrapperDao");

	private final DaoConfig config;

	WrapperDao(final DaoConfig config) { this.config = config; }

	/**
	 * First try to read, map and return install state from the product data
	 * file. If that fails or yields nothing, read using the contentsm java dao.
	 *
	 * @return Collection of installed products
	 */
	@Override
	public Collection<Product> getInstalledProducts() {
		final DaoFactoryInternal pf = new ProductDataFileDaoFactory();
		pf.setConfig(config);
		// The FileDaoConfig cast runs here, outside the try, so a wrong config type is thrown to
		// the caller instead of reaching the fallback.
		final ProductDao pdfDao = pf.getProductDao();
		
		Collection<Product> toReturn = new ArrayList<Product>();
		try
		{
			// Any failure leaves toReturn as the empty list, so the contentsm fallback below runs.
			toReturn = pdfDao.getInstalledProducts();
		}
		catch (Throwable t)
		{
			log.fine("Error retrieving installed product from productdata file");
		}
		
		if (toReturn.isEmpty()) {
			log.fine("windows installer collection invalid, trying java impl of ver");
			final DaoFactoryInternal f = new ContentsmDaoFactory();
			f.setConfig(config);
			// Exceptions from this second source are not caught and reach the caller.
			toReturn = f.getProductDao().getInstalledProducts();
		}
		return toReturn;
	}   
}
