/*
 * Checks that XMLStream's write calls produce compact markup with no leading declaration, that
 * XMLNode.parseFrom reads it back as names, attributes and children, and that both sides throw on
 * misuse. The first test builds a document, compares the exact text and then parses it; a second
 * round checks escaping by parsing what was written. The other tests check that misnested or
 * out-of-order stream calls throw and that the parser throws on mismatched tags.
 */
package com.sap.xml;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class XMLTest
{
  @Test
  public void streamWritesWhatNodeReadsBack() throws Exception
  {
    StringWriter out = new StringWriter();
    XMLStream xml = new XMLStream( out );
    xml.startDocument();
    xml.startElement( "theme" );
    xml.addAttribute( "name", "Enjoy" );
    // A boolean true is written as "1", as the expected string shows.
    xml.addAttribute( "root", true );
    xml.startElement( "color" );
    xml.addAttribute( "index", 73 );
    // The color element gets no content, so it is written self-closed as <color index="73"/>.
    xml.endElement( "color" );
    xml.addValueDataElement( "type", "Systemdependent" );
    xml.endElement( "theme" );
    xml.endDocument();

    assertEquals( "<theme name=\"Enjoy\" root=\"1\"><color index=\"73\"/><type>Systemdependent</type></theme>",
                  out.toString() );

    XMLNode root = XMLNode.parseFrom( new StringReader( out.toString() ), 0 );
    assertEquals( "theme", root.getName() );
    assertEquals( "Enjoy", root.getAttribute( "name" ) );
    // An absent attribute gives null.
    assertNull( root.getAttribute( "missing" ) );
    assertEquals( 2, root.getChildren().size() );
    assertEquals( "73", ( ( XMLNode )root.getChildren().get( 0 ) ).getAttribute( "index" ) );
    assertEquals( "type", ( ( XMLNode )root.getChildren().get( 1 ) ).getName() );

    // markup characters in values and text are written as entities
    out = new StringWriter();
    xml = new XMLStream( out );
    xml.startDocument();
    xml.startElement( "theme" );
    xml.addAttribute( "name", "\"Mine\" & <Yours>" );
    xml.addValueData( "a < b & c" );
    xml.addValueDataElement( "type", "x & y" );
    xml.endElement( "theme" );
    xml.endDocument();
    root = XMLNode.parseFrom( new StringReader( out.toString() ), 0 );
    assertEquals( "\"Mine\" & <Yours>", root.getAttribute( "name" ) );
    // Only the type element counts as a child, so text added with addValueData does not appear in
    // getChildren.
    assertEquals( 1, root.getChildren().size() );
  }

  @Test
  public void streamRefusesMisnestedCalls() throws Exception
  {
    StringWriter out = new StringWriter();
    XMLStream xml = new XMLStream( out );
    xml.startDocument();
    xml.startElement( "a" );
    xml.startElement( "b" );
    try
    {
      xml.endElement( "a" );
      fail( "closing a before b" );
    }
    catch (Exception expected)
    {
      // The start tag of b is still open because attributes could follow it, and the refused call
      // adds nothing to the output.
      assertEquals( "<a><b", out.toString() );
    }

    xml = new XMLStream( new StringWriter() );
    xml.startDocument();
    try
    {
      xml.addValueData( "text" );
      fail( "text outside an element" );
    }
    catch (Exception expected)
    {
    }
    xml.startElement( "a" );
    xml.addValueData( "text" );
    try
    {
      // Once text has been written, the start tag is already closed, so a further attribute must
      // be refused.
      xml.addAttribute( "late", "1" );
      fail( "attribute after content" );
    }
    catch (Exception expected)
    {
    }
  }

  @Test(expected = Exception.class)
  public void nodeRefusesBrokenDocument() throws Exception
  {
    // The b element is never closed before a ends.
    XMLNode.parseFrom( new StringReader( "<a><b></a>" ), 0 );
  }
}
