/*
 * Checks how DefaultDaoFactory picks a plug-in factory. The test writes a properties file mapping
 * the DaoFactory class name to CallerDaoFactory and points the system property named after
 * DaoPluginFactory at that file. It then expects the caller's factory back even for a null config.
 * Next it overwrites the loaded entry with a class name that cannot load, and expects a
 * contents-strategy config to fall back to ContentsmDaoFactory.
 */
package com.mathworks.product.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;
import com.mathworks.product.dao.contentsm.ContentsmDaoFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in factory named by a properties file; DaoPluginFactory reads it once, so this runs in
 * its own JVM.
 */
class DaoPluginFactoryTest {

    /** The caller's own factory, named in the properties file. */
    public static class CallerDaoFactory implements DaoFactory {
        @Override
        public ProductDao getProductDao() {
            // Only the factory's class is asserted, so no DAO is needed.
            return null;
        }
    }

    @Test
    void thePluginNamedInThePropertiesFileWinsAndAFailingOneFallsBack(@TempDir Path dir) throws IOException {
        final Path properties = dir.resolve("plugin.properties");
        Files.write(properties, (DaoFactory.class.getName() + "=" + CallerDaoFactory.class.getName()).getBytes());
        // This must be set before the first getDao call in this JVM, because the properties are
        // read only once.
        System.setProperty(DaoPluginFactory.class.getName(), properties.toString());

        assertEquals(CallerDaoFactory.class, DefaultDaoFactory.getDao(null).getClass());

        // The properties already loaded are changed directly, since rewriting the file would not
        // be read again.
        DaoPluginFactory.getProperties().setProperty(DaoFactory.class.getName(), "no.such.DaoFactory");
        assertEquals(ContentsmDaoFactory.class, DefaultDaoFactory.getDao(new AbstractFileDaoConfig(dir.toString()) {
            @Override
            public DaoStrategyType getType() {
                return DaoStrategyType.CONTENTSM;
            }
        }).getClass());
    }
}
