package com.qq.sylemex.util;

import java.util.Locale;

public class XmlUtil {
    /**
     * 创建节点，该节点没有属性值
     *
     * @param nodeName  节点名称
     * @param nodeValue 节点值
     * @return 该字符串为<node>值</node> 的格式
     */
    public static String createNode(String nodeName, String nodeValue) {
        // Values are inserted as given, with no escaping, so nodeName and nodeValue must already
        // be valid XML text. For example, createNode("a", "1") gives <a>1</a>. A null argument
        // prints as "null". Locale.getDefault does not change %s output.
        return String.format(Locale.getDefault(), "<%s>%s</%s>", nodeName, nodeValue, nodeName);
    }

    /**
     * 创建节点，支持CDate
     *
     * @param nodeName  节点名称
     * @param nodeValue 节点值
     * @return 该字符串为：<node><![CDATA[值]]></node> 的格式
     */
    public static String createCDATANode(String nodeName, String nodeValue) {
        // nodeValue must not contain "]]>", because that sequence closes the CDATA section early.
        return String.format(Locale.getDefault(), "<%s><![CDATA[%s]]></%s>", nodeName, nodeValue, nodeName);
    }

    /**
     * 创建节点，该节点是单个节点
     *
     * @param nodeName  节点名称
     * @param attr      attr的key
     * @param attrValue attr的value
     * @return 该字符串为<node attr=attrValue /> 的格式
     */
    public static String createAttrNode(String nodeName, String attr, String attrValue) {
        // Attribute values are wrapped in single quotes, so attrValue must not contain a single
        // quote. For example, createAttrNode("i", "k", "v") gives <i k='v'/>.
        return String.format(Locale.getDefault(), "<%s %s='%s'/>", nodeName, attr, attrValue);
    }

    /**
     * 创建节点，该节点有属性值
     *
     * @param nodeName  节点名称
     * @param nodeValue 节点值
     * @param attr      attr的key
     * @param attrValue attr的value
     * @return 该字符串为<node attr=attr_value>nodeValue</node> 的格式
     */
    public static String createComplexNode(String nodeName, String nodeValue, String attr, String attrValue) {
        // The parameter order differs from the output order. The attribute pair is written before
        // nodeValue, for example <n a='b'>v</n>.
        return String.format(Locale.getDefault(), "<%s %s='%s'>%s</%s>", nodeName, attr, attrValue, nodeValue, nodeName);
    }

    /**
     * 创建节点，该节点有属性值，支持CDate
     *
     * @param nodeName  节点名称
     * @param nodeValue 节点值
     * @param attr      attr的key
     * @param attrValue attr的value
     * @return 该字符串为<node attr=attr_value><![CDATA[nodeValue]]></node> 的格式
     */
    public static String createCDATAComplexNode(String nodeName, String nodeValue, String attr, String attrValue) {
        return String.format(Locale.getDefault(), "<%s %s='%s'><![CDATA[%s]]></%s>", nodeName, attr, attrValue, nodeValue, nodeName);
    }

    /**
     * 创建节点，该节点有两个属性值
     *
     * @param nodeName   节点名称
     * @param nodeValue  节点值
     * @param attr1      attr1的key
     * @param attr1Value attr1的value
     * @param attr2      attr2的key
     * @param attr2Value attr2的value
     * @return 该字符串为<node attr=attr_value>nodeValue</node> 的格式
     */
    public static String createDComplexNode(String nodeName, String nodeValue, String attr1, String attr1Value, String attr2, String attr2Value) {
        return String.format(Locale.getDefault(), "<%s %s='%s' %s='%s'>%s</%s>", nodeName, attr1, attr1Value, attr2, attr2Value, nodeValue, nodeName);
    }

    /**
     * 创建节点，该节点有两个属性值，支持CDate
     *
     * @param nodeName   节点名称
     * @param nodeValue  节点值
     * @param attr1      attr1的key
     * @param attr1Value attr1的value
     * @param attr2      attr2的key
     * @param attr2Value attr2的value
     * @return 该字符串为<node attr=attr_value><![CDATA[nodeValue]]></node> 的格式
     */
    public static String createCDATADComplexNode(String nodeName, String nodeValue, String attr1, String attr1Value, String attr2, String attr2Value) {
        // Two spaces are written between the attributes here, which XML parsers treat the same as
        // one.
        return String.format(Locale.getDefault(), "<%s %s='%s'  %s='%s'><![CDATA[%s]]></%s>", nodeName, attr1, attr1Value, attr2, attr2Value, nodeValue, nodeName);
    }

    /**
     * @param nodeName   节点名称
     * @param nodeValue  节点值
     * @param attr1      attr1的key
     * @param attr1Value attr1的value
     * @param attr2      attr2的key
     * @param attr2Value attr2的value
     * @param attr3      attr3的key
     * @param attr3Value attr3的value
     * @return 该字符串为<node attr=attr_value>nodeValue</node> 的格式
     */
    public static String createTComplexNode(String nodeName, String nodeValue, String attr1, String attr1Value, String attr2, String attr2Value, String attr3, String attr3Value) {
        // The three attribute pairs are written in argument order, followed by nodeValue and the
        // closing tag.
        return String.format(Locale.getDefault(), "<%s %s='%s' %s='%s' %s='%s'>%s</%s>", nodeName, attr1, attr1Value, attr2, attr2Value, attr3, attr3Value, nodeValue, nodeName);
    }

    /**
     * @param nodeName   节点名称
     * @param attr1      attr1的key
     * @param attr1Value attr1的value
     * @param attr2      attr2的key
     * @param attr2Value attr2的value
     * @param attr3      attr3的key
     * @param attr3Value attr3的value
     * @return 该字符串为<node attr=attr_value> 的格式
     */
    public static String createTComplexNodePre(String nodeName, String attr1, String attr1Value, String attr2, String attr2Value, String attr3, String attr3Value) {
        // Only the opening tag is written here. Close it with createNodeSuf(nodeName) after
        // appending the children.
        return String.format(Locale.getDefault(), "<%s %s='%s' %s='%s' %s='%s'>", nodeName, attr1, attr1Value, attr2, attr2Value, attr3, attr3Value);
    }

    /**
     * @param nodeName   节点名称
     * @param nodeValue  节点值
     * @param attr1      attr1的key
     * @param attr1Value attr1的value
     * @param attr2      attr2的key
     * @param attr2Value attr2的value
     * @param attr3      attr3的key
     * @param attr3Value attr3的value
     * @return 该字符串为<node attr=attr_value><![CDATA[nodeValue]]></node> 的格式
     */
    public static String createCDATATComplexNode(String nodeName, String nodeValue, String attr1, String attr1Value, String attr2, String attr2Value, String attr3, String attr3Value) {
        return String.format(Locale.getDefault(), "<%s %s='%s' %s='%s' %s='%s'><![CDATA[%s]]></%s>", nodeName, attr1, attr1Value, attr2, attr2Value, attr3, attr3Value, nodeValue, nodeName);
    }

    /**
     * 创建节点的前半部分，如<node0>
     *
     * @param nodeName 节点名称
     * @return 该字符串为<node> 的格式
     */
    public static String createNodePre(String nodeName) {
        // createNodePre and createNodeSuf must be called with the same name, with the child
        // content appended between their results.
        return String.format(Locale.getDefault(), "<%s>", nodeName);
    }

    /**
     * 创建节点的后半部分，如：</node0>
     *
     * @param nodeName 节点名称
     * @return 该字符串为</node> 的格式
     */
    public static String createNodeSuf(String nodeName) {
        return String.format(Locale.getDefault(), "</%s>", nodeName);
    }
}
