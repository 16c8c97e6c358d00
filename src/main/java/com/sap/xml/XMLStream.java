/*
 * Writes XML text to a Writer by hand and checks the nesting as it goes. Two stacks work together:
 * one holds the names of open elements so endElement can match them, and the other holds states,
 * where ST_ELEMENT marks an open element and ST_ATTRIBUTES on top of it means its start tag still
 * lacks the closing '>'. Each startElement pushes a name and both states. The first content, child
 * or endElement then closes the start tag, either with '>' or as an empty '/>' element. Calls must
 * nest as startDocument, then balanced startElement/endElement pairs with any attributes right
 * after their start, then endDocument.
 */
package com.sap.xml;

import java.io.Writer;
import java.util.Stack;

public class XMLStream
{
  //////////////////////////////////////////////////////////////////////
  // Fields

  private Writer     mWriter;
  /**
   * Names of elements still open, innermost on top; endElement compares its argument against the
   * top.
   */
  private Stack      mElementNames;
  /**
   * Integer states; the ST_INIT pushed by the constructor sits at the bottom, so getState does not
   * peek an empty stack in normal use.
   */
  private Stack      mState;
  /**
   * When true, a newline follows each finished tag; it changes only the layout, not the structure.
   */
  private boolean    mInsertLineFeeds = false;

  private static final int    ST_INIT       = 0;
  private static final int    ST_DOCUMENT   = 1;
  private static final int    ST_ELEMENT    = 2;
  private static final int    ST_ATTRIBUTES = 3;

  //////////////////////////////////////////////////////////////////////
  // Constructors

  /**
   * Builds a XMLStream for the given Writer.
   * @param writer writer to append contents to
   */
  public XMLStream(Writer writer)
  {
    mWriter  = writer;
    mElementNames = new Stack();
    mState = new Stack();

    pushState(ST_INIT);
  }

  //////////////////////////////////////////////////////////////////////
  // Document
  
  /**
   * Starts a new document.
   * @throws Exception if an error occurs that should cancel the entire
   * document processing 
   */
  public void startDocument() throws Exception
  {
    if (mInsertLineFeeds)
    {
      mWriter.write( "\n" );
    }

    pushState( ST_DOCUMENT );
  }

  /**
   * Finishes a document.
   * @throws Exception if an error occurs that should cancel the entire
   * document processing 
   */
   public void endDocument() throws Exception
  {
    popState( ST_DOCUMENT );
  }

  public void startElement(String name) throws Exception
  {
    // An open start tag must get its '>' before a child begins, and popping ST_ATTRIBUTES makes
    // later attributes on the parent fail.
    if (getState() == ST_ATTRIBUTES)
    {
      mWriter.write( ">" );

      popState( ST_ATTRIBUTES );

      if (mInsertLineFeeds)
      {
        mWriter.write( "\n" );
      }
    }

    mWriter.write( "<" );
    mWriter.write( name );

    pushName( name );
    pushState( ST_ELEMENT );
    pushState( ST_ATTRIBUTES );
  }

  public void endElement(String name) throws Exception
  {
    // The name is checked first, so a mismatched end throws before anything is written.
    popName( name );

    // ST_ATTRIBUTES still on top means no content or child was written, so the element collapses
    // to '<name .../>' instead of getting a separate end tag.
    if (getState() == ST_ATTRIBUTES)
    {
      mWriter.write( "/>" );
      popState( ST_ATTRIBUTES );

      if (mInsertLineFeeds)
      {
        mWriter.write( "\n" );
      }
    }
    else
    {
      mWriter.write( "</" );
      mWriter.write( name );
      mWriter.write( ">" );

      if (mInsertLineFeeds)
      {
        mWriter.write( "\n" );
      }
    }

    // Both branches leave the ST_ELEMENT pushed by the matching startElement on top, which is
    // removed here.
    popState( ST_ELEMENT );
  }

  public void addAttribute(String name, String value) throws Exception
  {
    // Attributes are legal only while the start tag is open, that is, directly after startElement
    // and before any content.
    if (getState() != ST_ATTRIBUTES)
    {
      throw new Exception( "XML Error: Attribute '" + name + "=\"" + value + "\"' illegal in state " + getState() );
    }

    mWriter.write( " " );
    mWriter.write( name );
    mWriter.write( "=\"" );

    // A null value gives an empty attribute, name="".
    if (value != null)
    {
      mWriter.write( escape( value ) );
    }

    mWriter.write( "\"" );
  }

  public void addAttribute(String name, int value) throws Exception
  {
    addAttribute( name, Integer.toString( value ) );
  }

  public void addAttribute(String name, boolean value) throws Exception
  {
    // Booleans are written as 1 or 0, the same form addValueDataElement uses.
    addAttribute( name, value ? "1" : "0" );
  }

  public void addValueData(String valueData) throws Exception
  {
    if (getState() == ST_ATTRIBUTES)
    {
      mWriter.write( ">" );

      popState( ST_ATTRIBUTES );
    }

    // Closing the start tag reveals ST_ELEMENT; any other state, such as ST_DOCUMENT with no open
    // element, is rejected.
    if (getState() != ST_ELEMENT)
    {
     throw new Exception( "XML Error: ValueData '" + valueData + "' illegal in state " + getState() );
    }

    mWriter.write( escape( valueData ) );
  }

  /**
   * Writes a complete child element with its text in one call and pushes no name or state, so no
   * endElement is needed for it.
   */
  public void addValueDataElement(String name, String valueData) throws Exception
  {
    if (getState() == ST_ATTRIBUTES)
    {
      mWriter.write( ">" );

      popState( ST_ATTRIBUTES );

      if (mInsertLineFeeds)
      {
        mWriter.write( "\n" );
      }
    }

    mWriter.write( "<" );
    mWriter.write( name );
    mWriter.write( ">" );
    mWriter.write( escape( valueData ) );
    mWriter.write( "</" );
    mWriter.write( name );
    mWriter.write( ">" );

    if (mInsertLineFeeds)
    {
      mWriter.write( "\n" );
    }
  }
    
  public void addValueDataElement(String name, boolean valueData) throws Exception
  {
    addValueDataElement( name, valueData ? "1" : "0" );
  }

  public void addValueDataElement(String name, int valueData) throws Exception
  {
    addValueDataElement( name, Integer.toString( valueData ) );
  }

  //////////////////////////////////////////////////////////////////////
  // helper stuff
  
  /**
   * Replaces the characters that would end a value or start markup by their entities.
   */
  private static String escape(String text)
  {
    // '&' is replaced first so the ampersands of the inserted entities are not escaped again:
    // 'a<b' becomes 'a&lt;b', while doing '&' last would give 'a&amp;lt;b'.
    return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" ).replace( "\"", "&quot;" );
  }

  private void pushState(int state)
  {
    mState.push( new Integer( state ) );
  }
  
  private void popState(int state) throws Exception
  {
    // The state is popped before the comparison, so the top is gone even when the check throws.
    Integer topState = ( Integer )mState.pop();
    if (topState.intValue() != state)
    {
      throw new Exception( "XML Error: expected end of state '" + topState + "', got '" + state + "' instead" );
    }
  }
  
  private int getState()
  {
    return ( ( Integer )mState.peek() ).intValue();
  }
  
  private void pushName(String name)
  {
    mElementNames.push( name );
  }
  
  private void popName(String name) throws Exception
  {
    String topName = ( String )mElementNames.pop();
    
    if (!name.equals( topName ))
    {
      throw new Exception( "XML Error: expected end of '" + topName + "', got '" + name + "' instead" );
    }
  }
}
