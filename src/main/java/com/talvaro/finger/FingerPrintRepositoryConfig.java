/*
 * Holds the data source and optional transaction manager that a repository is built from, and
 * locates one shared concrete config by reflection. Callers get it with newInstance, set the data
 * source and optionally a transaction manager, then call build, which passes the config to the
 * concrete create.
 */
package com.talvaro.finger;

import javax.sql.DataSource;

import org.springframework.transaction.PlatformTransactionManager;

public abstract class FingerPrintRepositoryConfig {
	/**
	 * Shared by all callers; find sets it on the first successful newInstance call, and later
	 * calls return it unchanged.
	 */
	private static FingerPrintRepositoryConfig instance;
	
	private DataSource dataSource;
	private PlatformTransactionManager transactionManager;
	
	public static FingerPrintRepositoryConfig newInstance() {
		if(instance==null)
			instance=find();
		
		return instance;
	}

	/**
	 * Delegates to the shared instance rather than the receiver, so newInstance must already have
	 * set that instance.
	 */
	public  FingerPrintRepository build()
	{
		return instance.create();
	}
	
	protected abstract FingerPrintRepository create();
	
	/**
	 * Loads the impl-package config class. On failure it prints the error and leaves instance
	 * null, so newInstance returns null and its next call tries the lookup again.
	 */
	private static FingerPrintRepositoryConfig find()
	{
		String factoryClassName = "com.talvaro.finger.impl.FingerPrintRepositoryConfigImpl";
		try {
			Class<?> factoryClass = Class.forName(factoryClassName);
			instance=(FingerPrintRepositoryConfig) factoryClass.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			System.out.println("无法加载类："+factoryClassName);
		} catch (InstantiationException e) {
			e.printStackTrace();
			System.out.println("初始化类失败："+factoryClassName);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			System.out.println("初始化类失败："+factoryClassName);
		}
		return instance;
	}	
	

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}


}
