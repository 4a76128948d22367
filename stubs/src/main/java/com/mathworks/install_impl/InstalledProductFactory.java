package com.mathworks.install_impl;

import com.mathworks.install.InstalledProduct;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the installer API: reads the product data file &lt;root&gt;/productdata.txt, one
 * installed product a line as number|name|version|release, e.g.
 * 8|Signal Processing Toolbox|6.13|(R2010a).
 */
public final class InstalledProductFactory {

    private static final String PRODUCT_DATA_FILE = "productdata.txt";

    /**
     * @return the installed products in file order; empty when the root holds no product data file.
     */
    public static Collection<InstalledProduct> getInstalledProducts(final String root) {
        final Path file = Paths.get(root, PRODUCT_DATA_FILE);
        final Collection<InstalledProduct> products = new ArrayList<>();
        if (!Files.isRegularFile(file)) {
            return products;
        }
        try {
            for (String line : Files.readAllLines(file)) {
                final String[] fields = line.split("\\|");
                products.add(new InstalledProduct(Integer.parseInt(fields[0]), fields[1], fields[2], fields[3]));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return products;
    }

    private InstalledProductFactory() {
        // no instance
    }
}
