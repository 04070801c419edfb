/* Stand-in for the framework class jex.util.code.JexSystemCodeManager, which is not in this repository. */
package jex.util.code;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JexSystemCodeManager {
	private static final JexSystemCodeManager _instance = new JexSystemCodeManager();

	public static JexSystemCodeManager getInstance() {
		return _instance;
	}

	/**
	 * Reads a code file of the form
	 * &lt;codes&gt;&lt;code id="M0000"&gt;&lt;lang id="DF" message="..." subMessage="..."/&gt;&lt;/code&gt;&lt;/codes&gt;
	 * into code → language → {message, subMessage}.
	 * @param overwrite whether an entry already in the map is replaced
	 */
	public void loadConfig(Map<String, Map<String, String[]>> target, String name, InputStream in, boolean overwrite) {
		if (in == null) {
			return;
		}
		try {
			NodeList codes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("code");
			for (int i = 0; i < codes.getLength(); i++) {
				Element code = (Element) codes.item(i);
				Map<String, String[]> langs = target.computeIfAbsent(code.getAttribute("id"), k -> new HashMap<String, String[]>());
				NodeList entries = code.getElementsByTagName("lang");
				for (int j = 0; j < entries.getLength(); j++) {
					Element entry = (Element) entries.item(j);
					if (overwrite || !langs.containsKey(entry.getAttribute("id"))) {
						langs.put(entry.getAttribute("id"), new String[] { entry.getAttribute("message"), entry.getAttribute("subMessage") });
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(name, e);
		}
	}
}
