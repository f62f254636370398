/*
 * Thin XPath helper over a dom4j Document: selectNode searches the whole document, and selectNodes
 * searches under a given node.
 */
package com.nx.commons.lang.external.xml;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class XmlParser {
	private final Document document;

	public XmlParser(Document document) {
		this.document = document;
	}

	public Node selectNode(String xpath) {
		return document.selectSingleNode(xpath);
	}

	public List<Node> selectNodes(Node node, String xpath) {
		return node.selectNodes(xpath);
	}

	/**
	 * null when the attribute is absent.
	 */
	public String attrValue(Node node, String name) {
		// The cast throws ClassCastException for a node that is not an element.
		return ((Element) node).attributeValue(name);
	}
}
