-- Test data for the test home (src/test/resources/home/jex.xml), in the shape of stubs/home/sample.sql.
-- Run on every new connection after the schema: rows are merged by key, and the schedule rows leave
-- out LST_RUN_TIME and STOP_DATE, which the program writes.
-- Project TESTPRJ_ADMIN, group GRP01, BOX01 (AGT01, AGT02), BOX02 (AGT03), batches BAT01-BAT03 and
-- the deleted BAT09, task classes TASK01 and TASK02.

MERGE INTO JEX_PRJ_INF (PRJ_ID, PRJ_NM, PRJ_TP, IDO_TARGET) KEY (PRJ_ID) VALUES
	('TESTPRJ_ADMIN', 'Test project', 'admin', 'BIZ_DB');

MERGE INTO JEX_BAT_BIZ_GRP_INF (PRJ_ID, BAT_GRP_ID, BAT_GRP_NM) KEY (PRJ_ID, BAT_GRP_ID) VALUES
	('TESTPRJ_ADMIN', 'GRP01', 'Test group');

MERGE INTO JEX_WRK_SYS_INF (PRJ_ID, COM_ID, PRNT_ID, COM_TP, COM_PATH, DESC_CTT, IP_ADR, REG_DT, REG_ID, UPD_DT, UPD_ID) KEY (PRJ_ID, COM_ID) VALUES
	('TESTPRJ_ADMIN', 'BOX01', NULL, 'BOX', '/', 'Test box 1', '127.0.0.1', '20250101', 'test', '20250101', 'test'),
	('TESTPRJ_ADMIN', 'BOX02', NULL, 'BOX', '/', 'Test box 2', '127.0.0.1', '20250101', 'test', '20250101', 'test');

MERGE INTO JEX_WRK_SYS_CNTNR_DETAIL (PRJ_ID, COM_ID, PRNT_ID, PRPT_INF, DESC_CTT, BAT_USE_YN, LNK_YN, LNK_ID, APCL_VER, CNT_VER, NEW_VER_YN, SYS_PRPT_INF, JEX_PRPT_INF, REG_DT, REG_ID, UPD_DT, UPD_ID) KEY (PRJ_ID, PRNT_ID, COM_ID) VALUES
	('TESTPRJ_ADMIN', 'AGT01', 'BOX01', '{"BAT_GRP_ID":["GRP01"]}', 'Test agent 1', 'Y', 'N', NULL, '1', '1', 'N', NULL, NULL, '20250101', 'test', '20250101', 'test'),
	('TESTPRJ_ADMIN', 'AGT02', 'BOX01', '{"BAT_GRP_ID":["GRP01"]}', 'Test agent 2', 'Y', 'N', NULL, '1', '1', 'N', NULL, NULL, '20250101', 'test', '20250101', 'test'),
	('TESTPRJ_ADMIN', 'AGT03', 'BOX02', '{"BAT_GRP_ID":["GRP01"]}', 'Test agent 3', 'Y', 'N', NULL, '1', '1', 'N', NULL, NULL, '20250101', 'test', '20250101', 'test');

-- BAT01 daily once, BAT02 daily every 10 minutes, BAT03 weekdays on business days, BAT09 deleted.
MERGE INTO JEX_BAT_SCH_INF (PRJ_ID, BAT_ID, BAT_BIZ_GRP_ID, BOX_ID, CNTNR_ID, PRCED_BAT_ID, BAT_NM, DESC_CTT, TASK_INF, ERR_NEXT_EXEC_YN, BAT_PROC_INP_VLU,
		REPT_STR_DT, REPT_CYC_DV, REPT_CYC, WK_BTW_EXEC_WDAY, MM_BTW_EXEC_DT, BAT_DD_DV_CD, REPT_TM_UNIT, REPT_TM, REPT_BASC, EXEC_STR_TM, EXEC_END_TM,
		DLIM_ID, DEL_YN, LST_UPD_DT, LST_UPD_ID) KEY (PRJ_ID, BAT_BIZ_GRP_ID, BAT_ID) VALUES
	('TESTPRJ_ADMIN', 'BAT01', 'GRP01', 'BOX01', 'AGT01', NULL, 'Test batch 1', 'Daily once',
		'[{"TASK_ID":"TASK01","TASK_NM":"Test task 1","CLS_NM":"test.batch.TestTask","MTHD_NM":"run","INPUT_DOMAIN":"test.batch.TestInput","INPUT":[{"engName":"COUNT","defaultVal":"10"}]}]', 'N', NULL,
		'20250101', 'D', '1', NULL, NULL, 'A', 'X', '0', 'END', '000000', '235959',
		NULL, '0', '20250101', 'test'),
	('TESTPRJ_ADMIN', 'BAT02', 'GRP01', 'BOX01', 'AGT02', NULL, 'Test batch 2', 'Daily every 10 minutes',
		'[{"TASK_ID":"TASK01","TASK_NM":"Test task 1","CLS_NM":"test.batch.TestTask","MTHD_NM":"run","INPUT_DOMAIN":"test.batch.TestInput","INPUT":[{"engName":"COUNT","defaultVal":"5"}]},{"TASK_ID":"TASK02","TASK_NM":"Test task 2","CLS_NM":"test.batch.TestReport","MTHD_NM":"report","INPUT_DOMAIN":"","INPUT":[]}]', 'Y', NULL,
		'20250101', 'D', '1', NULL, NULL, 'A', 'M', '10', 'STR', '000000', '235959',
		NULL, '0', '20250101', 'test'),
	('TESTPRJ_ADMIN', 'BAT03', 'GRP01', 'BOX02', 'AGT03', NULL, 'Test batch 3', 'Weekdays on business days',
		'[{"TASK_ID":"TASK02","TASK_NM":"Test task 2","CLS_NM":"test.batch.TestReport","MTHD_NM":"report","INPUT_DOMAIN":"","INPUT":[]}]', 'N', NULL,
		'20250101', 'W', '1', '1111100', NULL, 'B', 'X', '0', 'END', '000000', '235959',
		NULL, '0', '20250101', 'test'),
	('TESTPRJ_ADMIN', 'BAT09', 'GRP01', 'BOX02', 'AGT03', NULL, 'Deleted batch', 'DEL_YN 1: never loaded',
		'[{"TASK_ID":"TASK01","TASK_NM":"Test task 1","CLS_NM":"test.batch.TestTask","MTHD_NM":"run","INPUT_DOMAIN":"","INPUT":[]}]', 'N', NULL,
		'20250101', 'D', '1', NULL, NULL, 'A', 'X', '0', 'END', '000000', '235959',
		NULL, '1', '20250101', 'test');

MERGE INTO JEX_BATCH_TASK_INF (PRJ_ID, CMP_ID, CMP_NM, CLS_NM, PRPT_INF) KEY (PRJ_ID, CMP_ID) VALUES
	('TESTPRJ_ADMIN', 'TASK01', 'Test task 1', 'test.batch.TestTask', '{"CMP_ID":"TASK01","CLS_NM":"test.batch.TestTask","MTHD_NM":"run"}'),
	('TESTPRJ_ADMIN', 'TASK02', 'Test task 2', 'test.batch.TestReport', '{"CMP_ID":"TASK02","CLS_NM":"test.batch.TestReport","MTHD_NM":"report"}');
