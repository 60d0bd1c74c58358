/*
 * Runs the repository against one in-memory H2 database built once for the class, covering add,
 * lookup, modify, delete, template matching, id uniqueness and the sample main.
 */
package com.talvaro.finger;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.BeforeClass;
import org.junit.Test;

import com.talvaro.finger.impl.FingerPrintRepositoryConfigImpl;
import com.talvaro.finger.impl.FingerPrintRepositoryImpl;

/**
 * All tests share the same rows, so each uses its own owner IDs to keep clear of the
 * one-print-per-owner-and-finger rule.
 */
public class FingerPrintRepositoryTest {
	/**
	 * Two different template strings; the service test shows that they do not match each other.
	 */
	static final String ONE="67=<;?:8?80067?0:367=2243:2528?66109>8;=?=>5829?<80<;94?514>439=0:>203=6960>";
	static final String ANOTHER="67=8;;:>?>127?<89;=?6:9<829=904>=9;15005455=3:2770;401?7>9?6?;:532=:3;>>:>167";

	/**
	 * Static so that idsDoNotRepeatAcrossBlocks can build a second repository on the same
	 * database.
	 */
	static BasicDataSource dataSource=new BasicDataSource();
	static FingerPrintRepository rep;
	static FingerPrintFactory fpf=FingerPrintFactory.newInstance();

	@BeforeClass
	public static void build() {
		FingerPrintRepositoryConfig config=FingerPrintRepositoryConfig.newInstance();
		dataSource.setDriverClassName("org.h2.Driver");
		// Oracle compatibility mode, and DB_CLOSE_DELAY=-1 keeps the in-memory database alive
		// while no connection is open, so data persists across tests; INIT runs the classpath
		// schema script when a connection opens.
		dataSource.setUrl("jdbc:h2:mem:fptest;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:com/talvaro/finger/db/schema.sql'");
		config.setDataSource(dataSource);
		rep=config.build();
	}

	@Test
	public void addsAndLooksUp() {
		assertTrue(rep instanceof FingerPrintRepositoryImpl);
		assertNotNull(rep.getFingerPrintService());

		FingerPrint fp=fpf.create(ONE, FingerPrint.FINGER_TYPE_RIGHT_THUMB, "add01", false);
		rep.addFingerPrint(fp);
		assertNotNull(fp.getId());
		assertNotNull(fp.getCreateDate());
		// On insert the create and last-update dates are set to the same value.
		assertEquals(fp.getCreateDate(), fp.getLastUpdateDate());
		rep.addFingerPrint(fpf.create(ANOTHER, FingerPrint.FINGER_TYPE_LEFT_RING, "add01"));

		FingerPrint stored=rep.getFingerPrint(fp.getId());
		assertEquals(fp.getId(), stored.getId());
		assertEquals(ONE, stored.getContent());
		assertEquals(FingerPrint.FINGER_TYPE_RIGHT_THUMB, stored.getFingerType());
		assertEquals("add01", stored.getOwnerID());
		assertFalse(stored.isValid());
		// Compares millisecond values, so only the instant has to match and not the Date type that
		// is read back.
		assertEquals(fp.getCreateDate().getTime(), stored.getCreateDate().getTime());
		assertEquals(fp.getLastUpdateDate().getTime(), stored.getLastUpdateDate().getTime());

		assertEquals(fp.getId(), rep.getFingerPrintByOwnerID("add01", FingerPrint.FINGER_TYPE_RIGHT_THUMB).getId());
		assertTrue(rep.getFingerPrintByOwnerID("add01", FingerPrint.FINGER_TYPE_LEFT_RING).isValid());
		assertNull(rep.getFingerPrintByOwnerID("add01", FingerPrint.FINGER_TYPE_LEFT_THUMB));
		assertEquals(2, rep.getFingerPrintByOwnerID("add01").size());
		// An unknown owner gives an empty list, not null.
		assertTrue(rep.getFingerPrintByOwnerID("nobody").isEmpty());
		Set<String> all=new HashSet<String>();
		// Other tests add rows too, so only membership is checked, not the total.
		for (FingerPrint each : rep.getFingerPrint())
			all.add(each.getId());
		assertTrue(all.contains(fp.getId()));

		// A second print for the same owner and finger must throw FingerPrintException and leave
		// the first print's content unchanged.
		try {
			rep.addFingerPrint(fpf.create(ANOTHER, FingerPrint.FINGER_TYPE_RIGHT_THUMB, "add01"));
			fail("a second fingerprint for the same owner and finger was added");
		} catch (FingerPrintException e) {
			assertEquals(ONE, rep.getFingerPrintByOwnerID("add01", FingerPrint.FINGER_TYPE_RIGHT_THUMB).getContent());
		}
	}

	@Test
	public void modifiesAndDeletes() {
		FingerPrint fp=fpf.create(ONE, FingerPrint.FINGER_TYPE_LEFT_MIDDLE, "mod01");
		rep.addFingerPrint(fp);
		// changed carries no id; modify finds the row by owner and finger, which is why the stored
		// id stays fp's id.
		FingerPrint changed=fpf.create(ANOTHER, FingerPrint.FINGER_TYPE_LEFT_MIDDLE, "mod01", false);
		rep.modifyFingerPrint(changed);
		FingerPrint stored=rep.getFingerPrintByOwnerID("mod01", FingerPrint.FINGER_TYPE_LEFT_MIDDLE);
		assertEquals(fp.getId(), stored.getId());
		assertEquals(ANOTHER, stored.getContent());
		assertFalse(stored.isValid());
		// The update date is written back onto the object passed to modify, while the create date
		// is kept.
		assertEquals(changed.getLastUpdateDate().getTime(), stored.getLastUpdateDate().getTime());
		assertEquals(fp.getCreateDate().getTime(), stored.getCreateDate().getTime());

		rep.addFingerPrint(fpf.create(ONE, FingerPrint.FINGER_TYPE_RIGHT_RING, "mod01"));
		// Deleting through changed removes the row added as fp.
		rep.deleteFingerPrint(changed);
		assertNull(rep.getFingerPrint(fp.getId()));
		rep.deleteFingerPrint("mod01", FingerPrint.FINGER_TYPE_RIGHT_RING);
		assertTrue(rep.getFingerPrintByOwnerID("mod01").isEmpty());

		// Modifying or deleting a print that no longer exists must throw FingerPrintException.
		try {
			rep.modifyFingerPrint(changed);
			fail("a missing fingerprint was modified");
		} catch (FingerPrintException e) {
		}
		try {
			rep.deleteFingerPrint("mod01", FingerPrint.FINGER_TYPE_LEFT_MIDDLE);
			fail("a missing fingerprint was deleted");
		} catch (FingerPrintException e) {
		}
	}

	@Test
	public void matchesStoredTemplates() {
		rep.addFingerPrint(fpf.create(ONE, FingerPrint.FINGER_TYPE_RIGHT_INDEX, "match01"));
		rep.addFingerPrint(fpf.create(ANOTHER, FingerPrint.FINGER_TYPE_RIGHT_MIDDLE, "match01"));
		// The two-argument match succeeds if any of the owner's prints matches; here ONE and
		// ANOTHER are stored on different fingers.
		assertTrue(rep.matchFingerPrint("match01", ONE));
		assertTrue(rep.matchFingerPrint("match01", ANOTHER));
		// A template with its first character removed must not match.
		assertFalse(rep.matchFingerPrint("match01", ONE.substring(1)));
		assertFalse(rep.matchFingerPrint("match02", ONE));
		// With a finger type, only that finger's print is compared, so ANOTHER fails on the right
		// index and any template fails on a finger with no print.
		assertTrue(rep.matchFingerPrint("match01", FingerPrint.FINGER_TYPE_RIGHT_INDEX, ONE));
		assertFalse(rep.matchFingerPrint("match01", FingerPrint.FINGER_TYPE_RIGHT_INDEX, ANOTHER));
		assertFalse(rep.matchFingerPrint("match01", FingerPrint.FINGER_TYPE_RIGHT_LITTLE, ONE));
	}

	@Test
	public void idsDoNotRepeatAcrossBlocks() {
		Set<String> ids=new HashSet<String>();
		// Forty-five inserts with distinct owners; every returned id must be new.
		for (int i = 0; i < 45; i++) {
			FingerPrint fp=fpf.create(ONE, FingerPrint.FINGER_TYPE_LEFT_THUMB, "id"+i);
			rep.addFingerPrint(fp);
			assertTrue("repeated id "+fp.getId(), ids.add(fp.getId()));
		}
		FingerPrint fp=fpf.create(ONE, FingerPrint.FINGER_TYPE_LEFT_THUMB, "idnext");
		// a second repository on the same database, as after a restart
		FingerPrintRepositoryConfig config=FingerPrintRepositoryConfig.newInstance();
		config.setDataSource(dataSource);
		// A fresh repository on the same data source must not hand out an id the first one already
		// used.
		config.build().addFingerPrint(fp);
		assertTrue("repeated id "+fp.getId(), ids.add(fp.getId()));
	}

	@Test
	public void sampleMainListsTheAddedOwner() throws Exception {
		// System.out is swapped for a UTF-8 buffer and put back in finally, even if main throws.
		PrintStream out=System.out;
		ByteArrayOutputStream captured=new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			FingerPrintRepositoryConfigImpl.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// After trimming, the sample prints exactly the one owner it added.
		assertEquals("user01", captured.toString("UTF-8").trim());
	}
}
