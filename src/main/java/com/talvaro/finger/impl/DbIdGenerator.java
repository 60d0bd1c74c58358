/*
 * Hands out ids as decimal strings in blocks reserved from the nextId row of the config table, so
 * the database is read and written once per block rather than once per id. getNextId serves ids
 * from memory and calls getNewBlock when the block runs out; the config DAO must be set before the
 * first call.
 */
package com.talvaro.finger.impl;

import com.talvaro.finger.dao.ConfigPropertyDAO;

/** 
 * 手工实现数据库ID生成器
 * 在数据库建立一张系统参数表，其中有个记录nextId用来保存下一系列的ID分配开始值
 */
public class DbIdGenerator {
    protected int idBlockSize = 20;
    protected long nextId = 0;
    protected long lastId = -1;

	/**
	 * ConfigPropertyDAO实例
	 */	
	private ConfigPropertyDAO configPropertyDAO;
    
    
    /**
     * 获取下一个ID的"序列化实现"
     * 每个系列分配idBlockSize个ID，在使用完之后再分配新的系列。
     * @return 下一个ID，类型为字符串
     */    
    public synchronized String getNextId() {
        // On a new generator lastId is -1 and nextId is 0, so the first call reserves a block;
        // later this fires when nextId reaches lastId, so a block from 100 to 120 serves 100
        // through 119.
        if (lastId <= nextId) {
            getNewBlock();
        }
        return Long.toString(nextId++);
    }

    /**
     * Reads the stored start, claims idBlockSize ids from it and writes the end back as the next
     * start: with a stored 100 and size 20, this serves 100 to 119 and stores 120. The stored
     * value must parse as a long.
     */
    protected synchronized void getNewBlock( ) {
    	ConfigProperty prop=configPropertyDAO.selectConfigPropertyByName("nextId");
    	nextId=Long.valueOf(prop.getValue());
    	lastId = nextId + idBlockSize;
    	prop.setValue(String.valueOf(lastId));
    	//更新下一个id的值到数据库备用
    	configPropertyDAO.updateConfigProperty(prop);
    }

	public int getIdBlockSize() {
		return idBlockSize;
	}

	public void setIdBlockSize(int idBlockSize) {
		this.idBlockSize = idBlockSize;
	}

	public ConfigPropertyDAO getConfigPropertyDAO() {
		return configPropertyDAO;
	}

	public void setConfigPropertyDAO(ConfigPropertyDAO configPropertyDAO) {
		this.configPropertyDAO = configPropertyDAO;
	}    
    
    

}
