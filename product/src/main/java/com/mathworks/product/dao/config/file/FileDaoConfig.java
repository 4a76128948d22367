package com.mathworks.product.dao.config.file;

import com.mathworks.product.dao.config.DaoConfig;

/**
 * Note, MatlabRoot is strictly defined as path to MatlabRoot rather then Java.library.path.
 * Input filePath is expected to be MATLAB root (not java.library.path)
 */
public interface FileDaoConfig extends DaoConfig {
    /**
     *
     * @return the absolute path to the MATLAB root folder.
     *
     * Note, MatlabRoot is strictly defined as path to MatlabRoot rather then Java.library.path.
     */
    String getPath();

}
