/* Stand-in for the framework class jex.sys.JexSystemConfig, which is not in this repository: it reads <jex.home>/jex.xml. */
package jex.sys;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class JexSystemConfig {
	private static Element _root = null;

	/**
	 * @param path element path below the root element, e.g. "agent/batch"
	 * @param attr attribute of that element
	 * @return the attribute's value, or null when the file, element or attribute is missing
	 */
	public static String get(String path, String attr) {
		Element element = getRoot();
		for (String name : path.split("/")) {
			Node child = element == null ? null : element.getFirstChild();
			while (child != null && !(child instanceof Element && name.equals(child.getNodeName()))) {
				child = child.getNextSibling();
			}
			element = (Element) child;
		}
		return element != null && element.hasAttribute(attr) ? element.getAttribute(attr) : null;
	}

	private static synchronized Element getRoot() {
		File file = new File(JexSystem.getJexHome(), "jex.xml");
		if (_root == null && file.isFile()) {
			try {
				_root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
			} catch (Exception e) {
				throw new IllegalStateException(file.toString(), e);
			}
		}
		return _root;
	}
}
