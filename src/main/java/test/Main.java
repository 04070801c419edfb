/*
 * Prints every box and agent pairing of the project registered as "TESTPRJ_ADMIN", reached through
 * the batch manager singleton and that project's box manager.
 */
package test;

import java.io.IOException;

import jex.agent.batch.manager.JexBatchManager;
import jex.agent.batch.manager.project.JexAgentInfo;
import jex.agent.batch.manager.project.JexBoxInfo;
import jex.agent.batch.manager.project.JexBoxManager;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.exception.JexBIZException;
import jex.exception.JexException;

public class Main {
	public static void main(String[] args) throws IOException, JexException, JexBIZException {
		Main main = new Main();

		main.test();
	}

	void test() throws JexException, JexBIZException{
		JexProjectInfo prjInfo = JexBatchManager.getInstance().getProjectInfo("TESTPRJ_ADMIN");

		JexBoxManager manager = prjInfo.getBoxManager();
		
		for (JexBoxInfo info : manager.getBoxInfo()) {
			for (JexAgentInfo agent : info.getAgentInfo()) {
				// One line per box and agent pair, so a box with no agents prints nothing.
				System.out.println("BOX :: " + info.getId() + " :: Agent::" + agent.getId());
			}
		}
	}
}
