/*
 * Gives batch code shared helpers: a generator for batch run ids, error checks over agent JSON
 * replies and JexData results, and getters and setters for the fixed field names of a batch result
 * record. The setters write fields such as GRP_ID, ST_CD and the counts with put, and the matching
 * getters read them back, so both sides of an exchange must use the same names. JSON error checks
 * delegate to JexAgentUtil, and JexData error codes and messages to JexDomainUtil.
 */
package jex.batch.common.util;

import jex.agent.JexAgentUtil;
import jex.data.JexData;
import jex.enums.JexState;
import jex.json.JSONArray;
import jex.json.JSONObject;
import jex.util.DateTime;
import jex.util.JexDomainUtil;
import jex.util.JexUtil;
import jex.util.StringUtil;
import jex.util.seq.impl.JexMemorySeq;

public class JexBatchUtil
{	
	/**
	 * One in-memory sequence shared by every caller in this process; its output makes ids created
	 * within the same second differ.
	 */
	private static JexMemorySeq _seq = new JexMemorySeq("batch","",4,0,0,null);
	
	/**
	 * The id is the current system date, in the pattern given to DateTime, followed by the
	 * sequence's formatted next value.
	 */
	public static String createBatchUUId()
	{
		return new StringBuilder()
				.append(DateTime.getInstance().getSysDate("yyyymmddhh24miss"))
				.append(_seq.getSeqFormat()).toString();
	}

	public static boolean isError(JSONObject json)
	{
		return JexAgentUtil.isError(json);
	}
	
	public static String getErrorCode(JSONObject json)
	{
		 return JexAgentUtil.getErrorCode(json);
	}
	
	public static String getErrorMessage(JSONObject json)
	{
		 return JexAgentUtil.getErrorMessage(json);
	}
	
	/**
	 * A JexData counts as failed when it is null, has a non-blank _ERROR_CODE_ attribute, or holds
	 * an ERROR_THROWABLE_ attribute.
	 */
	public static boolean isError(JexData data)
	{
		if(data == null) return true;
		if(StringUtil.isBlank(data.getAttribute("_ERROR_CODE_")) == false) return true;
		if(data.getAttribute("ERROR_THROWABLE_") != null) return true;
		return false;
	}
	
	public static String getErrorCode(JexData json)
	{
		 return JexDomainUtil.getErrorCode(json);
	}
	
	public static String getErrorMessage(JexData json)
	{
		 return JexDomainUtil.getErrorMessage(json);
	}

	public static String getGroupId(JSONObject json)
	{
		return json.getString("GRP_ID");
	}
	
	public static String getPrntUUId(JSONObject json)
	{
		return json.getString("PRNT_UUID");
	}
	
	public static String getBatchId(JSONObject json)
	{
		return json.getString("BATCH_ID");
	}
	
	public static String getBatchUUId(JSONObject json)
	{
		return json.getString("BATCH_UUID");
	}
	
	/**
	 * Enum.valueOf throws IllegalArgumentException when ST_CD does not name a JexState constant
	 * exactly.
	 */
	public static JexState getStCd(JSONObject json)
	{
		return JexState.valueOf(json.getString("ST_CD"));
	}
	
	public static String getResultCode(JSONObject json)
	{
		return json.getString("RSLT_CD");
	}

	public static String getResultMessage(JSONObject json)
	{
		return json.getString("RSLT_MSG");
	}
	
	/**
	 * Each count getter passes -1 to JexUtil.toInt as the default, so callers must treat -1 as "no
	 * usable count" and not as zero.
	 */
	public static int getTotalCount(JSONObject json)
	{
		return JexUtil.toInt(json.getString("TOTL_NCNT"), -1);
	}
	
	public static int getSuccessCount(JSONObject json)
	{
		return JexUtil.toInt(json.getString("SCSS_NCNT"), -1);
	}
	
	public static int getErrorCount(JSONObject json)
	{
		return JexUtil.toInt(json.getString("ERR_NCNT"), -1);
	}
	
	/**
	 * The start time and elapsed time are parsed as longs with -1 as the default; the setters
	 * store them as numbers, not strings.
	 */
	public static long getBatchStrDtm(JSONObject json)
	{
		return JexUtil.toLong(json.getString("BATCH_STR_DTM"), -1L);
	}

	public static long getBatchPsgDrtm(JSONObject json)
	{
		return JexUtil.toLong(json.getString("BATCH_PSG_DRTM"), -1L);
	}

	/**
	 * SUB_REC carries the nested records under the parent, and setSubRecord writes the same key.
	 */
	public static JSONArray getSubRecord(JSONObject json)
	{
		return json.getJSONArray("SUB_REC");
	}
	
	public static void setGroupId(JSONObject json, String id)
	{
		json.put("GRP_ID", id);
	}
	
	public static void setPrntUUId(JSONObject json, String uuid)
	{
		json.put("PRNT_UUID", uuid);
	}
	
	public static void setBatchId(JSONObject json, String id)
	{
		json.put("BATCH_ID", id);
	}
	
	public static void setBatchUUId(JSONObject json, String uuid)
	{
		json.put("BATCH_UUID", uuid);
	}
	
	/**
	 * The state is written by its enum name, which is the form getStCd expects to read back.
	 */
	public static void setStCd(JSONObject json, JexState state)
	{
		json.put("ST_CD", state.toString());
	}
	
	public static void setResultCode(JSONObject json, String code)
	{
		json.put("RSLT_CD", code);
	}

	public static void setResultMessage(JSONObject json, String msg)
	{
		json.put("RSLT_MSG", msg);
	}
	
	public static void setTotalCount(JSONObject json, int cnt)
	{
		json.put("TOTL_NCNT", cnt);
	}
	
	public static void setSuccessCount(JSONObject json, int cnt)
	{
		json.put("SCSS_NCNT", cnt);
	}
	
	public static void setErrorCount(JSONObject json, int cnt)
	{
		json.put("ERR_NCNT", cnt);
	}
	
	public static void setBatchStrDtm(JSONObject json, long time)
	{
		json.put("BATCH_STR_DTM", time);
	}

	public static void setBatchPsgDrtm(JSONObject json, long time)
	{
		json.put("BATCH_PSG_DRTM", time);
	}

	public static void setSubRecord(JSONObject json, JSONArray record)
	{
		json.put("SUB_REC", record);
	}
}
