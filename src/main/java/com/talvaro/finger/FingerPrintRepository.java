/*
 * Storage and matching contract for fingerprints keyed by owner id and finger type. It covers
 * lookups by record id or owner, deletes by record or by owner and type, and matching a probe
 * template against stored ones.
 */
package com.talvaro.finger;

import java.util.List;

public interface FingerPrintRepository {

	public List<FingerPrint> getFingerPrint();
	public FingerPrint getFingerPrint(String id);
	public List<FingerPrint> getFingerPrintByOwnerID(String ownerID);
	public FingerPrint getFingerPrintByOwnerID(String ownerID,byte fingerType);
	public void addFingerPrint(FingerPrint fingerPrint);
	public void modifyFingerPrint(FingerPrint fingerPrint);
	public void deleteFingerPrint(FingerPrint fingerPrint);
	public void deleteFingerPrint(String ownerID,byte fingerType);
	public FingerPrintService getFingerPrintService();
	/**
	 * Compares the given template against the stored templates of one owner, or of one owner and
	 * finger.
	 */
	public boolean matchFingerPrint(String ownerID,String content);
	public boolean matchFingerPrint(String ownerID,byte fingerType,String content);
	
}
