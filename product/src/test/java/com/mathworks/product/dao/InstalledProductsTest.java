/*
 * Writes a product root into a temporary directory and reads it back through DefaultDaoFactory, as
 * a caller would. writeContentsm lays out a pathdef.m with per-folder Contents.m files, and
 * writeProductData writes a productdata.txt. The products helper builds an anonymous config naming
 * one strategy; list flattens each product to bit|name|version|release|date so whole results
 * compare as strings. The wrapper test writes both layouts in turn on one root, so the second read
 * shows the data file taking over once present.
 */
package com.mathworks.product.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mathworks.product.AbstractProduct;
import com.mathworks.product.Product;
import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each strategy through DefaultDaoFactory, as a caller uses it, on a product root written here.
 */
class InstalledProductsTest {

    /**
     * The order follows pathdef and the date is normalised; for example, control's "5-apr-2010"
     * comes out as "05-Apr-2010". The ops, unknown and nocontents entries yield no product in this
     * output.
     */
    private static final List<String> CONTENTSM_PRODUCTS = Arrays.asList(
            "1|MATLAB|7.10.0.499|(R2010a)|23-Apr-2010",
            "8|Signal Processing Toolbox|6.13|(R2010a)|31-Jul-2009",
            "3|Control System Toolbox|8.5|(R2010b-1)|05-Apr-2010");

    private static final List<String> PRODUCT_DATA_PRODUCTS = Arrays.asList(
            "8|Signal Processing Toolbox|6.13|(R2010a)|", "1|MATLAB|7.10|(R2010a)|");

    @TempDir
    Path root;

    @Test
    void contentsmReadsTheProductsThatPathdefListsAndTheTableKnows() throws IOException {
        writeContentsm();
        assertEquals(CONTENTSM_PRODUCTS, list(DaoStrategyType.CONTENTSM));
    }

    @Test
    void productDataFileGivesItsLinesInFileOrder() throws IOException {
        writeProductData();
        assertEquals(PRODUCT_DATA_PRODUCTS, list(DaoStrategyType.PRODUCT_DATA_FILE));
    }

    @Test
    void wrapperPrefersTheProductDataFileAndFallsBackToContentsm() throws IOException {
        writeContentsm();
        assertEquals(CONTENTSM_PRODUCTS, list(DaoStrategyType.WRAPPER));
        writeProductData();
        assertEquals(PRODUCT_DATA_PRODUCTS, list(DaoStrategyType.WRAPPER));
    }

    /**
     * The expected order comes from Product's natural order: bit 1, then bit 2, then "control"
     * before "Signal" by case-insensitive name, then the products with a null bit number sorted by
     * name.
     */
    @Test
    void sortPutsBitNumberOneThenTwoThenNamesIgnoringCaseThenNoBitNumberByName() throws IOException {
        write("productdata.txt", "8|Signal Processing Toolbox|6.13|(R2010a)", "2|Simulink|7.5|(R2010a)",
                "3|control System Toolbox|8.5|(R2010a)", "1|MATLAB|7.10|(R2010a)");
        final List<Product> products = new ArrayList<>(products(DaoStrategyType.PRODUCT_DATA_FILE));
        for (final String name : Arrays.asList("Aaa", "zzz")) {
            // Each extra product is inserted at the head, so the sort has to move it behind every
            // numbered product.
            products.add(0, new AbstractProduct() {
                public Integer getBitNumber() { return null; }
                public String getName() { return name; }
                public String getVersion() { return "1.0"; }
                public String getRelease() { return "(R2010a)"; }
                public String getDate() { return ""; }
            });
        }
        Collections.sort(products);
        final List<String> names = new ArrayList<>();
        for (Product product : products) {
            names.add(product.getName());
        }
        assertEquals(Arrays.asList("MATLAB", "Simulink", "control System Toolbox", "Signal Processing Toolbox", "Aaa",
                "zzz"),
                names);
    }

    @Test
    void aNullConfigWithNoPluginIsRefused() {
        // This holds only while no DaoPluginFactory system property is set in this JVM, which is
        // why the plug-in test runs separately.
        assertThrows(IllegalArgumentException.class, () -> DefaultDaoFactory.getDao(null));
    }

    private void writeContentsm() throws IOException {
        write("toolbox/local/pathdef.m", "function p = pathdef", "p = [...", "%%% BEGIN ENTRIES %%%",
                "     matlabroot,'/toolbox/matlab/general:', ...",
                "     matlabroot,'/toolbox/matlab/ops:', ...",
                "     matlabroot,'/toolbox/signal/signal:', ...",
                "     matlabroot,'/toolbox/control/control:', ...",
                "     matlabroot,'/toolbox/unknown:', ...",
                "     matlabroot,'/toolbox/nocontents:', ...",
                "%%% END ENTRIES %%%", "];");
        write("toolbox/matlab/general/Contents.m", "% General purpose commands.",
                "% MATLAB Version 7.10.0.499 (R2010a) 23-Apr-2010");
        write("toolbox/matlab/ops/Contents.m", "% Simulink", "% Version 7.5 (R2010a) 10-Feb-2010");
        write("toolbox/signal/signal/Contents.m", "% Signal Processing Toolbox", "% Version 6.13 (R2010a) 31-Jul-2009");
        write("toolbox/control/control/Contents.m", "% Control System Toolbox",
                "% Version 8.5 (R2010b-1) 5-apr-2010", "% more text");
        write("toolbox/unknown/Contents.m", "% Unknown Toolbox", "% Version 1.0 (R2010a) 11-Feb-2010");
        // The folder is listed in pathdef but holds no Contents.m.
        Files.createDirectories(root.resolve("toolbox/nocontents"));
    }

    private void writeProductData() throws IOException {
        write("productdata.txt", "8|Signal Processing Toolbox|6.13|(R2010a)", "1|MATLAB|7.10|(R2010a)");
    }

    private void write(final String file, final String... lines) throws IOException {
        final Path path = root.resolve(file);
        // Nested targets such as toolbox/local/pathdef.m need their parent folders created first.
        Files.createDirectories(path.getParent());
        Files.write(path, Arrays.asList(lines));
    }

    private Collection<Product> products(final DaoStrategyType type) {
        return DefaultDaoFactory.getDao(new AbstractFileDaoConfig(root.toString()) {
            @Override
            public DaoStrategyType getType() {
                return type;
            }
        }).getProductDao().getInstalledProducts();
    }

    private List<String> list(final DaoStrategyType type) {
        final List<String> lines = new ArrayList<>();
        for (Product product : products(type)) {
            // A null bit number is printed as "null" by string concatenation.
            lines.add(product.getBitNumber() + "|" + product.getName() + "|" + product.getVersion() + "|"
                    + product.getRelease() + "|" + product.getDate());
        }
        return lines;
    }
}
