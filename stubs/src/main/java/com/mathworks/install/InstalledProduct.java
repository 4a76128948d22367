package com.mathworks.install;

/**
 * Stand-in for the installer API: one installed product as read from the product data file by
 * {@link com.mathworks.install_impl.InstalledProductFactory}.
 */
public class InstalledProduct {
    private final int number;
    private final String name;
    private final String version;
    private final String release;

    public InstalledProduct(final int number, final String name, final String version, final String release) {
        this.number = number;
        this.name = name;
        this.version = version;
        this.release = release;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getRelease() {
        return release;
    }
}
