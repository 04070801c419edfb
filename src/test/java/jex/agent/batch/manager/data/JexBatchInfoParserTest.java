/*
 * Checks JexBatchInfoParser.parseBatchInfo on schedule maps built by row() and changed field by
 * field with with(). Each test reads the resulting state (NEW, NOTRUN, TERMINATED or INIT_ERROR),
 * the check message, the next run time or the repeat slots. Dates and times are taken from the
 * current clock, so some cases are chosen by today's date, and assumptions skip runs too close to
 * midnight or to a month boundary.
 */
package jex.agent.batch.manager.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;
import static org.junit.Assume.assumeTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import jex.enums.JexState;

/**
 * The parser's rules on a schedule row shaped as JexDefaultBatchDataLoader builds it. Dates and times are taken
 * relative to now; the parser reads no group data, so no group is given.
 */
public class JexBatchInfoParserTest {
	private static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;
	private final LocalDate today = LocalDate.now();

	/** A daily batch that runs today at any time. */
	private Map<String, Object> row() {
		Map<String, Object> map = new HashMap<>();
		map.put("BATCH_ID", "BATX");
		map.put("TASK_INF", Collections.singletonList(Collections.singletonMap("TASK_ID", "TASK01")));
		map.put("REPT_STR_DT", "20250101");
		map.put("REPT_CYC_DV", "D");
		map.put("REPT_CYC", "1");
		map.put("BATCH_DD_DV_CD", "A");
		map.put("REPT_TM_UNIT", "X");
		map.put("REPT_TM", "0");
		map.put("REPT_BASC", "END");
		map.put("EXEC_STR_TM", "000000");
		map.put("EXEC_END_TM", "");
		map.put("USR_STP", "N");
		return map;
	}

	private static JexBatchInfo parse(Map<String, Object> map) throws Exception {
		return JexBatchInfoParser.parseBatchInfo((jex.agent.batch.manager.project.group.JexGroupInfo) null, map);
	}

	/**
	 * Takes key and value pairs and changes the given map itself. An odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Map<String, Object> with(Map<String, Object> map, Object... keyValues) {
		for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
		return map;
	}

	private static String hms(LocalTime time) {
		return time.format(DateTimeFormatter.ofPattern("HHmmss"));
	}

	@Test
	public void dayCycleRunsEveryNthDayFromTheStartDate() throws Exception {
		// With a cycle of 2, a start today is day 0 and runs, while a start yesterday is day 1 and
		// does not.
		assertEquals(JexState.NEW, parse(with(row(), "REPT_CYC", "2", "REPT_STR_DT", today.format(YMD))).getJexState());
		JexBatchInfo info = parse(with(row(), "REPT_CYC", "2", "REPT_STR_DT", today.minusDays(1).format(YMD)));
		assertEquals(JexState.NOTRUN, info.getJexState());
		assertTrue(info.getCheckMsg(), info.getCheckMsg().startsWith("[BATX] 일일 주기 실행 대상일이 아닙니다."));
	}

	@Test
	public void weekCycleRunsOnTheMarkedWeekdays() throws Exception {
		char[] days = "0000000".toCharArray();
		// Seven flags, Monday first: getValue is 1 for Monday, so on a Wednesday the string is
		// "0010000".
		days[today.getDayOfWeek().getValue() - 1] = '1';
		assertEquals(JexState.NEW, parse(with(row(), "REPT_CYC_DV", "W", "WK_BTW_EXEC_WDAY", new String(days))).getJexState());
		// Every day except today is marked.
		days = "1111111".toCharArray();
		days[today.getDayOfWeek().getValue() - 1] = '0';
		JexBatchInfo info = parse(with(row(), "REPT_CYC_DV", "W", "WK_BTW_EXEC_WDAY", new String(days)));
		assertEquals(JexState.NOTRUN, info.getJexState());
		assertTrue(info.getCheckMsg(), info.getCheckMsg().startsWith("[BATX] 주간 주기 실행 대상주가  아닙니다."));
	}

	@Test
	public void everySecondWeekCountsWholeWeeksFromTheStartDate() throws Exception {
		// Every second week counted in whole weeks from the start: 1 day back is week 0 and runs,
		// 8 days back is week 1 and does not.
		assertEquals(JexState.NEW, parse(with(row(), "REPT_CYC_DV", "W", "REPT_CYC", "2", "WK_BTW_EXEC_WDAY", "1111111", "REPT_STR_DT", today.minusDays(1).format(YMD))).getJexState());
		assertEquals(JexState.NOTRUN, parse(with(row(), "REPT_CYC_DV", "W", "REPT_CYC", "2", "WK_BTW_EXEC_WDAY", "1111111", "REPT_STR_DT", today.minusDays(8).format(YMD))).getJexState());
	}

	@Test
	public void monthCycleRunsOnTheListedDays() throws Exception {
		// Any day other than today; on the 1st it is 2. On the 15th, for example, the list is
		// "1,15".
		int other = today.getDayOfMonth() == 1 ? 2 : 1;
		assertEquals(JexState.NEW, parse(with(row(), "REPT_CYC_DV", "M", "MM_BTW_EXEC_DT", other + "," + today.getDayOfMonth())).getJexState());
		JexBatchInfo info = parse(with(row(), "REPT_CYC_DV", "M", "MM_BTW_EXEC_DT", String.valueOf(other)));
		assertEquals(JexState.NOTRUN, info.getJexState());
		assertTrue(info.getCheckMsg(), info.getCheckMsg().startsWith("[BATX] 월간주기 작업 배치"));
	}

	@Test
	public void everyThirdMonthRunsTwelveMonthsAfterTheStart() throws Exception {
		// Twelve months back is four cycles of 3, so today falls on a run month.
		assertEquals(JexState.NEW, parse(with(row(), "REPT_CYC_DV", "M", "REPT_CYC", "3", "MM_BTW_EXEC_DT", String.valueOf(today.getDayOfMonth()), "REPT_STR_DT", today.minusMonths(12).format(YMD))).getJexState());
	}

	@Test
	public void monthDay99IsTheLastDayOfTheMonth() throws Exception {
		// 99 stands for the last day of the month.
		JexBatchInfo info = parse(with(row(), "REPT_CYC_DV", "M", "MM_BTW_EXEC_DT", "99"));
		LocalDate last = today.with(TemporalAdjusters.lastDayOfMonth());
		if (today.equals(last)) {
			assertEquals(JexState.NEW, info.getJexState());
		} else {
			assertEquals(JexState.NOTRUN, info.getJexState());
			// Outside the last day, the message lists this month's and next month's last days in
			// yyyyMMdd, in brackets.
			assertTrue(info.getCheckMsg(), info.getCheckMsg().contains("[" + last.format(YMD) + ", " + today.plusMonths(1).with(TemporalAdjusters.lastDayOfMonth()).format(YMD) + "]"));
		}
	}

	@Test
	public void businessDayCodesSkipOrMoveWeekendDays() throws Exception {
		// getSchedule's window starts on the 1st, so on Monday the 1st last month's weekend is not moved to it.
		assumeFalse(today.getDayOfMonth() == 1 && today.getDayOfWeek() == DayOfWeek.MONDAY);
		// Monday to Friday have values 1 to 5; code B runs only on those days.
		boolean weekday = today.getDayOfWeek().getValue() <= 5;
		assertEquals(weekday ? JexState.NEW : JexState.NOTRUN, parse(with(row(), "BATCH_DD_DV_CD", "B")).getJexState());
		// Weekend-only schedules: BA moves each day to the next business day (Monday), BB to the previous (Friday).
		LocalDate saturday = today.withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
		Object[][] cases = { { "BA", DayOfWeek.MONDAY, saturday.plusDays(2) }, { "BB", DayOfWeek.FRIDAY, saturday.minusDays(1) } };
		for (Object[] c : cases) {
			// "0000011" marks Saturday and Sunday only.
			JexBatchInfo info = parse(with(row(), "REPT_CYC_DV", "W", "WK_BTW_EXEC_WDAY", "0000011", "BATCH_DD_DV_CD", c[0]));
			if (today.getDayOfWeek() == c[1]) {
				assertEquals(c[0].toString(), JexState.NEW, info.getJexState());
			} else {
				assertEquals(c[0].toString(), JexState.NOTRUN, info.getJexState());
				assertTrue(info.getCheckMsg(), info.getCheckMsg().contains(((LocalDate) c[2]).format(YMD)));
			}
		}
	}

	@Test
	public void passedEndTimeOrARunEarlierTodayTerminates() throws Exception {
		LocalTime now = LocalTime.now();
		// Skips the first two minutes of the day, so that one minute ago is still today.
		assumeTrue(now.isAfter(LocalTime.of(0, 2)));
		JexBatchInfo info = parse(with(row(), "EXEC_END_TM", hms(now.minusMinutes(1))));
		assertEquals(JexState.TERMINATED, info.getJexState());
		assertTrue(info.getCheckMsg(), info.getCheckMsg().startsWith("[BATX]  작업 종료시간이 지났습니다."));
		// LST_RUN_TIME is given as epoch millis in a string; a run one minute ago counts as done
		// for today.
		info = parse(with(row(), "LST_RUN_TIME", String.valueOf(System.currentTimeMillis() - 60000)));
		assertEquals(JexState.TERMINATED, info.getJexState());
		assertTrue(info.getCheckMsg(), info.getCheckMsg().startsWith("[BATX] 이미 ["));
	}

	@Test
	public void userStopParksTheBatchAsNotRun() throws Exception {
		JexBatchInfo info = parse(with(row(), "USR_STP", "Y"));
		assertEquals(JexState.NOTRUN, info.getJexState());
		// A user stop parses as NOTRUN and also sets the stop flag.
		assertTrue(info.isStopBatch());
		assertEquals("[BATX] 사용자에 의해 종료 되었습니다.\n즉시 실행을 하여 주십시오", info.getCheckMsg());
	}

	@Test
	public void startTimeAndRepeatUnitAndBasisSetTheNextRun() throws Exception {
		LocalTime now = LocalTime.now();
		// Skips the last hour, so that an hour from now is still today.
		assumeTrue(now.isBefore(LocalTime.of(22, 58)));
		LocalTime later = now.plusHours(1).withNano(0);
		// The next run is the start time today in the system zone; nanos are dropped because
		// HHmmss carries whole seconds.
		assertEquals(later.atDate(today).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), parse(with(row(), "EXEC_STR_TM", hms(later))).getNextRunTime());
		// STR: a slot every REPT_TM minutes from the start time, only those still ahead.
		JexBatchInfo info = parse(with(row(), "REPT_TM_UNIT", "M", "REPT_TM", "1", "REPT_BASC", "STR", "EXEC_END_TM", "235959"));
		List<Long> slots = info.getReptStartTime();
		assertEquals(JexState.NEW, info.getJexState());
		// The first slot still ahead lies within the next minute, with one second of slack for the
		// parse time.
		assertTrue(slots.get(0) > System.currentTimeMillis() - 1000 && slots.get(0) <= System.currentTimeMillis() + 60000);
		// A one-minute repeat puts consecutive slots 60000 ms apart.
		assertEquals(60000L, slots.get(1) - slots.get(0));
		assertEquals((long) slots.get(0), info.getNextRunTime());
		// END: REPT_TM hours after the last end.
		long lastEnd = System.currentTimeMillis() - 60000;
		info = parse(with(row(), "REPT_TM_UNIT", "H", "REPT_TM", "2", "EXEC_END_TM", "235959", "LST_RUN_TIME", String.valueOf(lastEnd)));
		// END basis: last end plus two hours minus 1 ms. A last end of 1000000 gives 1000000 +
		// 7200000 - 1 = 8199999.
		assertEquals(lastEnd + 2 * 3600000 - 1, info.getNextRunTime());
	}

	@Test
	public void eachFieldErrorLeavesInitErrorWithItsMessage() throws Exception {
		// Each case breaks a single field, for example a four-digit start date, a five-flag
		// weekday string or an HHmm time instead of HHmmss.
		Object[][] cases = {
			{ "TASK_INF", Collections.emptyList(), "Task 정보가 정의되지 않았습니다." },
			{ "REPT_STR_DT", "2025", "반복 시작일자 가 올바르지 않습니다." },
			{ "REPT_CYC_DV", "Y", "반복 주기 구분이 가 올바르지 않습니다." },
			{ "REPT_CYC", "x", "반복 주기 값이 올바르지 않습니다." },
			{ "WK_BTW_EXEC_WDAY", "11111", "실행 요일 정보가 올바르지 않습니다.." },
			{ "MM_BTW_EXEC_DT", "1,x", "월간 실행 일자 가 올바르지 않습니다." },
			{ "BATCH_DD_DV_CD", "C", "일자기준구분이 올바르지 않습니다." },
			{ "REPT_TM_UNIT", "D", "반복시간단위 가 올바르지 않습니다." },
			{ "EXEC_STR_TM", "0900", "작업 시작시간이 올바르지 않습니다." },
			{ "EXEC_END_TM", "1800", "작업 종료시간이 올바르지 않습니다." } };
		for (Object[] c : cases) {
			JexBatchInfo info = parse(with(row(), c[0], c[1]));
			assertEquals(c[0].toString(), JexState.INIT_ERROR, info.getJexState());
			// The message is exactly "[BATX] " followed by the field's text.
			assertEquals("[BATX] " + c[2], info.getCheckMsg());
		}
	}
}
