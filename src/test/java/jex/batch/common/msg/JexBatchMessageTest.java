/*
 * Checks the code and text of manager messages for GRP01 of project TESTPRJ_ADMIN, got straight
 * from the manager singleton: an unknown batch gives error E0004 and a success gives M0000, each
 * text followed by the batch id.
 */
package jex.batch.common.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jex.agent.batch.manager.JexBatchManager;
import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.project.group.JexGroupInfo;

public class JexBatchMessageTest {
	private JexGroupInfo group() throws Exception {
		return JexBatchManager.getInstance().getProjectInfo("TESTPRJ_ADMIN").getGroupInfo("GRP01");
	}

	@Test
	public void unknownBatchIsAnE0004ErrorNamingTheId() throws Exception {
		JexBatchManagerMessage message = group().startBatch("NO_SUCH_BATCH");
		assertTrue(message.isError());
		assertEquals("E0004", message.getCode());
		// The id follows the catalog text after one space.
		assertEquals("배치 정보가 없습니다. NO_SUCH_BATCH", message.getMessage());
	}

	@Test
	public void successIsM0000WithTheCatalogText() throws Exception {
		JexBatchManagerMessage message = group().updateBatchInfo("BAT01");
		assertFalse(message.isError());
		assertEquals("M0000", message.getCode());
		assertEquals("정상 처리되었습니다. BAT01", message.getMessage());
	}
}
