/*
 * Fingerprint matching backed by one matcher object created with the service. All four overloads
 * end in the three-argument string version, which passes both templates and the level to the
 * matcher. The record overloads compare their content strings, and the overloads without a level
 * use DEFAULT_SECURITY_LEVEL, which is 3.
 */
package com.talvaro.finger.impl;

import com.talvaro.finger.FingerPrint;
import com.talvaro.finger.FingerPrintService;
import com.zenvozo.verify.GfpVerifyWell;

public class FingerPrintServiceImpl implements FingerPrintService {
	private GfpVerifyWell matcher;
	
	public FingerPrintServiceImpl()
	{
		matcher=new GfpVerifyWell();
		
	}
	@Override
	public boolean match(String strRegBuf, String strVerBuf, int level) {
		return matcher.Match(strRegBuf, strVerBuf, level);
	}
	@Override
	public boolean match(FingerPrint one, FingerPrint another,int  iSecurityLevel) {
		return match(one.getContent(),another.getContent(),iSecurityLevel);
	}
	@Override
	public boolean match(FingerPrint one, FingerPrint another) {
		return match(one.getContent(),another.getContent(),DEFAULT_SECURITY_LEVEL);
	}
	@Override
	public boolean match(String one, String another) {
		return match(one,another,DEFAULT_SECURITY_LEVEL);
	}

}
