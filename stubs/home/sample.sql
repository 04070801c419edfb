-- Sample data for the sample home (stubs/home/jex.xml). H2 runs it on every new connection, after
-- the schema, so rows are merged by key. The schedule rows leave out LST_RUN_TIME and STOP_DATE,
-- which the program writes, so a later connection does not undo them.

MERGE INTO JEX_PRJ_INF (PRJ_ID, PRJ_NM, PRJ_TP, IDO_TARGET) KEY (PRJ_ID) VALUES
	('TESTPRJ_ADMIN', 'Sample batch project', 'admin', 'BIZ_DB');

MERGE INTO JEX_BAT_BIZ_GRP_INF (PRJ_ID, BAT_GRP_ID, BAT_GRP_NM) KEY (PRJ_ID, BAT_GRP_ID) VALUES
	('TESTPRJ_ADMIN', 'GRP01', 'Sample batch group');

MERGE INTO JEX_WRK_SYS_INF (PRJ_ID, COM_ID, PRNT_ID, COM_TP, COM_PATH, DESC_CTT, IP_ADR, REG_DT, REG_ID, UPD_DT, UPD_ID) KEY (PRJ_ID, COM_ID) VALUES
	('TESTPRJ_ADMIN', 'BOX01', NULL, 'BOX', '/', 'Sample box 1', '127.0.0.1', '20250101', 'admin', '20250101', 'admin'),
	('TESTPRJ_ADMIN', 'BOX02', NULL, 'BOX', '/', 'Sample box 2', '127.0.0.1', '20250101', 'admin', '20250101', 'admin');

MERGE INTO JEX_WRK_SYS_CNTNR_DETAIL (PRJ_ID, COM_ID, PRNT_ID, PRPT_INF, DESC_CTT, BAT_USE_YN, LNK_YN, LNK_ID, APCL_VER, CNT_VER, NEW_VER_YN, SYS_PRPT_INF, JEX_PRPT_INF, REG_DT, REG_ID, UPD_DT, UPD_ID) KEY (PRJ_ID, PRNT_ID, COM_ID) VALUES
	('TESTPRJ_ADMIN', 'AGT01', 'BOX01', '{"BAT_GRP_ID":["GRP01"]}', 'Sample agent 1', 'Y', 'N', NULL, '1', '1', 'N', NULL, NULL, '20250101', 'admin', '20250101', 'admin'),
	('TESTPRJ_ADMIN', 'AGT02', 'BOX01', '{"BAT_GRP_ID":["GRP01"]}', 'Sample agent 2', 'Y', 'N', NULL, '1', '1', 'N', NULL, NULL, '20250101', 'admin', '20250101', 'admin'),
	('TESTPRJ_ADMIN', 'AGT03', 'BOX02', '{"BAT_GRP_ID":["GRP01"]}', 'Sample agent 3', 'Y', 'N', NULL, '1', '1', 'N', NULL, NULL, '20250101', 'admin', '20250101', 'admin');

-- REPT_CYC_DV D/W/M with REPT_CYC; WK_BTW_EXEC_WDAY Monday first; MM_BTW_EXEC_DT days (99 = last);
-- BAT_DD_DV_CD A (every day), B (business days), BB/BA (move to the previous/next business day);
-- REPT_TM_UNIT H/M/S with REPT_TM, or X for no repeat; times HHmmss.
MERGE INTO JEX_BAT_SCH_INF (PRJ_ID, BAT_ID, BAT_BIZ_GRP_ID, BOX_ID, CNTNR_ID, PRCED_BAT_ID, BAT_NM, DESC_CTT, TASK_INF, ERR_NEXT_EXEC_YN, BAT_PROC_INP_VLU,
		REPT_STR_DT, REPT_CYC_DV, REPT_CYC, WK_BTW_EXEC_WDAY, MM_BTW_EXEC_DT, BAT_DD_DV_CD, REPT_TM_UNIT, REPT_TM, REPT_BASC, EXEC_STR_TM, EXEC_END_TM,
		DLIM_ID, DEL_YN, LST_UPD_DT, LST_UPD_ID) KEY (PRJ_ID, BAT_BIZ_GRP_ID, BAT_ID) VALUES
	('TESTPRJ_ADMIN', 'BAT01', 'GRP01', 'BOX01', 'AGT01', NULL, 'Daily batch', 'Runs once a day',
		'[{"TASK_ID":"TASK01","TASK_NM":"Sample task 1","CLS_NM":"sample.batch.SampleTask","MTHD_NM":"run","INPUT_DOMAIN":"sample.batch.SampleInput","INPUT":[{"engName":"COUNT","defaultVal":"10"}]}]', 'N', NULL,
		'20250101', 'D', '1', NULL, NULL, 'A', 'X', '0', 'END', '000000', '235959',
		NULL, '0', '20250101', 'admin'),
	('TESTPRJ_ADMIN', 'BAT02', 'GRP01', 'BOX01', 'AGT02', NULL, 'Repeating batch', 'Runs every 10 minutes',
		'[{"TASK_ID":"TASK01","TASK_NM":"Sample task 1","CLS_NM":"sample.batch.SampleTask","MTHD_NM":"run","INPUT_DOMAIN":"sample.batch.SampleInput","INPUT":[{"engName":"COUNT","defaultVal":"5"}]},{"TASK_ID":"TASK02","TASK_NM":"Sample task 2","CLS_NM":"sample.batch.SampleReport","MTHD_NM":"report","INPUT_DOMAIN":"","INPUT":[]}]', 'Y', NULL,
		'20250101', 'D', '1', NULL, NULL, 'A', 'M', '10', 'STR', '000000', '235959',
		NULL, '0', '20250101', 'admin'),
	('TESTPRJ_ADMIN', 'BAT03', 'GRP01', 'BOX02', 'AGT03', NULL, 'Weekday batch', 'Runs Monday to Friday on business days',
		'[{"TASK_ID":"TASK02","TASK_NM":"Sample task 2","CLS_NM":"sample.batch.SampleReport","MTHD_NM":"report","INPUT_DOMAIN":"","INPUT":[]}]', 'N', NULL,
		'20250101', 'W', '1', '1111100', NULL, 'B', 'X', '0', 'END', '000000', '235959',
		NULL, '0', '20250101', 'admin'),
	('TESTPRJ_ADMIN', 'BAT04', 'GRP01', 'BOX02', 'AGT03', NULL, 'Monthly batch', 'Runs on the 1st, the 15th and the last day',
		'[{"TASK_ID":"TASK01","TASK_NM":"Sample task 1","CLS_NM":"sample.batch.SampleTask","MTHD_NM":"run","INPUT_DOMAIN":"sample.batch.SampleInput","INPUT":[{"engName":"COUNT","defaultVal":"1"}]}]', 'N', NULL,
		'20250101', 'M', '1', NULL, '1,15,99', 'A', 'X', '0', 'END', '000000', '235959',
		NULL, '0', '20250101', 'admin');

MERGE INTO JEX_BATCH_TASK_INF (PRJ_ID, CMP_ID, CMP_NM, CLS_NM, PRPT_INF) KEY (PRJ_ID, CMP_ID) VALUES
	('TESTPRJ_ADMIN', 'TASK01', 'Sample task 1', 'sample.batch.SampleTask', '{"CMP_ID":"TASK01","CLS_NM":"sample.batch.SampleTask","MTHD_NM":"run"}'),
	('TESTPRJ_ADMIN', 'TASK02', 'Sample task 2', 'sample.batch.SampleReport', '{"CMP_ID":"TASK02","CLS_NM":"sample.batch.SampleReport","MTHD_NM":"report"}');
