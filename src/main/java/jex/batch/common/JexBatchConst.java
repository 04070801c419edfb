package jex.batch.common;

/**
 * Batch Service Key파라미터 리스트
 */
public class JexBatchConst
{
	/**
	 * Values are the field names carried in batch data and must match them exactly. Constant names
	 * and values differ in places, e.g. KEY_TASK_NAME is TASK_NM and KEY_TASK_CLASS is CLS_NM.
	 */
	public static final String KEY_BATCH_SERVICE = "JEXBATCH";

	public static final String KEY_BATCH_UUID = "BATCH_UUID";
	public static final String KEY_BATCH_GRP_ID = "BATCH_GRP_ID";
	public static final String KEY_BATCH_ID = "BATCH_ID";
	public static final String KEY_BATCH_NM = "BATCH_NM";
	
	public static final String KEY_TASK_ID = "TASK_ID";
	public static final String KEY_TASK_NAME = "TASK_NM";
	public static final String KEY_TASK_CLASS = "CLS_NM";
	public static final String KEY_TASK_METHOD = "MTHD_NM";
	public static final String KEY_TASK_DOMAIN = "INPUT_DOMAIN";
	public static final String KEY_TASK_INPUT = "INPUT";
	public static final String KEY_TASK_INF = "TASK_INF";

	public static final String KEY_REPT_STR_DT = "REPT_STR_DT";				//시작기준일(최초생성일이 아님)
	public static final String KEY_REPT_CYC_DV = "REPT_CYC_DV";				//반복주기구분(D:일/W:주/M:월)
	public static final String KEY_REPT_CYC = "REPT_CYC"; 					//반복주기(1:1일, 2:2일, 3:3일단위)
	public static final String KEY_WK_BTW_EXEC_WDAY = "WK_BTW_EXEC_WDAY"; 	//주반복시 요일(VALUE - 'Monday' 'Tuesday'~ 'Sunday')
	public static final String KEY_MM_BTW_EXEC_DT = "MM_BTW_EXEC_DT"; 		//월반복시 날짜(VALUE - 1~ 31)
	public static final String KEY_BATCH_DD_DV_CD = "BATCH_DD_DV_CD"; 		//실행일자구분코드(A:전체, B:영업일, BA:B가 아닌 영업일, BB:B가 아닌 영업일 전)
	public static final String KEY_REPT_TM_UNIT = "REPT_TM_UNIT"; 			//반복시간구분(H:시간, M:분, S:초, X:사용안함)
	public static final String KEY_REPT_TM = "REPT_TM"; 					//반복시간단위(1~ 24, 1~ 60, 1~ 60)
	public static final String KEY_EXEC_STR_TM = "EXEC_STR_TM"; 			//실행시작시간(X가 아닌경우 사용)
	public static final String KEY_EXEC_END_TM = "EXEC_END_TM"; 			//실행종료시간(X가 아닌경우 사용)
	public static final String KEY_ERR_NEXT_EXEC_YN = "ERR_NEXT_EXEC_YN"; 	//강제종료여부(Y:강제로 종료함, N:강제로 종료하지 않음)
	public static final String KEY_REPT_BASC = "REPT_BASC"; 				//반복기준 (D:날짜, T:시간)
	public static final String KEY_END_TM_CD = "END_TM_CD"; 				//종료시간구분 (C:실 Connection시간, A:도메인처리시간-APP서버에서 처리시간을 기준으로)
	public static final String KEY_USR_STP = "USR_STP"; 							//작업자
	public static final String KEY_LST_RUN_TIME = "LST_RUN_TIME"; 					//최종실행시작시간(yyyyMMddHHmmss)
	public static final String KEY_BAT_SVR_ID = "BAT_SVR_ID"; 					// ThreadPool 정보
	
	public static final String KEY_DLIM_ID = "DLIM_ID"; 					// 그룹ID, 분리자
	public static final String KEY_FORCE_STP_YN = "FORCE_STP_YN";			//강제중지여부 Y,N
	public static final String KEY_DESC_CTT = "DESC_CTT"; 					
	
	/**
	 * Each VALUE_ constant is read against its own key: END_TIME_CD with KEY_END_TM_CD,
	 * REPT_CYC_DV with KEY_REPT_CYC_DV.
	 */
	public static final char VALUE_END_TIME_CD_CONNECTION = 'C';
	public static final char VALUE_END_TIME_CD_AVERAGE = 'A';
	public static final char VALUE_REPT_CYC_DV_DAY = 'D';
	public static final char VALUE_REPT_CYC_DV_WEEK = 'W';
	public static final char VALUE_REPT_CYC_DV_MONTH = 'M';
	
	/**
	 * These are strings rather than chars because BA and BB take two letters. They are the codes
	 * of KEY_BATCH_DD_DV_CD.
	 */
	public static final String VALUE_BATCH_DD_DV_CD_ALL = "A";
	public static final String VALUE_BATCH_DD_DV_CD_BIZ = "B";
	public static final String VALUE_BATCH_DD_DV_CD_BIZ_NEXT = "BA";
	public static final String VALUE_BATCH_DD_DV_CD_BIZ_PRE = "BB";
	
	/**
	 * Here 'M' means minutes, while VALUE_REPT_CYC_DV_MONTH is also 'M'. Interpret each only under
	 * its own key.
	 */
	public static final char VALUE_REPT_TM_UNIT_HOUR = 'H';
	public static final char VALUE_REPT_TM_UNIT_MIN = 'M';
	public static final char VALUE_REPT_TM_UNIT_SEC = 'S';
	public static final char VALUE_REPT_TM_UNIT_NOT = 'X';
}
