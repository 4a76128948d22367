/*
 * Reads the installed products under a root path taken from a file-based DaoConfig, fetching them
 * from InstalledProductFactory and wrapping each one in a private adapter so callers see the
 * Product type. The constructor captures the path once. Each getInstalledProducts call queries the
 * factory again and builds a fresh list, copying name, number, version and release into each
 * adapter when it is wrapped.
 */
package com.mathworks.product.dao.productdatafile;

import com.mathworks.install.InstalledProduct;
import com.mathworks.install_impl.InstalledProductFactory;
import com.mathworks.product.AbstractProduct;
import com.mathworks.product.Product;
import com.mathworks.product.dao.ProductDao;
import com.mathworks.product.dao.config.DaoConfig;
import com.mathworks.product.dao.config.file.FileDaoConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 *
 * Get the collection of installed products using the ProductDataFile parser
 *
 */
final class ProductDataFileDao implements ProductDao {

    private static final Logger log = Logger
            .getLogger("com.mathworks.product.dao.contentsm.ProductDataFileDao");
    private String matlabRootPath		= "";

    public ProductDataFileDao (DaoConfig cfg)
    {
		// The config must be a FileDaoConfig; any other DaoConfig type fails here with a
		// ClassCastException, so no DAO is built from another config type.
		matlabRootPath = ((FileDaoConfig)cfg).getPath();
    }


    /**
     * Get the collection of installed products from the installer API.
     *
     * @return the installed products found under the MATLAB root directory
     */
    public Collection<Product> getInstalledProducts() {
        Collection<InstalledProduct> installedProducts = InstalledProductFactory.getInstalledProducts(matlabRootPath);

        // Holds one adapter per installed product, in the factory's iteration order; an empty
        // result from the factory gives an empty list rather than null.
        Collection<Product> ret = new ArrayList<>();
        for (InstalledProduct p : installedProducts)
            ret.add(new MWProductAdapter(p));

        log.fine("ProductDataFileDao getInstalledProducts returning a collection of size: "
                + ret.size());
        return ret;
    }

    /**
     * Adapter class for the com.mathworks.install.InstalledProduct class.
     */
    private final class MWProductAdapter extends AbstractProduct
    {
        private final String name;
        /**
         * Stored as a primitive int and boxed to Integer by getBitNumber.
         */
        private final int   number;
        private final String   version;
        private final String   release;

        public MWProductAdapter(InstalledProduct mwProduct)
        {
            name   = mwProduct.getName();
            number = mwProduct.getNumber();
            version = mwProduct.getVersion();
            release = mwProduct.getRelease();
        }

        @Override
        public Integer getBitNumber()
        {
            return number;
        }

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public String getVersion()
        {
            return version;
        }

        @Override
        public String getRelease()
        {
            return release;
        }

        @Override
        public String getDate()
        {
            // No date is copied from the installed product, so every adapter reports an empty
            // string.
            return "";
        }

        @Override
        public String toString()
        {
            return name;
        }
    }
}
