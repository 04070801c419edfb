/*
 * Holds one task of a batch: its owning batch, id, name, class and method names, input domain, raw
 * input text and position in the batch's task list. All of these are fixed at construction and
 * read back through the getters.
 */
package jex.agent.batch.manager.data;

public class JexBatchTaskInfo {
	private JexBatchInfo 				_batchInfo = null;
	private String 						_strId = null;
	private String						_strName = null;
	private String						_strClassName = null;
	private String						_strMethodName = null;
	private String						_strInputDomain = null;
	private String						_strInputJSON = null;
	/**
	 * Zero-based position in the batch's task list, taken from the parser's loop index.
	 */
	private int							_nTaskNumber = -1;
	
	/**
	 * The parser passes empty strings for a missing id, name, class, method or domain, but leaves
	 * inputJSON null when the task map has no INPUT entry.
	 */
	protected	JexBatchTaskInfo( JexBatchInfo batchInfo, String taskId, String name, int taskNumber, String className, String methodName, String inputDomain, String inputJSON ) {
		_batchInfo = batchInfo;
		_strId = taskId;
		_strName = name;
		_strClassName = className;
		_strMethodName = methodName;
		_strInputDomain = inputDomain;
		_strInputJSON = inputJSON;
		_nTaskNumber = taskNumber;	
	}

	public JexBatchInfo 				getBatchInfo() {	return _batchInfo; }
	public String 						getTaskId() { return _strId; }
	public String 						getName() { return _strName; }
	public String						getClassName() { return _strClassName; }
	public String						getMethodName() { return _strMethodName; }
	public String						getInputDomain() { return _strInputDomain; }
	public int							getTaskNumber() { return _nTaskNumber; }
	/**
	 * May return null, since INPUT is the one task field the parser does not default to an empty
	 * string.
	 */
	public String 						getInputValue() { return _strInputJSON; }
	
	public void							updateInputValue() {
	}
}
