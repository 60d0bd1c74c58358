/*
 * Compares two fingerprint templates, given as strings or as records, at a security level.
 */
package com.talvaro.finger;

public interface FingerPrintService {
	/**
	 * Level used by the overloads that take no level argument.
	 */
	public static final int DEFAULT_SECURITY_LEVEL=3;
	
	public boolean match(String strRegBuf ,String strVerBuf,int  iSecurityLevel) ;
	public boolean match(String strRegBuf ,String strVerBuf) ;
	public boolean match(FingerPrint one,FingerPrint another,int  iSecurityLevel) ;
	public boolean match(FingerPrint one,FingerPrint another);
}
