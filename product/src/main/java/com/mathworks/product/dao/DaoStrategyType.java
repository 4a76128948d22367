/*
 * Lists the ways installed products can be read, each tied to a factory class. DefaultDaoFactory
 * creates that class through newInstance on getDaoClazz and then calls setConfig on it.
 */
package com.mathworks.product.dao;

import com.mathworks.product.dao.contentsm.ContentsmDaoFactory;
import com.mathworks.product.dao.productdatafile.ProductDataFileDaoFactory;
import com.mathworks.product.dao.wrapper.WrapperDaoFactory;

/**
 * Types of strategy used to retrieve BitNumber.
 */
public enum DaoStrategyType {
    WRAPPER(0, "wrapper", WrapperDaoFactory.class), 
    PRODUCT_DATA_FILE(1, "productdata", ProductDataFileDaoFactory.class),
    CONTENTSM(2, "contentsm", ContentsmDaoFactory.class);
    
    private final int index;
    private final String name;
    /**
     * Must be a DaoFactoryInternal with a public no-argument constructor, because
     * DefaultDaoFactory casts the new instance. It falls back to WrapperDaoFactory only when
     * instantiation throws.
     */
    private final Class daoClazz;
    
    private DaoStrategyType(final int index, final String name, final Class daoClazz){
        this.index = index;
        this.name = name;
        this.daoClazz = daoClazz;
    }
    
    public int getIndex(){
        return this.index;
        
    }

    public String getName() {
        return name;
    }

    public Class getDaoClazz() {
        return daoClazz;
    }
}
