/*
 * Looks up batch message texts by code and language. One shared instance loads every entry from
 * the JexBatchMessage.xml resource into a map, keyed by code and then by language name. The static
 * getters choose a language from the current JexContext, pick the entry, and fill it with caller
 * arguments through JexErrorManager.parseMessage.
 */
package jex.batch.common.msg;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import jex.JexContext;
import jex.enums.JexLANG;
import jex.sys.JexErrorManager;
import jex.sys.JexSystem;
import jex.util.JexUtil;
import jex.util.code.JexSystemCodeManager;

/**
 * 메세지MAP저장소
 */
public class JexBatchMessage 
{
	/**
	 * Created when the class initialises, so the XML is read once, on the first call to any
	 * getMessage.
	 */
	private static JexBatchMessage _instance = new JexBatchMessage();
	private Map<String, Map<String, String[]>> _result = new HashMap<String, Map<String, String[]>>();
	
	private JexBatchMessage()
	{
		loadCode();
	}
	
	private void loadCode()
	{
		InputStream input = null;
		try{
			// The resource is looked up relative to this class's package.
			input = JexBatchMessage.class.getResourceAsStream("JexBatchMessage.xml");
			JexSystemCodeManager.getInstance().loadConfig(_result, "JexBatchMessage.xml", input, true);
		}
		finally{
			JexUtil.close(input);
		}
	}
	
	public static String getMessage(String code)
	{
		return getMessage(getCodeLang(), code, null);
	}
	
	public static String getMessage(JexLANG lang, String code)
	{
		return getMessage(lang, code, null);
	}
	
	public static String getMessage(String code, String ... usrmsg)
	{
		return getMessage(getCodeLang(), code, usrmsg);
	}
	
	public static String getMessage(JexLANG lang, String code, String ... usrmsg)
	{
		String[] result = _instance.getCodeImpl(lang, code);
		// An unknown code still yields a string, built by parseMessage from a null template and
		// the caller's arguments.
		if(result == null)
			return JexErrorManager.parseMessage(null, usrmsg);
		return JexErrorManager.parseMessage(result[0], usrmsg);
	}

	public static String getSubMessage(String code)
	{
		String[] result = _instance.getCodeImpl(getCodeLang(), code);
		if(result == null)
			return null;
		// Element 0 of an entry holds the main message and element 1 the sub message.
		return result[1];
	}

	/**
	 * With no context, or a context lacking a resource manager, the system default language is
	 * used, or KR if JexSystem has no instance.
	 */
	private static JexLANG getCodeLang()
	{
		JexContext context = JexContext.getJexContext(false);
		if(context == null || context.getJexResourceManager() == null){
			if(JexSystem.getInstance() != null)
				return JexSystem.getDefaultLang();
			
			return JexLANG.KR;
		}

		return context.getLang();
	}
	
	private String[] getCodeImpl(JexLANG lang, String key)
	{
		Map<String, String[]> mapCode = _result.get(key);
		if(mapCode == null)
			return null;

		String[] result = mapCode.get(lang.toString());
		// A code with no text for the requested language falls back to its DF entry, which may
		// itself be null.
		if(result == null)
			return mapCode.get(JexLANG.DF.toString());
		
		return result;
	}
}
