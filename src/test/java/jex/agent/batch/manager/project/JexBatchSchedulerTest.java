/*
 * Runs a JexBatchScheduler on its own thread against the test project. One test sets the runner's
 * start date to yesterday, then expects a BC004 with FORCE_STP_YN false for the connected AGT01
 * and the start date moved to today. The other test checks that an interrupt while the runner
 * waits ends its thread.
 */
package jex.agent.batch.manager.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import org.junit.Test;

import jex.agent.batch.manager.TestBed;
import jex.agent.batch.manager.TestBed.FakeAgent;

/** The schedule runner's day change. */
public class JexBatchSchedulerTest {
	@Test
	public void runnerChangesTheDateAndRestartsAutoRestartAgents() throws Exception {
		JexProjectInfo project = TestBed.project();
		TestBed.start();
		TestBed.group().setPause(true);
		JexBoxInfo box01 = project.getBoxManager().getBoxInfo("BOX01");
		// Replaces AGT01's settings with an info for GRP01 whose last argument is true.
		box01.getAgentInfo("AGT01").updateInfo(new JexAgentInfo(box01, "AGT01", Collections.singletonList("GRP01"), null, true));
		FakeAgent agent = FakeAgent.connect("BOX01", "AGT01");
		JexBatchScheduler runner = new JexBatchScheduler(project, project.getGroupInfo(), true);
		// The private start date is set to yesterday in yyyyMMdd, so the runner's first pass sees
		// a day change.
		TestBed.set(runner, "_strStartDate", LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE));
		Thread thread = new Thread(runner);
		thread.start();
		try {
			assertEquals(Boolean.FALSE, agent.await("BC004").get("FORCE_STP_YN"));
			// Waits up to about two seconds for the date change, checking every 20 ms.
			for (int i = 0; i < 100 && !runner.getStartDate().equals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)); i++) Thread.sleep(20);
			assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), runner.getStartDate());
		} finally {
			// Stops the loop and interrupts a wait, so the thread ends even when an assert fails.
			runner.stopSchedule();
			thread.interrupt();
		}
	}

	@Test
	public void anInterruptWhileWaitingEndsTheRunner() throws Exception {
		JexProjectInfo project = TestBed.project();
		TestBed.start();
		Thread thread = new Thread(new JexBatchScheduler(project, project.getGroupInfo(), false));
		thread.start();
		Thread.sleep(500);
		thread.interrupt();
		thread.join(2000);
		assertFalse(thread.isAlive());
	}
}
