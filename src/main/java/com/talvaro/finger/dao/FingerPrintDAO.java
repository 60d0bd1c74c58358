/*
 * Mapper contract for fingerprint rows: insert, update and delete by id, plus selects of all rows,
 * one row by id, rows by owner, and one row by owner with finger type.
 */
package com.talvaro.finger.dao;

import com.talvaro.finger.FingerPrint;

import java.util.List;

public interface FingerPrintDAO {
	public void insertFingerPrint(FingerPrint  fingerPrint);
	public void updateFingerPrint(FingerPrint  fingerPrint);
	public void deleteFingerPrint(String id);
	public List<FingerPrint> selectAllFingerPrint();
	public FingerPrint selectFingerPrint(String id);
	public List<FingerPrint> selectFingerPrintByOwner(String ownerID);
	public FingerPrint selectFingerPrintByOwnerAndType(String ownerID,byte fingerType);
}
