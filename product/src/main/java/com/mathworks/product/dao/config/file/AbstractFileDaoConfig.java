package com.mathworks.product.dao.config.file;

/**
 * Stores the MATLAB root path as given, without checking it. Subclasses still supply getType.
 */
public abstract class AbstractFileDaoConfig implements FileDaoConfig {

    private final String path;

    public AbstractFileDaoConfig(final String path) {
        this.path = path;
    }

    /**
     *
     * @return the absolute path to the MATLAB root folder.
     *
     * Note, MatlabRoot is strictly defined as path to MatlabRoot rather then Java.library.path.
     */
    @Override
    public String getPath() {
        return path;
    }
}
