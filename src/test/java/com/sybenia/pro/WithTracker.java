package com.sybenia.pro;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tests of jobs that reach the tracker server: its stand-in runs, and the phone is online. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithTracker {
	@BeforeClass
	public static void startServer() throws Exception {
		App.startServer();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		App.stopServer();
	}

	@Before
	public void online() {
		App.network(true);
		App.trackerUp(true);
	}
}
