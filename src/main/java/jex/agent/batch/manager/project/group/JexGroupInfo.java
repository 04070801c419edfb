/*
 * Holds one server group's state: its id and name, the project it runs under, its batch
 * definitions and boxes, and a short rolling history of group messages. Boxes and batch
 * definitions are loaded lazily from the project's data loader and cached. Batch lookups, reloads
 * and additions share one ReentrantLock, and because it is reentrant, methods already holding it
 * can call getBatchInfos. Start, stop, set-not-run and trace requests find a batch by id and
 * answer with a JexBatchManagerMessage code: E0004 for an unknown id and M0000 on success. Stop
 * and trace send a JSON request to the batch's agent when it has one.
 */
package jex.agent.batch.manager.project.group;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import jex.agent.JexAgentUtil;
import jex.agent.batch.manager.JexBatchManagerMessage;
import jex.agent.batch.manager.data.JexBatchInfo;
import jex.agent.batch.manager.data.JexBatchInfoParser;
import jex.agent.batch.manager.ext.IJexBatchDataLoader;
import jex.agent.batch.manager.project.JexProjectInfo;
import jex.agent.batch.manager.project.group.box.JexGroupBoxInfo;
import jex.agent.batch.manager.project.group.box.agent.JexGroupAgentInfo;
import jex.batch.common.util.JexBatchUtil;
import jex.enums.JexState;
import jex.exception.IJexExceptionInfo;
import jex.exception.JexBIZException;
import jex.exception.JexException;
import jex.json.JSONObject;
import jex.log.JexLogFactory;
import jex.log.JexLogger;
import jex.util.StringUtil;

/**
 * 서버그룹에 대한 정보 클래스.
 */
public class JexGroupInfo
{
    /**
     * Static logger on the batch_test channel, used only by the bulk updateBatchInfo().
     */
    private static final JexLogger LOG_TEST = JexLogFactory.getLogger("batch_test", JexGroupAgentInfo.class);

    private final JexLogger LOG = JexLogFactory.getLogger(JexGroupInfo.class);

    /** 그룹 ID */
    private String _strId = null;

    /** 그룹 Name */
    private String _strName = null;

    /** BatchInfo 접근 동기화용 Lock */
    private ReentrantLock _lock = new ReentrantLock();

    /** 그룹 전체의 BatchInfo */
    private JexBatchInfo[] _batchInfos = null;

    /**
     * Bounded message history that addGroupMessage2 trims to 50 entries; every change happens
     * inside a synchronized block on this list.
     */
    private List<JexGroupMessage> _listGroupMsg = new Vector<JexGroupMessage>();
    /**
     * Array snapshot rebuilt on each add so getGroupMessage can return it without locking; null
     * until the first message arrives.
     */
    private JexGroupMessage[] _groupMsg = null;

    /** group 에서 pause 명령을 받았는지 유무 */
    private boolean _bPause = false;
    private boolean _bStop = false;

    /** 배치실행 관련 유틸 */
    private JexGroupSchedule _schedule = null;

    /** 서버프로젝트정보 */
    private JexProjectInfo _prjInfo = null;

    /** box 정보 */
    private JexGroupBoxInfo[] _boxInfo = null;

    /**
     * Constuctor.
     * @param prjInfo 실제실행시 사용할 서버 프로젝트 정보
     * @param id 그룹 ID
     * @param name 그룹 Name
     */
    public JexGroupInfo(JexProjectInfo prjInfo, String id, String name)
    {
        _strId = id;
        _strName = name;

        // Setting the project through setProjectInfo also builds the schedule, so executeBatch has
        // a schedule from construction on.
        setProjectInfo(prjInfo);
    }

    public void setProjectInfo(JexProjectInfo prjInfo)
    {
        _prjInfo = prjInfo;
        // Each call creates a new JexGroupSchedule bound to the new project, so callers that kept
        // the previous schedule from getJexGroupSchedule still hold the old one.
        _schedule = new JexGroupSchedule(prjInfo, this);
    }

    public void updateBoxInfo()
    {
        // Refreshes only boxes that are already loaded; before the first getBoxInfo() call this
        // does nothing and does not trigger a load.
        if (_boxInfo != null)
        {
            for (JexGroupBoxInfo info : _boxInfo)
            {
                info.updateBoxInfo();
            }
        }
    }

    public JexProjectInfo getProjectInfo()
    {
        return _prjInfo;
    }

    public IJexBatchDataLoader getJexBatchDataLoader()
    {
        // Throws NullPointerException if no project has been set.
        return getProjectInfo().getJexBatchDataLoader();
    }

    /**
     * On the first call, reads the box ids for this group and builds one box per id in the same
     * order, for example ids {"A","B"} give two boxes. The method is synchronized on this, so
     * concurrent first calls build a single array. A null id list gives an empty array, so after a
     * normal return the cached value is never null.
     */
    public synchronized JexGroupBoxInfo[] getBoxInfo() throws JexException, JexBIZException
    {
        if (_boxInfo == null)
        {
            String[] strIds = getJexBatchDataLoader().getBoxId(getId());

            if (strIds != null)
            {
                _boxInfo = new JexGroupBoxInfo[strIds.length];
                for (int j = 0; j < strIds.length; j++)
                {
                    _boxInfo[j] = new JexGroupBoxInfo(this, strIds[j]);
                }
            }
            else
            {
                _boxInfo = new JexGroupBoxInfo[0];
            }
        }

        return _boxInfo;
    }

    public JexGroupSchedule getJexGroupSchedule()
    {
        return _schedule;
    }

    /**
     * 그룹 ID
     * @return id
     */
    public String getId()
    {
        return _strId;
    }

    /**
     * 그룹 Name
     * @return name
     */
    public String getName()
    {
        return _strName;
    }

    /**
     * 요청받는 box ID의 box 정보.
     * @param id box ID
     * @return 등록: JexGroupBoxInfo. 미등록 :null
     * @throws JexBIZException 
     * @throws JexException 
     */
    public JexGroupBoxInfo getBoxInfo(String id) throws JexException, JexBIZException
    {
        if (getBoxInfo() != null)
        {
            for (JexGroupBoxInfo info : getBoxInfo())
            {
                // Linear scan in which the first box with a matching id wins; the id argument must
                // be non-null or equals throws.
                if (info != null && id.equals(info.getId()))
                    return info;
            }
        }

        return null;
    }

    /**
     * The first call loads every batch map for this group and parses each one. A map that fails to
     * parse is logged and dropped, so the array can be shorter than the loader's list; for
     * example, three maps where the second fails give two infos. A null list gives an empty array.
     * Later calls return the cached array without locking.
     */
    public JexBatchInfo[] getBatchInfos() throws JexException, JexBIZException
    {
        if (_batchInfos == null)
        {
            try
            {
                // The lock is taken inside try, and the finally block releases it on every path,
                // including the early return below.
                _lock.lock(); // in here
                // Checked again under the lock, so a second caller takes the first one's load.
                if (_batchInfos != null)
                    return _batchInfos;

                IJexBatchDataLoader dataLoader = getProjectInfo().getJexBatchDataLoader();
                List<Map<?, ?>> infos = dataLoader.getBatchInfos(getId());
                List<JexBatchInfo> list = new Vector<JexBatchInfo>();
                if (infos != null)
                {
                    JexBatchInfo batchInfo = null;
                    for (Map<?, ?> map : infos)
                    {
                        if (LOG.isDebug())
                            LOG.debug("JexBatchInfo :: " + map);
                        // Each parse is guarded separately, and Throwable is caught, so one bad
                        // map does not stop the rest from loading.
                        try
                        {
                            batchInfo = JexBatchInfoParser.parseBatchInfo(this, map);
                        }
                        catch (Throwable t)
                        {
                            if (LOG.isError())
                                LOG.error("Map 형식 분석중 오류 ", t);
                            continue;
                        }
                        list.add(batchInfo);
                    }

                    _batchInfos = list.toArray(new JexBatchInfo[list.size()]);
                }
                else
                {
                    _batchInfos = new JexBatchInfo[0];
                }
            }
            finally
            {
                _lock.unlock(); // out
            }
        }

        return _batchInfos;
    }

    /**
     * Holds the lock while scanning so the scan cannot interleave with updateBatchInfo(id)
     * replacing the array. It triggers the lazy load, returns null when no batch has the id, and
     * requires a non-null id.
     */
    public JexBatchInfo getBatchInfo(String id) throws JexException, JexBIZException
    {
        try
        {
            _lock.lock(); // in

            for (JexBatchInfo info : getBatchInfos())
            {
                if (id.equals(info.getBatchId()))
                    return info;
            }

            return null;
        }
        finally
        {
            _lock.unlock(); // out
        }
    }

    public JexBatchManagerMessage executeBatch(JexBatchInfo info)
    {
        // No state check happens here; startBatch makes that check before it calls this method.
        return getJexGroupSchedule().getExecuteUtil().executeBatch(this, info);
    }

    /**
     * 서버에 기설정된 BatchInfo 재 갱신
     * @throws JexBIZException 
     * @throws JexException 
     */
    public void updateBatchInfo() throws JexException, JexBIZException
    {
        // Re-reads each cached batch's definition through its own updateBatchInfo while holding
        // the lock. Batches missing from the cache are not added here; updateBatchInfo(String)
        // does that.
        try
        {
            _lock.lock(); // in

            if (getBatchInfos() != null)
            {
                JexBatchManagerMessage message = null;
                for (JexBatchInfo info : getBatchInfos())
                {
                    // The new Exception puts the current call stack into the test log for each
                    // batch refreshed.
                    LOG_TEST.error("updateBatchInfo ::" + info.getBatchId(), new Exception());
                    message = info.updateBatchInfo();
                    LOG_TEST.error("updateBatchInfo ::" + info.getBatchId() + ":" + message.isError() + ":" + message.getCode() + ":" + message.getMessage());
                }
            }
        }
        finally
        {
            _lock.unlock(); // out
        }
    }

    /**
     * For a known id, refreshes the batch in place and returns its message. For an unknown id, it
     * fetches that single map from the loader. If the map is found, it parses and appends the
     * batch and returns M0000; otherwise it returns E0004 with the id. Parse errors propagate
     * here, unlike in the bulk load.
     */
    public JexBatchManagerMessage updateBatchInfo(String id) throws JexException, JexBIZException
    {
        try
        {
            _lock.lock(); // in

            // This call runs getBatchInfos first, so _batchInfos is non-null by the time the array
            // is grown below.
            JexBatchInfo batchInfo = getBatchInfo(id);
            JexBatchManagerMessage result = null;

            if (batchInfo != null)
            {
                result = batchInfo.updateBatchInfo();
            }
            else
            {
                IJexBatchDataLoader dataLoader = getProjectInfo().getJexBatchDataLoader();
                Map<?, ?> map = dataLoader.getJexBatchInfo(getId(), id);
                if (map != null)
                {
                    batchInfo = JexBatchInfoParser.parseBatchInfo(this, map);
                    // Grows the array by copying: four existing infos become a five-slot array
                    // with the new one at index 4. The field is then replaced as a whole.
                    JexBatchInfo[] infoTmp = new JexBatchInfo[_batchInfos.length + 1];
                    System.arraycopy(_batchInfos, 0, infoTmp, 0, _batchInfos.length);

                    infoTmp[infoTmp.length - 1] = batchInfo;
                    _batchInfos = infoTmp;

                    result = new JexBatchManagerMessage("M0000");
                }
                else
                {
                    result = new JexBatchManagerMessage("E0004", new String[] {id});
                }
            }

            return result;
        }
        finally
        {
            _lock.unlock(); // out
        }
    }

    public void addGroupMessage2(JexGroupMessage msg)
    {
        // Appends, then drops from the head until at most 50 remain, so the 51st add removes the
        // oldest message; a fresh snapshot array follows.
        synchronized (_listGroupMsg)
        {
            _listGroupMsg.add(msg);

            while (_listGroupMsg.size() > 50)
                _listGroupMsg.remove(0);

            JexGroupMessage[] msgs = new JexGroupMessage[_listGroupMsg.size()];
            _listGroupMsg.toArray(msgs);
            _groupMsg = msgs;
        }
    }

    public JexGroupMessage[] getGroupMessage()
    {
        return _groupMsg;
    }

    /**
     * 그룹의 pause 유무
     * @return pause 유무
     */
    public boolean isPause()
    {
        return _bPause;
    }

    /**
     * 그룹의 pause 설정
     * @param b pause 유무
     */
    public void setPause(boolean b)
    {
        _bPause = b;
    }

    /**
     * 요청받는 배치를 시작시킴.
     * @param batchId 전송명령 요청의 BatchId
     * @return 배치시작 결과
     * @throws JexBIZException 
     * @throws JexException 
     */
    public JexBatchManagerMessage startBatch(String batchId) throws JexException, JexBIZException
    {
        // Passes null as the task input.
        return startBatch(batchId, null);
    }

    /**
     * Refuses a batch already in RUNNABLE or RUN_INIT with E0005 carrying that state. Otherwise it
     * calls stopBatch(false), stores the input and executes the batch. Any throwable becomes a
     * message: an IJexExceptionInfo keeps its own code, and anything else becomes E0000 with the
     * group id, batch id and error text.
     */
    public JexBatchManagerMessage startBatch(String batchId, List<String> input) throws JexException, JexBIZException
    {
        JexBatchInfo batchInfo = getBatchInfo(batchId);

        if (batchInfo == null)
            return new JexBatchManagerMessage("E0004", new String[] {batchId});

        if (batchInfo.getJexState() == JexState.RUNNABLE || batchInfo.getJexState() == JexState.RUN_INIT)
        {
            return new JexBatchManagerMessage("E0005", new String[] {batchInfo.getJexState().toString()});
        }
        else
        {
            try
            {
                batchInfo.stopBatch(false);
                batchInfo.setUserSetTaskInput(input);
                return executeBatch(batchInfo);
            }
            catch (Throwable t)
            {
                if (LOG.isError())
                    LOG.error(t);

                if (t instanceof IJexExceptionInfo)
                {
                    IJexExceptionInfo je = (IJexExceptionInfo)t;
                    return new JexBatchManagerMessage(true, je.getCode(), new String[] {getId(), batchId, je.getMessage()});
                }
                else
                {
                    return new JexBatchManagerMessage("E0000", new String[] {getId(), batchId, StringUtil.toString(t)});
                }
            }
        }
    }

    /**
     * 배치를 종료시킴.
     * @param batchId 전송명령 요청의 BatchId
     * @return 배치종료 결과
     */
    public JexBatchManagerMessage stopBatch(String batchId)
    {
        return stopBatch(batchId, false);
    }

    public JexBatchManagerMessage forceStopBatch(String batchId)
    {
        return stopBatch(batchId, true);
    }

    /**
     * If the batch is in RUN_INIT or RUNNABLE and has an agent, sends a BC003 request with
     * FORCE_STP_YN set to Y or N. Local state changes only if the agent's response is not an
     * error; an agent error is returned with the agent's code and message. Otherwise the batch is
     * stopped locally. Both success paths return M0000, and throwables are mapped as in
     * startBatch.
     */
    private JexBatchManagerMessage stopBatch(String batchId, boolean force)
    {
        try
        {
            JexBatchInfo batchInfo = getBatchInfo(batchId);

            if (batchInfo == null)
            {
                return new JexBatchManagerMessage("E0004", new String[] {batchId});
            }
            else
            {
                JexGroupAgentInfo agentInfo = batchInfo.getServerInfo();

                // 실행중인 배치는 agent 에 종료요청을 보낸다
                if (agentInfo != null && (batchInfo.getJexState() == JexState.RUN_INIT || batchInfo.getJexState() == JexState.RUNNABLE))
                {
                    JSONObject request = JexAgentUtil.createJSON("JEXBATCH", "BC003");
                    request.put("BATCH_ID", batchId);
                    request.put("FORCE_STP_YN", (force ? "Y" : "N"));

                    JSONObject response = agentInfo.send(request);

                    if (!JexBatchUtil.isError(response))
                    {
                        // Runs only after the agent has accepted the stop, so local state never
                        // shows stopped while the agent still runs.
                        batchInfo.stopBatch(true, force);
                        batchInfo.verifyBatch();

                        return new JexBatchManagerMessage("M0000", new String[] {getId(), batchId});
                    }
                    else
                    {
                        return new JexBatchManagerMessage(true, JexBatchUtil.getErrorCode(response), new String[] {JexBatchUtil.getErrorMessage(response)});
                    }
                }
                else
                {
                    batchInfo.stopBatch(true, force);

                    batchInfo.verifyBatch();

                    return new JexBatchManagerMessage("M0000", new String[] {getId(), batchId});
                }
            }
        }
        catch (Throwable t)
        {
            if (LOG.isError())
                LOG.error(t);

            if (t instanceof IJexExceptionInfo)
            {
                IJexExceptionInfo je = (IJexExceptionInfo)t;
                return new JexBatchManagerMessage(true, je.getCode(), new String[] {getId(), batchId, je.getMessage()});
            }
            else
            {
                return new JexBatchManagerMessage("E0000", new String[] {getId(), batchId, StringUtil.toString(t)});
            }
        }
    }

    /**
     * 배치를 대기상태로 전환시킴
     * @param batchId 배치 ID
     * @return 결과
     * @throws JexBIZException 
     * @throws JexException 
     */
    public JexBatchManagerMessage setNotRunBatch(String batchId) throws JexException, JexBIZException
    {
        // Only RUNNABLE blocks this call, so a RUN_INIT batch is stopped and verified locally
        // without contacting any agent. Here E0004 carries group and batch joined into one
        // argument, and exceptions propagate to the caller.
        JexBatchInfo batchInfo = getBatchInfo(batchId);

        if (batchInfo != null)
        {
            if (batchInfo.getJexState() == JexState.RUNNABLE)
            {
                return new JexBatchManagerMessage("E0005", new String[] {"[" + batchInfo.getJexState() + "]"});
            }
            else
            {
                batchInfo.stopBatch(true);
                batchInfo.verifyBatch();

                return new JexBatchManagerMessage("M0000", new String[] {getId(), batchId});
            }
        }
        else
        {
            return new JexBatchManagerMessage("E0004", new String[] {getId() + "," + batchId});
        }
    }

    /**
     * With no agent, returns M0000 with the group and batch ids and no trace text. With an agent,
     * it sends BC005 and wraps RSLT_MSG with a leading newline. An agent error gives E0008 with
     * the agent's code and message, and any throwable gives E0000.
     */
    public JexBatchManagerMessage getTrace(String batchId)
    {
        JexBatchManagerMessage result = null;

        try
        {
            JexBatchInfo batchInfo = getBatchInfo(batchId);
            if (batchInfo == null)
            {
                result = new JexBatchManagerMessage("E0004", new String[] {batchId});
            }
            else
            {
                JexGroupAgentInfo agentInfo = batchInfo.getServerInfo();

                if (agentInfo == null)
                {
                    result = new JexBatchManagerMessage("M0000", new String[] {getId(), batchId});
                }
                else
                {
                    JSONObject request = JexAgentUtil.createJSON("JEXBATCH", "BC005");
                    request.put("BATCH_ID", batchId);

                    JSONObject response = agentInfo.send(request);

                    if (!JexBatchUtil.isError(response))
                    {
                        // The trace text goes to standard output as well as into the returned
                        // message.
                        System.out.println("Trace ::: " + response.get("RSLT_MSG"));
                        result = new JexBatchManagerMessage("M0000", new String[] {"\n" + response.get("RSLT_MSG")});
                        System.out.println("Trace Result::: " + result.getMessage());
                    }
                    else
                    {
                        result = new JexBatchManagerMessage("E0008", new String[] {JexBatchUtil.getErrorCode(response), JexBatchUtil.getErrorMessage(response)});
                    }
                }
            }
        }
        catch (Throwable t)
        {
            if (LOG.isError())
                LOG.error("Trace 정보 요청중 오류", t);
            result = new JexBatchManagerMessage("E0000", new String[] {StringUtil.toString(t)});
        }

        return result;
    }
}
