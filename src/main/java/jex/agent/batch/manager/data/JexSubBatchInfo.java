package jex.agent.batch.manager.data;

import jex.json.JSONObject;
import jex.util.JexUtil;

/**
 * [JexSubBatchInfo]
 * 배치 정보
 *
 */
public class JexSubBatchInfo {
	/**
	 * Every getter reads from this object, so a null json passed to the constructor makes each
	 * getter throw NullPointerException.
	 */
	private JSONObject _json = null;

	public JexSubBatchInfo(JSONObject json) {
		_json = json;
	}

	/**
	 * @return the groupId
	 */
	public String getGroupId() {
		return _json.getString("GRP_ID");
	}

	/**
	 * @return the batchUUId
	 */
	public String getBatchUUId() {
		return _json.getString("BATCH_UUID");
	}

	/**
	 * @return the batchStrDtm
	 */
	public long getBatchStrDtm() {
		// -1 is passed as the conversion fallback, so a result of -1 should not be treated as a
		// real time.
		return JexUtil.toLong(_json.get("BATCH_STR_DTM"), -1L);
	}

	/**
	 * @return the batchPsgDrtm
	 */
	public long getBatchPsgDrtm() {
		return JexUtil.toLong(_json.get("BATCH_PSG_DRTM"), -1L);
	}

	/**
	 * @return the jexState
	 */
	public String getJexState() {
		return _json.getString("ST_CD");
	}

	/**
	 * @return the totalCount
	 */
	public int getTotalCount() {
		// The counts pass -1 as their fallback too, so a result of -1 should not be used as a
		// count.
		return JexUtil.toInt(_json.get("TOTL_NCNT"), -1);
	}

	/**
	 * @return the successCount
	 */
	public int getSuccessCount() {
		return JexUtil.toInt(_json.get("SCSS_NCNT"), -1);
	}

	/**
	 * @return the errorCount
	 */
	public int getErrorCount() {
		return JexUtil.toInt(_json.get("ERR_NCNT"), -1);
	}

	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		return _json.getString("RSLT_CD");
	}

	/**
	 * @return the resultMessage
	 */
	public String getResultMessage() {
		return _json.getString("RSLT_MSG");
	}

	public String getId() {
		return _json.getString("BATCH_ID");
	}

}
