/*
 * Checks the matching service on raw template strings and on FingerPrint objects, with and without
 * a security level, then runs the sample verifier's main and inspects its console output.
 */
package com.talvaro.finger.impl;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.talvaro.finger.FingerPrint;
import com.talvaro.finger.FingerPrintFactory;
import com.talvaro.finger.FingerPrintService;
import com.zenvozo.verify.GfpVerifyWell;

public class FingerPrintServiceImplTest {
	/**
	 * Same two templates as the repository test: each matches itself and not the other.
	 */
	static final String ONE="67=<;?:8?80067?0:367=2243:2528?66109>8;=?=>5829?<80<;94?514>439=0:>203=6960>";
	static final String ANOTHER="67=8;;:>?>127?<89;=?6:9<829=904>=9;15005455=3:2770;401?7>9?6?;:532=:3;>>:>167";

	@Test
	public void matchesTemplates() {
		FingerPrintService service=new FingerPrintServiceImpl();
		assertTrue(service.match(ONE, ONE));
		assertFalse(service.match(ONE, ANOTHER));
		assertTrue(service.match(ONE, ONE, FingerPrintService.DEFAULT_SECURITY_LEVEL));
		assertFalse(service.match(ONE, ANOTHER, FingerPrintService.DEFAULT_SECURITY_LEVEL));

		FingerPrintFactory fpf=FingerPrintFactory.newInstance();
		FingerPrint one=fpf.create(ONE, FingerPrint.FINGER_TYPE_LEFT_INDEX);
		FingerPrint another=fpf.create(ANOTHER, FingerPrint.FINGER_TYPE_LEFT_INDEX);
		// Two separate objects with the same content match, so the comparison is by template, not
		// by identity.
		assertTrue(service.match(one, fpf.create(ONE, FingerPrint.FINGER_TYPE_LEFT_INDEX)));
		assertFalse(service.match(one, another));
		// An explicit level of 1 gives the same outcome as the default level for these templates.
		assertTrue(service.match(one, one, 1));
		assertFalse(service.match(one, another, 1));
	}

	@Test
	public void sampleMainVerifiesSameAndRejectsOther() throws Exception {
		PrintStream out=System.out;
		ByteArrayOutputStream captured=new ByteArrayOutputStream();
		// The captured output is decoded as UTF-8, the same charset used to write it.
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			GfpVerifyWell.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed=captured.toString("UTF-8");
		// The expected text, including the line break after the label, must appear exactly as the
		// sample prints it.
		assertTrue(printed, printed.contains("MB1 vs MB2\nVerify Sccess: The return code is: 0"));
		// Only the start of the failure line is checked, so the code that follows it is not fixed.
		assertTrue(printed, printed.contains("MB2 vs MB3\nVerify fail: "));
	}
}
