/*
 * Checks that the factory's three create overloads fill content, finger type, owner and validity,
 * and that naming an unknown factory class yields null.
 */
package com.talvaro.finger;

import static org.junit.Assert.*;

import org.junit.Test;

public class FingerPrintFactoryTest {

	@Test
	public void createsFingerPrintsWithDefaults() {
		FingerPrintFactory fpf=FingerPrintFactory.newInstance();
		FingerPrint fp=fpf.create("123", FingerPrint.FINGER_TYPE_RIGHT_THUMB, "user01", false);
		assertEquals("123", fp.getContent());
		assertEquals(FingerPrint.FINGER_TYPE_RIGHT_THUMB, fp.getFingerType());
		assertEquals("user01", fp.getOwnerID());
		assertFalse(fp.isValid());

		// Without the validity argument the print comes back valid.
		fp=fpf.create("456", FingerPrint.FINGER_TYPE_LEFT_INDEX, "user02");
		assertEquals("user02", fp.getOwnerID());
		assertTrue(fp.isValid());

		// The two-argument form also leaves the owner null.
		fp=fpf.create("789", FingerPrint.FINGER_TYPE_LEFT_LITTLE);
		assertEquals("789", fp.getContent());
		assertEquals(FingerPrint.FINGER_TYPE_LEFT_LITTLE, fp.getFingerType());
		assertNull(fp.getOwnerID());
		assertTrue(fp.isValid());
	}

	@Test
	public void unknownFactoryClassGivesNull() {
		// A class name that cannot be loaded gives null instead of an exception.
		assertNull(FingerPrintFactory.newInstance("com.talvaro.finger.impl.NoSuchFactory"));
	}
}
