/*
 * Abstract factory for fingerprint records: newInstance loads a concrete subclass by class name
 * through reflection, and the caller then uses its create overloads. Without an argument, the
 * implementation class in the impl package is loaded.
 */
package com.talvaro.finger;

public abstract class FingerPrintFactory {
	private static final String FACTORY_CLASS_NAME = "com.talvaro.finger.impl.FingerPrintFactoryImpl";
	
	public static FingerPrintFactory newInstance() {
		
		return find(FACTORY_CLASS_NAME);
	}
	
	public static FingerPrintFactory newInstance(String factoryClassName) {
		
		return find(factoryClassName);
	}
	
	
	/**
	 * The named class needs a public no-argument constructor. On any loading or instantiation
	 * failure this prints the stack trace and a message with the class name and returns null, so
	 * callers of newInstance must check the result.
	 */
	private static FingerPrintFactory find(String factoryClassName)
	{
		FingerPrintFactory instance=null;
		try {
			Class<?> factoryClass = Class.forName(factoryClassName);
			instance=(FingerPrintFactory) factoryClass.newInstance();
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

	
	public abstract FingerPrint create(String content,byte fingerType,String owner,boolean valid);
	public abstract FingerPrint create(String content,byte fingerType,String owner);
	public abstract FingerPrint create(String content,byte fingerType);
}
