/*
 * Concrete factory that builds FingerPrintImpl records; the shorter overloads fill in defaults and
 * delegate to the four-argument one.
 */
package com.talvaro.finger.impl;

import com.talvaro.finger.FingerPrint;
import com.talvaro.finger.FingerPrintFactory;

public class FingerPrintFactoryImpl extends FingerPrintFactory {

	@Override
	public FingerPrint create(String content, byte fingerType, String owner,boolean valid) {
		return new FingerPrintImpl(content,fingerType,owner,valid);
	}

	@Override
	public FingerPrint create(String content, byte fingerType, String owner) {
		return create(content,fingerType, owner, true);
	}

	@Override
	public FingerPrint create(String content, byte fingerType) {
		// Record with no owner id, marked valid.
		return create(content,fingerType, null, true);
	}

}
