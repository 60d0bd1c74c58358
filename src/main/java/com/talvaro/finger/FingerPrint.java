/*
 * Defines the fingerprint record that the factory builds, the repository stores and the matching
 * service compares. Each record has an id, a finger type code, an owner id, template content as a
 * string, a validity flag, and creation and last-update dates.
 */
package com.talvaro.finger;

import java.util.Date;

public interface FingerPrint {
	/**
	 * Finger type codes run 1 to 10: 1 to 5 are the left hand from thumb to little finger, and 6
	 * to 10 are the right hand in the same order.
	 */
	public static final byte FINGER_TYPE_LEFT_THUMB=1;
	public static final byte FINGER_TYPE_LEFT_INDEX=2;
	public static final byte FINGER_TYPE_LEFT_MIDDLE=3;
	public static final byte FINGER_TYPE_LEFT_RING=4;
	public static final byte FINGER_TYPE_LEFT_LITTLE=5;
	public static final byte FINGER_TYPE_RIGHT_THUMB=6;
	public static final byte FINGER_TYPE_RIGHT_INDEX=7;
	public static final byte FINGER_TYPE_RIGHT_MIDDLE=8;
	public static final byte FINGER_TYPE_RIGHT_RING=9;
	public static final byte FINGER_TYPE_RIGHT_LITTLE=10;

	public String getId();
	public void setId(String id);
	
	public byte getFingerType();
	public void setFingerType(byte fingerType);
	
	public String getOwnerID();
	public void setOwnerID(String ownerID);
	
	public String getContent();
	public void setContent(String content);
	
	public boolean isValid();
	public void setValid(boolean valid);

	public Date getCreateDate();
	public void setCreateDate(Date createDate);
	
	public Date getLastUpdateDate();
	public void setLastUpdateDate(Date lastUpdateDate);
	
	
	
	
}
