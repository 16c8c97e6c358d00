package com.sap.plaf.frog;

import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

public class FrogTextPaneUI extends BasicTextPaneUI {
	
	public static ComponentUI createUI(JComponent x) {
		return new FrogTextPaneUI();
	}
	
	/**
	 * A Boolean false in "installDefaultsEnabled" skips super.installDefaults; an absent or
	 * non-Boolean value keeps the defaults.
	 */
	protected void installDefaults()
	{
		boolean installDefaultsEnabled = true;
		
		// when this client property is set to "Boolean(false)" then
		// the L&F is not allowed to install any defaults. 
		Object clientProperty = getComponent().getClientProperty("installDefaultsEnabled");
		if (clientProperty != null && clientProperty instanceof Boolean) {
			installDefaultsEnabled = ((Boolean)clientProperty).booleanValue();
		}
		
		if (installDefaultsEnabled) {
			super.installDefaults();
		}
	}
	/**
	 * Converts the given model position to a view rectangle, using the root
	 * view of the installed component sized to the visible editor area.
	 */
	public Rectangle modelToView(JTextComponent tc, int pos, Position.Bias bias)
		throws BadLocationException {
		// The document of the installed component is used, not that of tc.
		Document doc = getComponent().getDocument();
	// The read lock keeps the document from changing during the mapping and is released in finally
	// even when modelToView throws.
	if(doc instanceof AbstractDocument) {
		((AbstractDocument)doc).readLock();
	    }
	    try {
		Rectangle alloc = getVisibleEditorRect();
		// No rectangle is returned when the component has no visible editor area.
		if (alloc == null) {
		    return null;
		}
		// The root view is sized to the visible area first so the layout matches the current
		// width.
		getRootView(getComponent()).setSize(alloc.width, alloc.height);
		Shape s = getRootView(getComponent()).modelToView(pos, alloc, bias);
		if( s == null ) {
		    return null;
		} else {
		    return s.getBounds();
		}
	    } finally {
		if(doc instanceof AbstractDocument) {
		    ((AbstractDocument)doc).readUnlock();
		}
	    }
	}
}
