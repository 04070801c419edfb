/*
 * Runs Main with System.out sent to a buffer and checks that its lines starting "BOX :: " name
 * each agent of each box in order: AGT01 and AGT02 on BOX01, then AGT03 on BOX02.
 */
package test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class MainTest {
	@Test
	public void printsEveryAgentOfEveryBoxOfTheProject() throws Exception {
		// The manager's own start-up prints too: start it before capturing Main's lines.
		jex.agent.batch.manager.JexBatchManager.getInstance();
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Main.main(new String[0]);
		} finally {
			// Restored in finally so a failing Main cannot leave later output going into the
			// buffer.
			System.setOut(out);
		}
		List<String> lines = Arrays.stream(buffer.toString("UTF-8").split("\\R"))
				.filter(line -> line.startsWith("BOX :: ")).collect(Collectors.toList());
		assertEquals(Arrays.asList("BOX :: BOX01 :: Agent::AGT01", "BOX :: BOX01 :: Agent::AGT02", "BOX :: BOX02 :: Agent::AGT03"), lines);
	}
}
