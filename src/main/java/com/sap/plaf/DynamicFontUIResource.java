/*
 * Wraps a replaceable font behind a FontUIResource, so anyone holding this one object sees a new
 * appearance after the font inside it is swapped. setResource stores the new font, copies its
 * size, style and name into the inherited Font fields and fires a "dynamicfontsize" property
 * change. Every overridden Font query then forwards to that stored font, using the inherited
 * behaviour only while none is stored. Listeners register through addPropertyChangeListener, and
 * the support object holding them is created on the first registration.
 */
package com.sap.plaf;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.peer.FontPeer;
import java.beans.PropertyChangeListener;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;
import java.util.Locale;
import java.util.Map;

import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.plaf.FontUIResource;

public class DynamicFontUIResource
	extends FontUIResource
{
// properties
	private Font mResourceFont;

	/**
	 * Stays null until the first addPropertyChangeListener call. That is why the setResource call
	 * inside each constructor reaches no listener.
	 */
	private SwingPropertyChangeSupport changeSupport;
	

	  /**
    * Creates a new font whose resource font is a FontUIResource with the given attributes.
	 * 
     * @param name Font name
	 * @param style Font style
     * @param size Font size
     */
	public DynamicFontUIResource(String name, int style, int size) {
		// Fills the inherited fields, which the fallback branches below read. setResource then
		// overwrites them with the resource's values.
		super(name, style, size);

		// The resource is a FontUIResource here, unlike in the other constructor, so getResource()
		// returns a UIResource after this constructor.
		setResource(new FontUIResource(name, style, size));
	}


	  /**
    * Creates a new font whose resource font is a copy of the name, style and size of the given font.
	 * 
     * @param font Font to be used as base font
     */
	public DynamicFontUIResource(Font font)
	{
		// font.getSize() is the rounded integer size, so a fractional point size is lost: an 11.5
		// pt font gives size 12 for both this object and its resource. Any transform or extra
		// attributes of font are not carried over either.
		super(font.getName(), font.getStyle(), font.getSize());

		// The resource is a plain Font built from the same three values, so getResource() does not
		// return a UIResource here.
		setResource(new Font(font.getName(), font.getStyle(), font.getSize()));
	}


// own functions
	public void setResource(Font resFont)
	{
		// The previous font is kept only so it can be reported as the event's old value.
		Font lOld= mResourceFont;
		// resFont must not be null, because its getters are called straight after this assignment.
		mResourceFont= resFont;

		// store the actual appearance
		size= mResourceFont.getSize();
		// Mirroring the values into the inherited protected fields keeps any code that reads those
		// fields directly, not through the overridden getters, in line with the resource.
		pointSize= mResourceFont.getSize2D();
		style= mResourceFont.getStyle();
		name= mResourceFont.getName();

		// PropertyChangeSupport drops the event when old and new values are equal and non-null, so
		// setting a font equal to the current one notifies nobody. When called from a constructor,
		// the old value is null and no listener exists yet.
		firePropertyChange("dynamicfontsize", lOld, resFont);
	}

	/**
	 * Returns the font that the forwarding methods use. Both constructors set it before returning.
	 */
	public Font getResource()
	{
		return mResourceFont;
	}



// Font FontUIResource forwarding
	public boolean canDisplay(char c)
	{
		// Every forwarding method below follows this pattern. It delegates to the resource when
		// one is set; otherwise it uses the inherited implementation, which works on the fields
		// set by the superclass constructor and by setResource.
		if (getResource() == null)
			return super.canDisplay(c);
		else
			return getResource().canDisplay(c);
	}

	public int canDisplayUpTo(char[] text,
		int start,
		int limit)
	{
		if (getResource() == null)
			return super.canDisplayUpTo(text,start,limit);
		else
			return getResource().canDisplayUpTo(text,start,limit);
	}

	public int canDisplayUpTo(String str)
	{
		if (getResource() == null)
			return super.canDisplayUpTo(str);
		else
			return getResource().canDisplayUpTo(str);
	}

	public int canDisplayUpTo(CharacterIterator iter,
		int start,
		int limit)
	{
		if (getResource() == null)
			return super.canDisplayUpTo(iter,start,limit);
		else
			return getResource().canDisplayUpTo(iter,start,limit);
	}

	public GlyphVector createGlyphVector(FontRenderContext frc,
		char[] chars)
	{
		if (getResource() == null)
			return super.createGlyphVector(frc,chars);
		else
			return getResource().createGlyphVector(frc,chars);
	}

	public GlyphVector createGlyphVector(FontRenderContext frc,
		int[] glyphCodes)
	{
		if (getResource() == null)
			return super.createGlyphVector(frc,glyphCodes);
		else
			return getResource().createGlyphVector(frc,glyphCodes);
	}

	public GlyphVector createGlyphVector(FontRenderContext frc,
		String str)
	{
		if (getResource() == null)
			return super.createGlyphVector(frc,str);
		else
			return getResource().createGlyphVector(frc,str);
	}

	public GlyphVector createGlyphVector(FontRenderContext frc,
		CharacterIterator ci)
	{
		if (getResource() == null)
			return super.createGlyphVector(frc,ci);
		else
			return getResource().createGlyphVector(frc,ci);
	}

	/**
	 * The derived font is a separate object made from the resource, so later setResource calls on
	 * this font do not change it.
	 */
	public Font deriveFont(float size)
	{
		if (getResource() == null)
			return super.deriveFont(size);
		else
			return getResource().deriveFont(size);
	}

	public Font deriveFont(int style)
	{
		if (getResource() == null)
			return super.deriveFont(style);
		else
			return getResource().deriveFont(style);
	}

	public Font deriveFont(int style,float size)
	{
		if (getResource() == null)
			return super.deriveFont(style,size);
		else
			return getResource().deriveFont(style,size);
	}

	public Font deriveFont(int style,AffineTransform trans)
	{
		if (getResource() == null)
			return super.deriveFont(style,trans);
		else
			return getResource().deriveFont(style,trans);
	}

	public Font deriveFont(AffineTransform trans)
	{
		if (getResource() == null)
			return super.deriveFont(trans);
		else
			return getResource().deriveFont(trans);
	}

	public Font deriveFont(Map attributes)
	{
		if (getResource() == null)
			return super.deriveFont(attributes);
		else
			return getResource().deriveFont(attributes);
	}

	/**
	 * Comparison is done by the resource, so this object equals whatever the resource considers
	 * equal. hashCode below delegates the same way, which keeps the two consistent.
	 */
	public boolean equals(Object obj)
	{
		if (getResource() == null)
			return super.equals(obj);
		else
			return getResource().equals(obj);
	}

	public Map getAttributes()
	{
		if (getResource() == null)
			return super.getAttributes();
		else
			return getResource().getAttributes();
	}

	public AttributedCharacterIterator.Attribute[] getAvailableAttributes()
	{
		if (getResource() == null)
			return super.getAvailableAttributes();
		else
			return getResource().getAvailableAttributes();
	}

	public byte getBaselineFor(char c)
	{
		if (getResource() == null)
			return super.getBaselineFor(c);
		else
			return getResource().getBaselineFor(c);
	}

	public String getFamily()
	{
		if (getResource() == null)
			return super.getFamily();
		else
			return getResource().getFamily();
	}

	public String getFamily(Locale l)
	{
		if (getResource() == null)
			return super.getFamily(l);
		else
			return getResource().getFamily(l);
	}

	public String getFontName()
	{
		if (getResource() == null)
			return super.getFontName();
		else
			return getResource().getFontName();
	}

	public String getFontName(Locale l)
	{
		if (getResource() == null)
			return super.getFontName(l);
		else
			return getResource().getFontName(l);
	}

	public float getItalicAngle()
	{
		if (getResource() == null)
			return super.getItalicAngle();
		else
			return getResource().getItalicAngle();
	}

	public LineMetrics getLineMetrics(char[] chars,
		int beginIndex,
		int limit,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getLineMetrics(chars,beginIndex,limit,frc);
		else
			return getResource().getLineMetrics(chars,beginIndex,limit,frc);
	}

	public LineMetrics getLineMetrics(String str,
		int beginIndex,
		int limit,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getLineMetrics(str,beginIndex,limit,frc);
		else
			return getResource().getLineMetrics(str,beginIndex,limit,frc);
	}

	public LineMetrics getLineMetrics(String str,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getLineMetrics(str,frc);
		else
			return getResource().getLineMetrics(str,frc);
	}

	public LineMetrics getLineMetrics(CharacterIterator ci,
		int beginIndex,
		int limit,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getLineMetrics(ci,beginIndex,limit,frc);
		else
			return getResource().getLineMetrics(ci,beginIndex,limit,frc);
	}

	public Rectangle2D getMaxCharBounds(FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getMaxCharBounds(frc);
		else
			return getResource().getMaxCharBounds(frc);
	}

	public int getMissingGlyphCode()
	{
		if (getResource() == null)
			return super.getMissingGlyphCode();
		else
			return getResource().getMissingGlyphCode();
	}

	public String getName()
	{
		if (getResource() == null)
			return super.getName();
		else
			return getResource().getName();
	}

	public int getNumGlyphs()
	{
		if (getResource() == null)
			return super.getNumGlyphs();
		else
			return getResource().getNumGlyphs();
	}

	public FontPeer getPeer()
	{
		if (getResource() == null)
			return super.getPeer();
		else
			return getResource().getPeer();
	}

	public String getPSName()
	{
		if (getResource() == null)
			return super.getPSName();
		else
			return getResource().getPSName();
	}

	public int getSize()
	{
		if (getResource() == null)
			return super.getSize();
		else
			return getResource().getSize();
	}

	public float getSize2D()
	{
		if (getResource() == null)
			return super.getSize2D();
		else
			return getResource().getSize2D();
	}

	/**
	 * Bounds are measured with the current resource, so measurements taken before a setResource
	 * call may differ from those taken after it.
	 */
	public Rectangle2D getStringBounds(char[] chars,
		int beginIndex,
		int limit,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getStringBounds(chars,beginIndex,limit,frc);
		else
			return getResource().getStringBounds(chars,beginIndex,limit,frc);
	}

	public Rectangle2D getStringBounds(String str,
		int beginIndex,
		int limit,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getStringBounds(str,beginIndex,limit,frc);
		else
			return getResource().getStringBounds(str,beginIndex,limit,frc);
	}

	public Rectangle2D getStringBounds(String str,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getStringBounds(str,frc);
		else
			return getResource().getStringBounds(str,frc);
	}

	public Rectangle2D getStringBounds(CharacterIterator ci,
		int beginIndex,
		int limit,
		FontRenderContext frc)
	{
		if (getResource() == null)
			return super.getStringBounds(ci,beginIndex,limit,frc);
		else
			return getResource().getStringBounds(ci,beginIndex,limit,frc);
	}

	public int getStyle()
	{
		if (getResource() == null)
			return super.getStyle();
		else
			return getResource().getStyle();
	}

	public AffineTransform getTransform()
	{
		if (getResource() == null)
			return super.getTransform();
		else
			return getResource().getTransform();
	}

	public int hashCode()
	{
		if (getResource() == null)
			return super.hashCode();
		else
			return getResource().hashCode();
	}

	public boolean hasUniformLineMetrics()
	{
		if (getResource() == null)
			return super.hasUniformLineMetrics();
		else
			return getResource().hasUniformLineMetrics();
	}

	public boolean isBold()
	{
		if (getResource() == null)
			return super.isBold();
		else
			return getResource().isBold();
	}

	public boolean isItalic()
	{
		if (getResource() == null)
			return super.isItalic();
		else
			return getResource().isItalic();
	}

	public boolean isPlain()
	{
		if (getResource() == null)
			return super.isPlain();
		else
			return getResource().isPlain();
	}

	public boolean isTransformed()
	{
		if (getResource() == null)
			return super.isTransformed();
		else
			return getResource().isTransformed();
	}

	public GlyphVector layoutGlyphVector(FontRenderContext frc,
		char[] text,
		int start,
		int limit,
		int flags)
	{
		if (getResource() == null)
			return super.layoutGlyphVector(frc,text,start,limit,flags);
		else
			return getResource().layoutGlyphVector(frc,text,start,limit,flags);
	}

	/**
	 * For a Font or FontUIResource resource, the text names the resource's class rather than this
	 * one, since Font.toString prints the runtime class.
	 */
	public String toString()
	{
		if (getResource() == null)
			return super.toString();
		else
			return getResource().toString();
	}

	/*
	 * Sends a property change event to the registered listeners.
	 */
	public void firePropertyChange(String propertyName,
                                     Object oldValue,
                                     Object newValue)
	{
		// Events go out only after a listener has been added; before that the call does nothing.
		if (changeSupport != null)
			changeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }


	/*
	 * Add a PropertyChangeListener to the listener list. The listener is
     * registered for all properties.
     */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// Lazy creation happens under this object's lock, so two concurrent first registrations
		// cannot create two support objects and lose a listener.
		if (changeSupport == null)
			changeSupport = new SwingPropertyChangeSupport(this);

		// Adding the same listener twice registers it twice, so it receives each event twice.
		changeSupport.addPropertyChangeListener(listener);
	}


	/*
	 * Removes a PropertyChangeListener from the listener list.
     */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		// Removing a listener before any has been added is a no-op.
		if (changeSupport != null)
			changeSupport.removePropertyChangeListener(listener);
	}
}
