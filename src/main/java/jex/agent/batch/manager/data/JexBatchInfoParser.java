package jex.agent.batch.manager.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import jex.agent.batch.manager.project.group.JexGroupInfo;
import jex.enums.JexState;
import jex.exception.JexBIZException;
import jex.sys.JexSystem;
import jex.util.BusinessDateUtil;
import jex.util.DateTime;
import jex.util.JexUtil;
import jex.util.StringUtil;

/**
 * Turns the raw batch map into a JexBatchInfo and decides whether the batch may run today, using
 * the state field and the check message to carry the result.
 */
public class JexBatchInfoParser {
	
	// Calendar.DAY_OF_WEEK 값을 실행 요일 정보 index 로 변환 ( 월 : 0 ... 일 : 6 )
	static final int[]	DAY_OF_WEEK	= new int[] {-1, 6, 0, 1, 2, 3, 4, 5};
	
	public static JexBatchInfo			parseBatchInfo( JexGroupInfo groupInfo, Map<?, ?> map ) throws JexBIZException {
		JexBatchInfo info = new JexBatchInfo( groupInfo );
		JexBatchInfoParser.parseBatchInfo( info, map );
		return info;
	}
	
	/**
	 * Batch 정보를 읽어드린다...
	 * @param info
	 * @param map
	 * @throws JexBIZException
	 */
	
	public static void					parseBatchInfo( JexBatchInfo info, Map map ) throws JexBIZException {
		try {
			// map 정보를 읽어드린다...
			loadToMap( info, map );

			// Runs only if loadToMap finished. A BAT0001 thrown there skips this call and leaves
			// the state at INIT_ERROR.
			verifyBatch( info );
		} catch( JexBIZException je ) {
			// Only BAT0001 and BAT0002 are kept as the check message on the info. Any other code
			// propagates to the caller.
			if( "BAT0001".equals( je.getCode() ) || "BAT0002".equals( je.getCode() ) )
				info.setCheckMsg( je.getMessage() );
			else throw je;
		}
	}
	
	/**
	 * 해당 batch 작업의 실행 가능 여부를 판별한다. 실행 불가인 경우 Exception 을 던진다...
	 * @param info - 체크하고 하는 배치 정보
	 * @throws JexBIZException - 에러 발생시 에러 사유 Exception 으로 넘김
	 */
	protected static void						verifyBatch( JexBatchInfo info ) throws JexBIZException {
		// INIT_ERROR means loadToMap did not finish, so the fields below may be unset.
		if( info.getJexState() == JexState.INIT_ERROR )
			return;
		
		// Stays NOTRUN (or TERMINATED) on every rejection. Only a full pass reaches NEW at the
		// end.
		info.setJexState( JexState.NOTRUN );
		
		// gen task 없이 배치 구동 불가 .. 
		if( info.getTaskInfo() == null || info.getTaskInfo().size() < 1 ) {
			throw new JexBIZException( "BAT0002", new String[] { "실행대상 Task 가 정의되지 않았습니다." } );
		}
		
		// A blank end time becomes -1, which disables the end-time check. Both values are
		// fixed-width HHmmss, so integer order is time order, e.g. 093000 < 180000.
		int nEndTime = JexUtil.toInt( info.getExecEndTm(), -1 );
		int nNowTime = JexUtil.toInt( DateTime.getInstance().getSysDate( "hh24miss" ) );
		// 배치 업무 실행시간이 지난건에 대한 막음.. 
		if( nEndTime > 0 && nEndTime < nNowTime ) {
			info.setJexState( JexState.TERMINATED );
			throw new JexBIZException( "BAT0002", new String[] { " 작업 종료시간이 지났습니다. [" + DateTime.getInstance().getDate( info.getExecEndTm(), "hh24:mi:ss" ) + "] 까지 입니다.. " } );
		}
		
		String strCheckDate = DateTime.getInstance().getDate( "YYYYMMDD" );	// 실행일자를 설정한다.
		// 실행 일자를 확인한다...
		List<String> listSchedule = JexBatchInfoParser.getSchedule( info );	// 실행대상일을 조회한다...
		if( info.getReptCyc() > 0 ) {
			// disable schedule 이 있는 경우 체크 한다.
			if( info.getReptCycDv() == 'D' && listSchedule.indexOf( strCheckDate )==-1 )
				throw new JexBIZException( "BAT0002", new String[] { "일일 주기 실행 대상일이 아닙니다. 실행 시작일 ["+info.getReptStrDt()+"] 실행일 ["+strCheckDate+"] 실행대상일[" + listSchedule + "]" } );
			if( info.getReptCycDv() == 'W' && listSchedule.indexOf( strCheckDate )==-1 )
				throw new JexBIZException( "BAT0002", new String[] { "주간 주기 실행 대상주가  아닙니다. 실행 시작일 ["+info.getReptStrDt()+"] 실행일 ["+strCheckDate+"] 실행대상일[" + listSchedule + "]" } );
			if( info.getReptCycDv() == 'M' && listSchedule.indexOf( strCheckDate )==-1 )
				throw new JexBIZException( "BAT0002", new String[] { "월간주기 작업 배치 실행 시작일 ["+info.getReptStrDt()+"] 실행일 ["+strCheckDate+"] 실행대상일[" + listSchedule + "]" } );
		} else {
			if( listSchedule.indexOf( strCheckDate )==-1 )
				throw new JexBIZException( "BAT0002", new String[] { "배치 구동일이 아닙니다. 시작일 ["+info.getReptStrDt()+"] 실행일 ["+strCheckDate+"] 실행대상일[" + listSchedule + "]" } );
		}
		
		// 반복 시작일자 체크 
		if( !StringUtil.isBlank( info.getReptStrDt() ) ) {
			try {
				// 체크할 일자가 배치 구동 시작일자 보다 작으면 막음
				if( JexUtil.toInt(strCheckDate) < JexUtil.toInt( info.getReptStrDt() ) ) {
					throw new JexBIZException( "BAT0002", new String[] { "실행 대상일이 오늘 이후 입니다. 실행 시작일["+info.getReptStrDt()+"] 검사일["+strCheckDate+"]" } );
				}
			} catch( Exception e ) {
				e.printStackTrace();
				throw new JexBIZException( "BAT0002", new String[] { "BATCH 구동일자 검사 오류 :: " + StringUtil.toString( e ) } );
			}
		}

		// 반복 실행이 아니면서 마지막 구동시간이 오늘인 경우만 막는다. 
		if( info.getReptTmUnit() == 'X' || info.getReptTm() < 1 ) {
			// Applies only to non-repeating batches. LST_RUN_TIME defaults to 0, so a batch that
			// never ran passes. Any run earlier today blocks it.
			if( info.getLastEndTime() > 1 && strCheckDate.equals( DateTime.getInstance().getDate( info.getLastEndTime(), "yyyymmdd" ) ) ) {
				info.setJexState( JexState.TERMINATED );
				throw new JexBIZException( "BAT0002", new String[] { 
					"이미 [" + DateTime.getInstance().getDate( info.getLastEndTime(), "hh24:mi:ss" ) + "] 에 구동 하였습니다. " 
				} );
			}
		}
		
		// 사용자에 의해 멈춘 배치는 실행하지 않는다.
		if( info.isStopBatch() ) {
				throw new JexBIZException( "BAT0002", new String[] {
					"사용자에 의해 종료 되었습니다.\n즉시 실행을 하여 주십시오"
				} );
		}
		
		// Only start-based repetition (REPT_BASC = STR) has a precomputed slot list. The loop
		// drops slots that are already past from the head and stops at the first future one, so
		// the list must stay ascending.
		if( !info.isReptBascEnd() ) {
			// 실행 가능 시간을 계산한다.. 
			long lStartTime = System.currentTimeMillis();
			long lCheckTime = 0;
			
			// 이전 배치 구동 시간 중에서 현재시간 이전 체크 시간을 지워 버린다..
			if( info.getReptStartTime()!=null && info.getReptStartTime().size()!=0 ) {
				while( info.getReptStartTime().size() > 0 ) {
					lCheckTime = info.getReptStartTime().get( 0 );
					if( lStartTime <= lCheckTime ) break;
					info.getReptStartTime().remove( 0 );
				}
			}
		}
		
		info.setJexState( JexState.NEW );
		return;
	}
	
	/**
	 * Map 정보를 JexBatchInfo 객체에 Setting 해 준다...
	 * 
	 * @param map
	 * @throws JexBIZException 
	 */
	
	protected static void				loadToMap( JexBatchInfo info, Map map ) throws JexBIZException {
		// Set first so that any exception below leaves the info marked INIT_ERROR. NEW is set only
		// at the very end.
		info.setJexState( JexState.INIT_ERROR );
		if( "Y".equals( map.get( "delyn" ) ) ) throw new JexBIZException( "사용하지 않는 배치 입니다.", new String[0] );
		
		info.setBatchId( toString( map.get( "BATCH_ID" ) ) );
		info.setBatchNm( toString( map.get( "BATCH_NM" ) ) );
		info.setDescCtt( toString( map.get( "DESC_CTT" ) ) );
		info.setDlimId( toString( map.get( "DLIM_ID" ) ) );	// LOG 구분자 값

		// Task 실행 정보 설정..
		List taskInfo = (List) map.get( "TASK_INF" );
		if( taskInfo==null || taskInfo.isEmpty() )
			throw new JexBIZException( "BAT0001", new String[] { "Task 정보가 정의되지 않았습니다." } );
		
		Map jsonTask = null;
		List<JexBatchTaskInfo> taskInfos = new ArrayList<JexBatchTaskInfo>( taskInfo.size() );
		for( int i=0; i<taskInfo.size(); i++ ) {
			// Each TASK_INF element must be a Map. The task number is its position in the list,
			// starting at 0.
			jsonTask = (Map) taskInfo.get( i );
			taskInfos.add(new JexBatchTaskInfo(
					info, 
					null2void(jsonTask.get("TASK_ID")), 
					null2void(jsonTask.get("TASK_NM")), 
					i, 
					null2void(jsonTask.get("CLS_NM")), 
					null2void(jsonTask.get("MTHD_NM")), 
					null2void(jsonTask.get("INPUT_DOMAIN")), 
					null2void(jsonTask.get("INPUT"), null) 
			));
		}
		info.setTaskInfo( taskInfos );
		
		// 배치 반목 설정 정보.. 
		// 반복 시작일자 // YYYYMMDD
		info.setReptStrDt( null2void( map.get( "REPT_STR_DT" ) ).trim() );
		if( StringUtil.isBlank( info.getReptStrDt() ) || info.getReptStrDt().length() != 8 )
			throw new JexBIZException( "BAT0001", new String[] { "반복 시작일자 가 올바르지 않습니다." } );

		// 반복주기구분 // 매일 : D, 매주 : W, 매월 : M
		info.setReptCycDv( null2void( map.get( "REPT_CYC_DV" ), " " ).charAt( 0 ) );
		if( info.getReptCycDv() != 'D' && info.getReptCycDv() != 'W' && info.getReptCycDv() != 'M' )
			throw new JexBIZException( "BAT0001", new String[] { "반복 주기 구분이 가 올바르지 않습니다." } );
		
		// 매일, 매주, 매월 구분후 구동 사이클
		String strTmp = toString( map.get( "REPT_CYC" ) );
		// Zero is accepted. With a cycle of 0, getSchedule applies no D/W/M filtering and only the
		// day-type rule is used.
		if( StringUtil.isBlank( strTmp ) || !JexUtil.isNumber( strTmp ) )
			throw new JexBIZException( "BAT0001", new String[] { "반복 주기 값이 올바르지 않습니다." } );
		
		info.setReptCyc( JexUtil.toInt( strTmp ) );
		
		// 실번 실행 정보
		// 실행요일구분 정보 : 반복주기구분이 주간인경우 
		// 월, 화, 수, 목, 금, 토, 일
		// INDEX  :  0, 1, 2, 3, 4, 5, 6
		// 구동가능일만 1 로 체크되어 있다. 예 ( 월수금만 체크되었을 경우 1010100 )
		strTmp = toString( map.get( "WK_BTW_EXEC_WDAY" ) );
		if( !StringUtil.isBlank( strTmp )) {
			// Seven characters with Monday first. A day runs only if its character is '1'.
			if( strTmp.length() != 7 )
				throw new JexBIZException( "BAT0001", new String[] { "실행 요일 정보가 올바르지 않습니다.." } );
			info.setWkBtwExecWday( strTmp.toCharArray() );
		}
		
		// 실행 일자 정보 : 반복주기구분이 월간 인경우
		// 반복 구동일자 기 정의된 문자열을 "," Token 으로 일자 변환 ... 
		// 배열로 정보 변환. 
		strTmp = toString( map.get( "MM_BTW_EXEC_DT" ) );
		// A comma-separated list of days of the month. 99 stands for the last day of the month,
		// e.g. "1,15,99".
		if( !StringUtil.isBlank( strTmp ))	// 구동일자가 배열일 경우
		{
			String[] straValues = strTmp.split( "," );
			int[]	naTmp = new int[straValues.length];
			for( int i=0; i<straValues.length; i++ ) {
				if( !JexUtil.isNumber( straValues[i] ) )
					throw new JexBIZException( "BAT0001", new String[] { "월간 실행 일자 가 올바르지 않습니다." } );

				naTmp[i] = JexUtil.toInt( straValues[i] );
			}
			info.setMmBtwExecDt( naTmp );
		} 
		
		// 휴일, 평일 구분 코드 // 모든일 : A, 업무일 : B, 업무일아닐경우 이전 업무일로 : BB, 업무일아닐경우 다음 업무일로 : BA
		info.setBatchDdDvCd( null2void( map.get( "BATCH_DD_DV_CD" ), " " ) );
		if( !"A".equals( info.getBatchDdDvCd() ) && !"B".equals( info.getBatchDdDvCd() ) && !"BB".equals( info.getBatchDdDvCd() ) && !"BA".equals( info.getBatchDdDvCd() ) )
			throw new JexBIZException( "BAT0001", new String[] { "일자기준구분이 올바르지 않습니다." } );
		
		// 반복시간의 시, 분, 초 단위 구분 // 시 : H, 분 : M, 초 : S, 반복시간없음 : X
		info.setReptTmUnit( null2void( map.get( "REPT_TM_UNIT" ), " " ).charAt( 0 ) );
		if( info.getReptTmUnit() != 'H' && info.getReptTmUnit() != 'M' && info.getReptTmUnit() != 'S' && info.getReptTmUnit() != 'X' ) 
			throw new JexBIZException( "BAT0001", new String[] { "반복시간단위 가 올바르지 않습니다." } );
		
		// 반복시간 // 설정되지 않을 경우 0
		info.setReptTm( StringUtil.toInt( map.get( "REPT_TM" ), 0 ) );
		
		// 실행시작시간
		info.setExecStrTm( toString( map.get( "EXEC_STR_TM" ) ) );
		if( StringUtil.isBlank( info.getExecStrTm() ) || info.getExecStrTm().length() != 6 )
			throw new JexBIZException( "BAT0001", new String[] { "작업 시작시간이 올바르지 않습니다." } );
		
		// 실행종료시간 // 설정되지 않을 경우 스페이스
		info.setExecEndTm( toString( map.get( "EXEC_END_TM" ) ) );
		if( !StringUtil.isBlank( info.getExecEndTm() ) && info.getExecEndTm().length() != 6 )
			throw new JexBIZException( "BAT0001", new String[] { "작업 종료시간이 올바르지 않습니다." } );
		
		// 오류 발생시 다음 배치 실행 여부 // yes : Y, no : N, 설정되지 않을경우  스페이스
		strTmp = toString( map.get( "ERR_NEXT_EXEC_YN" ) );
		// Only Y, in any case, turns this on. A blank or any other value means false.
		info.setErrNextExec( (StringUtil.isBlank( strTmp )) ? false : "Y".equalsIgnoreCase( strTmp ) ? true : false );
		
		// 반복 설정 기준 설정 // STR 이 아니면 true
		// false 이면 기존 설정된 반복시간 사용
		info.setReptBascEnd( !"STR".equalsIgnoreCase( toString( map.get( "REPT_BASC" ) ) ) );
		
		// 반복 구동 시간 목록 설정
		if( info.getReptTmUnit() != 'X' && !info.isReptBascEnd() ) {
			// 가능한 시간을 판정한다
			// 배치 시간을 확인하여... 배치 시간 list를 구축한다.. 현재시간 이전 batch list 를 제거한다..
			Vector<Long> vectTime = new Vector<Long>();
			long lStartTime = DateTime.getInstance().getCalendar( info.getExecStrTm() ).getTimeInMillis();
			long lEndTime = DateTime.getInstance().getCalendar( info.getExecEndTm() ).getTimeInMillis();
			
			int nSec = info.getReptTm();
			// A minimum of 1 keeps the loop below from stalling on a zero step. With unit S the
			// value is already in seconds.
			nSec = Math.max( nSec, 1 );	// 최소값
			if( info.getReptTmUnit() == 'H' ) nSec *= 3600;	            // 60 * 60
			else if( info.getReptTmUnit() == 'M' ) nSec *= 60;			// 60
			long lCurrentTime = System.currentTimeMillis();
			
			// Example: unit M, REPT_TM 30, 090000 to 120000 gives 09:00, 09:30 … 11:30. The end
			// time is excluded, and slots not later than now are skipped.
			while( lStartTime < lEndTime ) {
				if( lStartTime > lCurrentTime )
					vectTime.add( lStartTime );
				
				// Seconds to milliseconds, e.g. 1800 s becomes 1,800,000 ms.
				lStartTime += TimeUnit.MILLISECONDS.convert( nSec, TimeUnit.SECONDS );
			}
			info.setReptStartTime( vectTime );
		}
		
		// batch stop 을 설정한다.
		strTmp = toString( map.get( "USR_STP" ) );
		if( JexUtil.toBoolean( strTmp ) ) {
			info.stopBatch( true, false, false );
		}
		
		// 마지막 구동 시간 설정.. 
		info.setLastEndTime( JexUtil.toLong( map.get( "LST_RUN_TIME" ), 0 ) );
		
		// 종료 시간코드 설정 ( 'C' 이외는 'A' )
		strTmp = toString( map.get( "END_TM_CD" ) );
		// Only a leading 'C' is kept. Anything else, including blank, becomes 'A'.
		if( !StringUtil.isBlank( strTmp ) && (strTmp.charAt( 0 ) == 'C') )
			info.setEndTimeCd( 'C' );
		else info.setEndTimeCd( 'A' );
		
		// 구동 서버 명칭을 설정한다... 
		info.setBascSrvr( null2void( map.get("BAT_SVR_ID") ) );
		info.setJexState( JexState.NEW );
	}
	
	/**
	 * Server 가 기동되기로 지정된 기준일자인지(체크대상일자) 여부를 return 한다...
	 * @param info
	 * @param date
	 * @return
	 * @throws JexBIZException 
	 */
	protected static String getCheckDate( JexBatchInfo info, String date ) throws JexBIZException {
		// 업무 일 경우 실행일자를 return...
		if( "A".equals( info.getBatchDdDvCd() ) ) return date;
		
		// 업무일 class는 JSO 에서 정의 해 주어야 할 경우가 있을 수 있으므로 강제 구현 처리는 하지 않는다. 
		BusinessDateUtil bUtil = JexSystem.getClassManager()!=null ? JexSystem.getClassManager().getBusinessDateUtil() : null;
		// The business-date helper is optional in the system, so every code other than A fails
		// here without it.
		if( bUtil == null ) 
			throw new JexBIZException( "BAT0001", new String[] { "영업일을 검사 할수 있는 class 가 정의 되지 않았습니다.\n확인하여 주십시오" } );

		// Type 1 is treated as a business day. Code B rejects any other day instead of shifting
		// it.
		if( "B".equals( info.getBatchDdDvCd() ) ) {
			// 업무일일 경우 해당일을 return...
			if( bUtil.getBusinessDayType( date ) == 1 )
				return date;
			
			throw new JexBIZException( "BAT0001", new String[] { "영업일이 아닙니다." } );
		}
		
		// 업무일아닐경우 이전업무일로..
		if( "BB".equals( info.getBatchDdDvCd() ) ) {
			if( bUtil.getBusinessDayType( date ) == 1 )	// 평일이면 걍 실행
				return date;

			// BB moves to the previous business day and BA to the next. An unrecognised code
			// returns the date unchanged.
			return bUtil.getNextBusinessDate( date, -1 );
		}

		// 업무일아닐경우 익일 업무일로..
		if( "BA".equals( info.getBatchDdDvCd() ) ) {
			if( bUtil.getBusinessDayType( date ) == 1 )	// 평일이면 걍 실행
				return date;

			return bUtil.getNextBusinessDate( date, 1 );
		}

		return date;
	}
	
	/**
	 * 해당하는 배치의 스케쥴 정보를 LIST 로 반환한다... 
	 * 이번달 1일부터 62일간의 스케쥴 정보를 반환한다... 
	 * @param bi
	 * @return
	 */
	private static List<String>				getSchedule( JexBatchInfo bi ) throws JexBIZException {
		// Sixty-two days starting on the 1st of the current month covers all of this month and the
		// next.
		List<String> schedule = new ArrayList<String>( 31 * 2 );
		String strCheckDate = null;
		Calendar cal = DateTime.getInstance().getCalendar( DateTime.getInstance().getDate( "YYYYMM" ) + "01" );
		long lTime = cal.getTimeInMillis();
		System.out.println( DateTime.getInstance().getDate( lTime, "YYYYMMDD" ) );
		BusinessDateUtil bUtil = JexSystem.getClassManager()!=null ? JexSystem.getClassManager().getBusinessDateUtil() : null;
		// As in getCheckDate, every code other than A needs the business-date helper.
		if( bUtil == null && !"A".equals( bi.getBatchDdDvCd() ) )
			throw new JexBIZException( "BAT0001", new String[] { "영업일을 검사 할수 있는 class 가 정의 되지 않았습니다.\n확인하여 주십시오" } );

		for( int i=0; i<62; i++ ) {	// 이번달 1일부터 62일간.. 
			strCheckDate = DateTime.getInstance().getDate( lTime, "YYYYMMDD", 'D', i );
			if( bi.getReptCyc() > 0 ) {
				if( bi.getReptCycDv() == 'D' ) 	// 날짜단위 처리
				{						// 해당 날자가 구동 해야 하는 날자인지 계산한다...
					// Day cycle: runs when the number of days since REPT_STR_DT is a multiple of
					// the cycle, e.g. a cycle of 3 gives the start day, start+3, start+6.
					int nDayCount = DateTime.getInstance().getDayBetween( bi.getReptStrDt(), strCheckDate );
					// 일주기 구동..
					if( ( nDayCount % bi.getReptCyc() ) != 0 ) continue;
				} else if( bi.getReptCycDv() == 'W' ) 	// 주단위 처리
				{	// 주 단위 구동 체크 
					int nDayCount = DateTime.getInstance().getDayBetween( bi.getReptStrDt(), strCheckDate );

					// 매주 구동 정보 체크... 
					int nWeekCount = nDayCount / 7;	// 주단위 구동 체크
					if( (nWeekCount % bi.getReptCyc()) != 0 ) continue;
					
					// 구동 요일 체크
					cal = DateTime.getInstance().getCalendar( strCheckDate );
					// Maps Calendar.DAY_OF_WEEK (Sunday=1) to the Monday-first index of
					// WK_BTW_EXEC_WDAY.
					if( bi.getWkBtwExecWday()[JexBatchInfoParser.DAY_OF_WEEK[cal.get( Calendar.DAY_OF_WEEK )]] != '1' ) continue;
				} else if( bi.getReptCycDv() == 'M' ) 	// 월단위 처리
				{
					// 구동일이 없는 경우 skip
					if( bi.getMmBtwExecDt()==null || bi.getMmBtwExecDt().length < 1 ) continue;

					int nStartMon = JexUtil.toInt( DateTime.getInstance().getDate( bi.getReptStrDt(), "YYYYMM" ) );
					int nTodayMon = JexUtil.toInt( DateTime.getInstance().getDate( strCheckDate, "YYYYMM" ) );
					
					// YYYYMM counted in months: a year is 12 of them, not 100.
					if( (((nTodayMon/100*12 + nTodayMon%100) - (nStartMon/100*12 + nStartMon%100)) % bi.getReptCyc()) != 0 ) continue;

					cal = DateTime.getInstance().getCalendar( strCheckDate );
					int nDay = cal.get( Calendar.DATE );
					
					// 체크 대상 날자가 구동 대상 날자를 포함 하고 있는지 확인한다... 
					boolean bRun = false;
					// Lets the 99 entry match the last day of short months.
					boolean bLastDay = DateTime.getInstance().isLastDay( strCheckDate );
					for( int j=0; j<bi.getMmBtwExecDt().length; j++ ) {
						if( nDay == bi.getMmBtwExecDt()[j] ) { bRun = true; break; }
						// 월말 처리이면서 해당월의 말일인경우.. 
						// 구동되도록 설정함..
						if( bLastDay && 99 == bi.getMmBtwExecDt()[j] ) { bRun = true; break;}
					}
					if( !bRun ) continue;
				}
			}

			// 업무일이 아닌 경우 일자기준구분에 따라 처리한다. 
			if( !"A".equals( bi.getBatchDdDvCd() ) && bUtil.getBusinessDayType( strCheckDate ) != 1 ) {
				// 업무일아닐경우 이전 업무일로..
				if( "BB".equals( bi.getBatchDdDvCd() ) ) {
					// The shifted date is what gets added, not the original calendar day.
					strCheckDate = bUtil.getNextBusinessDate( strCheckDate, -1 );
				}
				// 업무일아닐경우 다음 업무일로..
				else if( "BA".equals( bi.getBatchDdDvCd() ) ) {
					strCheckDate = bUtil.getNextBusinessDate( strCheckDate, 1 );
				}
				else continue;
			}
			
			// 시작일 체크 
			if( !StringUtil.isBlank( bi.getReptStrDt() ) && JexUtil.toInt( strCheckDate ) < JexUtil.toInt( bi.getReptStrDt() ) )
				continue;
			
			// 실행 대상일을 배열에 추가
			schedule.add( strCheckDate );
		}
		return schedule;
	}
	
	/**
	 * Null 처리 String 으로 반환
	 * @param obj
	 * @return
	 */
	private static String				null2void( Object obj ) { return null2void( obj, "" ); }
	private static String				null2void( Object obj, String def ) { return obj==null ? def : obj.toString(); }
	/**
	 * Unlike null2void, this keeps null as null so the blank checks see it.
	 */
	private static String				toString( Object obj ) { return null2void( obj, null ); }
}
