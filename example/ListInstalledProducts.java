/*
 * Lists the installed products under a product root in their natural sort order, printing one
 * tab-separated line each. The root comes from the first argument and the strategy name from the
 * optional second, which defaults to the wrapper's name. The program builds a file-based config
 * that reports that strategy, then reads the products through DefaultDaoFactory. A missing root or
 * an unrecognised strategy name prints usage and exits with status 2.
 */
import com.mathworks.product.Product;
import com.mathworks.product.dao.DaoStrategyType;
import com.mathworks.product.dao.DefaultDaoFactory;
import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the products installed under a product root, sorted.
 * Usage: ListInstalledProducts <root> [wrapper|productdata|contentsm]
 */
public class ListInstalledProducts {

    public static void main(String[] args) {
        final String strategy = args.length > 1 ? args[1] : DaoStrategyType.WRAPPER.getName();
        DaoStrategyType chosen = null;
        // The match is exact and case-sensitive, so "WRAPPER" is rejected where "wrapper" is
        // accepted.
        for (DaoStrategyType type : DaoStrategyType.values()) {
            if (type.getName().equals(strategy)) {
                chosen = type;
            }
        }
        // With no arguments at all the strategy has already fallen back to the default, so it is
        // the missing root that triggers usage here.
        if (args.length < 1 || chosen == null) {
            System.err.println("usage: ListInstalledProducts <root> [wrapper|productdata|contentsm]");
            System.exit(2);
        }
        // The loop variable is reassigned, so it is copied into a final local that the anonymous
        // config can capture.
        final DaoStrategyType type = chosen;
        final AbstractFileDaoConfig config = new AbstractFileDaoConfig(args[0]) {
            @Override
            public DaoStrategyType getType() {
                return type;
            }
        };
        // The DAO's collection is copied into a list so that Collections.sort can reorder it
        // whatever collection type comes back.
        final List<Product> products = new ArrayList<>(DefaultDaoFactory.getDao(config).getProductDao().getInstalledProducts());
        Collections.sort(products);
        for (Product product : products) {
            System.out.println(product.getBitNumber() + "\t" + product.getName() + "\t" + product.getVersion()
                    + "\t" + product.getRelease() + "\t" + product.getDate());
        }
    }
}
