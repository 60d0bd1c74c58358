/*
 * Unchecked exception the repository throws for duplicate or missing records and for a failed
 * mapper setup, so callers need not declare it.
 */
package com.talvaro.finger;

public class FingerPrintException extends RuntimeException {

	private static final long serialVersionUID = -1819121766580352812L;
	
	public FingerPrintException(){
		super();
	}
	public FingerPrintException(String message)
	{
		super(message);
	}	

}
