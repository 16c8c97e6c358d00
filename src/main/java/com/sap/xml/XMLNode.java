package com.sap.xml;

import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * One element of an XML document read back into memory, the reading counterpart of XMLStream.
 * The parsing itself is done by the JDK's XML parser.
 */
public class XMLNode
{
  //////////////////////////////////////////////////////////////////////
  // Fields

  private String     mName;
  private Hashtable  mAttributes = new Hashtable();
  private Vector     mChildren = new Vector();

  //////////////////////////////////////////////////////////////////////
  // Constructors

  private XMLNode(Element element)
  {
    mName = element.getTagName();

    NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++)
    {
      Node attribute = attributes.item( i );
      mAttributes.put( attribute.getNodeName(), attribute.getNodeValue() );
    }

    NodeList children = element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      if (children.item( i ) instanceof Element)
      {
        mChildren.addElement( new XMLNode( ( Element )children.item( i ) ) );
      }
    }
  }

  /**
   * Reads a whole document and returns its root element.
   * @param reader the document's characters
   * @param flags no flags are defined; callers pass 0
   * @throws Exception if the document is not well-formed
   */
  public static XMLNode parseFrom(Reader reader, int flags) throws Exception
  {
    return new XMLNode( DocumentBuilderFactory.newInstance().newDocumentBuilder()
                          .parse( new InputSource( reader ) ).getDocumentElement() );
  }

  //////////////////////////////////////////////////////////////////////
  // Access

  public String getName()
  {
    return mName;
  }

  /**
   * @return the attribute's value, or null if the element has no such attribute
   */
  public String getAttribute(String name)
  {
    return ( String )mAttributes.get( name );
  }

  /**
   * @return the child elements in document order
   */
  public Vector getChildren()
  {
    return mChildren;
  }
}
