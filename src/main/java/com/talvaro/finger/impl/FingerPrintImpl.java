/*
 * Mutable fingerprint record behind the FingerPrint interface: template content, finger type,
 * owner, a validity flag, an id and create/update dates, all reachable through getters and
 * setters.
 */
package com.talvaro.finger.impl;

import com.talvaro.finger.FingerPrint;

import java.util.Date;

/**
 * Instances come from FingerPrintFactory in the tests; the repository tests show addFingerPrint
 * filling in the id and both dates.
 */
public class FingerPrintImpl implements FingerPrint {
	private String id;
	private byte fingerType;
	private String ownerID;
	private String content;
	private boolean valid;
	private Date createDate;
	private Date lastUpdateDate;

	/**
	 * Leaves every field at its default, so valid starts false and the id and dates start null.
	 */
	public FingerPrintImpl(){
		super();
	}

	/**
	 * Sets only the four caller-supplied fields; the id and both dates stay null until something
	 * else assigns them.
	 */
	public FingerPrintImpl(String content,byte fingerType,String ownerID,boolean valid){
		this.content=content;
		this.fingerType=fingerType;
		this.ownerID=ownerID;
		this.valid=valid;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public byte getFingerType() {
		return fingerType;
	}

	public void setFingerType(byte fingerType) {
		this.fingerType = fingerType;
	}

	public String getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(String ownerID) {
		this.ownerID = ownerID;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
}
