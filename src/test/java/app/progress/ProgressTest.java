/*
 * Checks that a ProgressHolder ticking every millisecond reports a fixed rising series and that
 * stop() ends reporting. The updater collects values into a synchronized list because ticks arrive
 * on the timer's thread.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ProgressTest {

	@Test
	public void reportsRisingValuesUpTo99UntilStopped() throws Exception {
		List<Integer> reported = Collections.synchronizedList(new ArrayList<>());
		// Waiting for three 99s makes the first 24 reports complete: ten values stepping by 3 up
		// to 27, eight from 38 to 95, then 96 to 99 and two more 99s.
		CountDownLatch held = new CountDownLatch(3);
		ProgressHolder holder = new ProgressHolder();
		holder.start(new ProgressUpdater() {
			@Override
			public void update(boolean running, int progress) {
				reported.add(progress);
				if (progress == 99) {
					held.countDown();
				}
			}
		}, 1);
		assertTrue(held.await(5, TimeUnit.SECONDS));
		holder.stop();
		assertEquals(List.of(0, 3, 6, 9, 12, 15, 18, 21, 24, 27, 38, 46, 54, 62, 70, 78, 86, 95, 96, 97, 98, 99, 99, 99),
				reported.subList(0, 24));
		// The first sleep lets a tick that is already running finish, and the size must then hold
		// through the second sleep.
		Thread.sleep(20);
		int whenStopped = reported.size();
		Thread.sleep(50);
		assertEquals(whenStopped, reported.size());
	}
}
