/*
 * A button that keeps a tabbed-pane delegate reference and paints a filled 50 by 100 rectangle.
 */
package com.sap.plaf.frog;

import java.awt.Graphics;

import javax.swing.JButton;

final class TabbedPaneScrollButton extends JButton
{
	final FrogTabbedPaneUI paneUI;

	TabbedPaneScrollButton(FrogTabbedPaneUI inPaneUI)
	{
		paneUI = inPaneUI;
	}
	public void paint(Graphics g)
	{
		g.fillRect(0,0,50,100);
	}
}
