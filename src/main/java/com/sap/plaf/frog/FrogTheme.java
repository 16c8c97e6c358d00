/*
 * Defines an abstract Metal theme: subclasses supply six primary and secondary colors plus a set
 * of named fonts, and this base class answers the many color and font queries on top of them. Most
 * colors come from FrogGIFReader.getColor with a fixed index. A few come from the abstract
 * primaries and secondaries or from the static white and black resources. Methods that take a
 * HueShiftTheme compare its root theme name against two literal names and return a different value
 * for those two. The only state is the two static color fields, and no getter depends on another
 * being called first.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

/**

 * <B>FrogTheme</B> is a class to hold a collection of default values.
 *
 */
public abstract class FrogTheme extends MetalTheme {

	public static final String __PerforceId    = "$Id:$";
	
	/**
	 * Shared white resource. getWhite returns it, and getTextFieldInnerBorderColor,
	 * getPrimaryTabForeground and getListColorBackgroundInverseBg read the field directly, so
	 * overriding getWhite does not reach those three.
	 */
	private static ColorUIResource	white = new ColorUIResource(255,255,255);

	/**
	 * Shared black resource, returned by getBlack and read directly by getPrimaryTabForeground.
	 */
	private static ColorUIResource 	black = new ColorUIResource(0,0,0);

	/**
	* Return the name of this theme
	*/
	public abstract String getName();

	/**
	* Return the primary color 1
	*/
	protected abstract ColorUIResource getPrimary1();

	/**
	* Return the primary color 2
	*/
	protected abstract ColorUIResource getPrimary2();

	/**
	* Return the primary color 3
	*/
	protected abstract ColorUIResource getPrimary3();

	/**
	* Return the secondary color 1
	*/
	protected abstract ColorUIResource getSecondary1();

	/**
	* Return the secondary color 2
	*/
	protected abstract ColorUIResource getSecondary2();

	/**
	* Return the secondary color 3
	*/
	protected abstract ColorUIResource getSecondary3();

	//
	// Fonts
	//

	/**
	* Return the common "base" font.
	*/
	public abstract FontUIResource getControlTextFont();

	/**
	* Return the common "base" bold font.
	*/
	public abstract FontUIResource getControlTextFontBold();

	/**
	* Return the system "base" font
	*/
	public abstract FontUIResource getSystemTextFont();

	/**
	* Return the user "base" font
	*/
	public abstract FontUIResource getUserTextFont();

	/**
	* Return the menu font
	*/
	public abstract FontUIResource getMenuTextFont();

	/**
	* Return the font for window titles
	*/
	public abstract FontUIResource getWindowTitleFont();

	/**
	* Return the sub text font
	*/
	public abstract FontUIResource getSubTextFont();

	/**
	* Return the ABAP text font
	*/
	public abstract FontUIResource getAbapTextFont();

	/**
	* Return the OK-Code font
	*/
	public abstract FontUIResource getOKCodeFont();

	/**
	* Return the emphasized font
	*/
	public abstract FontUIResource getEmphasizedFont();

	/**
	* Return the header1 font
	*/
	public abstract FontUIResource getHeader1Font();

	/**
	* Return the header2 font
	*/
	public abstract FontUIResource getHeader2Font();

	/**
	* Return the header3 font
	*/
	public abstract FontUIResource getHeader3Font();

	/**
	* Return the header4 font
	*/
	public abstract FontUIResource getHeader4Font();

	/**
	* Return the label font
	*/
	public abstract FontUIResource getLabelFont();

	/**
	* Return the small label font
	*/
	public abstract FontUIResource getLabelSmallFont();

	/**
	* Return the legend font
	*/
	public abstract FontUIResource getLegendFont();

	/**
	* Return the monospace font
	*/
	public abstract FontUIResource getMonospaceFont();

	/**
	* Return the standard font
	*/
	public abstract FontUIResource getStandardFont();

	/**
	* Return the reference font
	*/
	public abstract FontUIResource getReferenceFont();

	/**
	 * Overridable source of white behind getControlHighlight, getPrimaryControlHighlight,
	 * getSelectedInputForeground and getColorHighlight1, and behind the default branch of the
	 * rollover and top-menu-selection foregrounds.
	 */
	protected ColorUIResource getWhite() {
		return white;
	}

	/**
	 * Overridable source of black behind getControlInfo, and so behind getControlTextColor, as
	 * well as the system, user, menu and window-title text colors.
	 */
	protected ColorUIResource getBlack() {
		return black;
	}

	//
	// UI Defaults
	//

	public ColorUIResource getFocusColor() {
		// Focus follows the subclass's second primary color, as the desktop color below does, so
		// one override of getPrimary2 recolors both.
		return getPrimary2();
	}

	public ColorUIResource getDesktopColor() {
		return getPrimary2();
	}
	
	/**
	 * Theme-independent variant that always uses index 81; the HueShiftTheme overload below can
	 * pick index 78 instead.
	 */
	public ColorUIResource getControl() {
		return FrogGIFReader.getColor(81);
	}
        
        /**
         * For the two named root themes this returns a new ColorUIResource built from index 78;
         * otherwise it returns the index-81 result as is. The theme and its root name must be
         * non-null, or the equals calls throw NullPointerException; the same holds for every
         * HueShiftTheme getter below.
         */
        public ColorUIResource getControl(HueShiftTheme theme) {
          if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
            return new ColorUIResource(FrogGIFReader.getColor(78));
          else
            return FrogGIFReader.getColor(81);
        }

	public ColorUIResource getControlShadow() {
		return FrogGIFReader.getColor(83);
	}

	public ColorUIResource getControlDarkShadow() {
		return FrogGIFReader.getColor(87);
	}

	public ColorUIResource getControlInfo() {
		return getBlack();
	}

	public ColorUIResource getControlHighlight() {
		return getWhite();
	}

	/**
	 * Disabled controls use secondary 2, the same source as getInactiveSystemTextColor.
	 */
	public ColorUIResource getControlDisabled() {
		return getSecondary2();
	}

  /**
   * Uses the same lookups (81, 83, 87) and the same black and white as the plain control getters
   * above, so primary and ordinary controls match unless a subclass overrides only one set.
   */
  public ColorUIResource getPrimaryControl() {
 		return FrogGIFReader.getColor(81);
   }
 	
   public ColorUIResource getPrimaryControlShadow() {
 		return FrogGIFReader.getColor(83);
   }
 	
   public ColorUIResource getPrimaryControlDarkShadow() {
 		return FrogGIFReader.getColor(87);
   }
 	
  public ColorUIResource getPrimaryControlInfo() {
 		return getBlack();
   }
 	
    public ColorUIResource getPrimaryControlHighlight() {
		return getWhite();
   }

	public ColorUIResource getSystemTextColor() {
		return getBlack();
	}

	/**
	 * Goes through getControlInfo rather than getBlack, so an override of getControlInfo changes
	 * control text as well.
	 */
	public ColorUIResource getControlTextColor() {
		return getControlInfo();
	}

	/**
	 * Inactive control text shares index 87 with the dark shadow, while inactive system text
	 * follows secondary 2 instead.
	 */
	public ColorUIResource getInactiveControlTextColor()  {
		return FrogGIFReader.getColor(87);
	}

	public ColorUIResource getInactiveSystemTextColor() {
		return getSecondary2();
	}

	public ColorUIResource getUserTextColor() {
		return getBlack();
	}

	/**
	 * Fixed RGB value that ignores the subclass colors; a new resource is built on each call.
	 */
	public ColorUIResource getTextHighlightColor() {
		return new ColorUIResource(10,36,106);
	}

	public ColorUIResource getHighlightedTextColor() {
		return new ColorUIResource(Color.white);
	}

	public ColorUIResource getEnabledTextBackground() {
		return FrogGIFReader.getColor(74);
	}

	public ColorUIResource getSelectedInputBackground() {
		return FrogGIFReader.getColor(100);
	}

	public ColorUIResource getSelectedOutputBackground() {
		return FrogGIFReader.getColor(102);
	}

	public ColorUIResource getOutputIntForeground() {
		return FrogGIFReader.getColor(252);
	}

	public ColorUIResource getSelectedInputForeground() {
		return getWhite();
	}

	public ColorUIResource getOutputBackground() {
		return FrogGIFReader.getColor(80);
	}

	public ColorUIResource getUserAreaBackground() {
		return FrogGIFReader.getColor(81);
	}

	public ColorUIResource getFrameBackground() {
		return FrogGIFReader.getColor(78);
	}

	public ColorUIResource getWindowBackground() {
		return FrogGIFReader.getColor(82);
	}

	public ColorUIResource getWindowTitleBackground() {
		return FrogGIFReader.getColor(75);
	}

	public ColorUIResource getWindowTitleForeground() {
              return getBlack();
        }


	public ColorUIResource getWindowTitleInactiveBackground() {
		return FrogGIFReader.getColor(67);
	}

	public ColorUIResource getWindowTitleInactiveForeground() {
              return getBlack();
        }

	public ColorUIResource getMenuBackground() {
		return FrogGIFReader.getColor(75);
	}

	public ColorUIResource getMenuForeground() {
		return getBlack();
	}

        /**
         * The two named root themes get a new resource from index 57; any other theme gets index
         * 80 as returned.
         */
        public ColorUIResource getMenuSelectedBackground(HueShiftTheme theme) {
          if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
              return new ColorUIResource(FrogGIFReader.getColor(57));
          else
              return FrogGIFReader.getColor(80);
        }

	public ColorUIResource getMenuSelectedForeground() {
		return getBlack();
	}

    /**
     * Disabled menu text uses index 82 for the two named themes and index 83 for the rest.
     */
    public ColorUIResource getMenuDisabledForeground(HueShiftTheme theme) {
        if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
                return new ColorUIResource(FrogGIFReader.getColor(82));
        else
                return FrogGIFReader.getColor(83);
    }

	public ColorUIResource getSeparatorBackground() {
		return FrogGIFReader.getColor(48);
	}

	public ColorUIResource getSeparatorForeground() {
		return FrogGIFReader.getColor(72);
	}

	public ColorUIResource getAcceleratorForeground() {
		return getPrimary1();
	}

	public ColorUIResource getAcceleratorSelectedForeground() {
		return getBlack();
	}

	public ColorUIResource getFocusEnabledFieldBackground() {
		return FrogGIFReader.getColor(97);
	}

        /**
         * Black on the two named themes and white elsewhere; getTopMenuSelectionForeground uses
         * the same split.
         */
        public ColorUIResource getRolloverForeground(HueShiftTheme theme) {
           if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
                return getBlack();
           else
                return getWhite();
        }

    public ColorUIResource getMenuItemSelectedForeground(HueShiftTheme theme) {
      if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
        return new ColorUIResource(FrogGIFReader.getColor(111));
      else
        return FrogGIFReader.getColor(251);
    }

	public ColorUIResource getPopupMenuBackground() {
		return FrogGIFReader.getColor(114);
	}

	/**
	 * Index 245 for every theme. On themes other than the two named ones, getTopMenuBackground
	 * also returns index 245, so the selection and the bar share a color there.
	 */
	public ColorUIResource getTopMenuSelectionBackground() {
		return FrogGIFReader.getColor(245);
	}

    public ColorUIResource getTopMenuSelectionForeground(HueShiftTheme theme) {
       if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
            return getBlack();
        else
            return getWhite();
    }
 
	/**
	 * The two named themes get a fixed RGB bar color built per call; all others get index 245.
	 */
	public ColorUIResource getTopMenuBackground(HueShiftTheme theme) {
          if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
            return new ColorUIResource(224, 231, 237);
          else
            return FrogGIFReader.getColor(245);
	}

	/**
	 * Top-menu text uses index 103 for the two named themes and index 229 otherwise.
	 */
	public ColorUIResource getTopMenuForeground(HueShiftTheme theme) {
          if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
            return FrogGIFReader.getColor(103);
          else
            return FrogGIFReader.getColor(229);
	}

	public ColorUIResource getEditorPaneSelectForeground() {
		return new ColorUIResource(160, 160, 160);
	}
  
	/**
	 * Tree backgrounds 1 to 4 step down one index each: 78, 77, 76, 75.
	 */
	public ColorUIResource getTreeBackground1() {
		return FrogGIFReader.getColor(78);
	}

	public ColorUIResource getTreeBackground2() {
		return FrogGIFReader.getColor(77);
	}

	public ColorUIResource getTreeBackground3() {
		return FrogGIFReader.getColor(76);
	}

	public ColorUIResource getTreeBackground4() {
		return FrogGIFReader.getColor(75);
	}

	public ColorUIResource getTreeSelectionBackground() {
            return FrogGIFReader.getColor(101);

	}

	public ColorUIResource getTreeIntensifiedForeground() {
		return FrogGIFReader.getColor(252);
	}

	public ColorUIResource getTreeInactiveForeground() {
		return FrogGIFReader.getColor(248);
	}

	public ColorUIResource getTreeIntensifiedCriticalBackground() {
		return FrogGIFReader.getColor(126);
	}

	public ColorUIResource getTreeEmphasizedNegativeBackground() {
		return FrogGIFReader.getColor(110);
	}

	public ColorUIResource getTreeEmphasizedPositiveBackground() {
		return FrogGIFReader.getColor(109);
	}

	public ColorUIResource getTreeEmphasizedBackground() {
		return FrogGIFReader.getColor(107);
	}

	/**
	 * Each shadow and highlight pair is four indices apart: level 0 is 78/74, level 1 is 79/75 and
	 * the default level is 80/76.
	 */
	public ColorUIResource getTreeShadowLine0() {
		return FrogGIFReader.getColor(78);
	}

	public ColorUIResource getTreeHighlightLine0() {
		return FrogGIFReader.getColor(74);
	}

	public ColorUIResource getTreeShadowLine1() {
		return FrogGIFReader.getColor(79);
	}

	public ColorUIResource getTreeHighlightLine1() {
		return FrogGIFReader.getColor(75);
	}

	public ColorUIResource getTreeShadowLineDef() {
		return FrogGIFReader.getColor(80);
	}

	public ColorUIResource getTreeHighlightLineDef() {
		return FrogGIFReader.getColor(76);
	}

        /**
         * The left-up border shares index 87 with the control dark shadow; the right-down border
         * shares index 74 with the lightest tree highlight.
         */
        public ColorUIResource getTreeBorderLeftUpColor() {
            return FrogGIFReader.getColor(87);
        }

        public ColorUIResource getTreeBorderRightDownColor() {
            return (FrogGIFReader.getColor(74));
        }

        public ColorUIResource getTreeColumnDividerColor() {
               return FrogGIFReader.getColor(94);
        }


	public ColorUIResource getBreakpointBackground() {
		return FrogGIFReader.getColor(100);
	}

	public ColorUIResource getHighlightForeground() {
		return FrogGIFReader.getColor(99);
	}

	/**
	 * Edit and read-only text both use index 0; the two differ only in background, 74 versus 80.
	 */
	public ColorUIResource getEditForeground() {
		return FrogGIFReader.getColor(0);
	}

  public ColorUIResource getEditBackground() {
		return FrogGIFReader.getColor(74);
	}

	public ColorUIResource getReadOnlyForeground() {
		return FrogGIFReader.getColor(0);
	}

	public ColorUIResource getReadOnlyBackground() {
		return FrogGIFReader.getColor(80);
	}

	/**
	 * Protected text uses index 86 when editable and index 74 when read-only.
	 */
	public ColorUIResource getEditProtectedForeground() {
		return FrogGIFReader.getColor(86);
	}

	public ColorUIResource getReadOnlyProtectedForeground() {
		return FrogGIFReader.getColor(74);
	}

	//
	// Accessibility defaults
	//

  public FontUIResource getProportionalFont() {
    // The proportional font delegates to getControlTextFont and the fixed font to getAbapTextFont,
    // so a subclass only has to supply those two.
    return getControlTextFont();
  }

  public FontUIResource getFixedFont() {
		return getAbapTextFont();
  }
	public ColorUIResource getColorHighlight1() {
		// Pure white
		return getWhite();
	}

	public ColorUIResource getColorHighlight2() {
		return FrogGIFReader.getColor(109);
	}

	public ColorUIResource getColorHighlight3() {
		return FrogGIFReader.getColor(43);
	}

	public ColorUIResource getColorHighlight4() {
		return FrogGIFReader.getColor(107);
	}

	public ColorUIResource getColorHighlight5() {
		return FrogGIFReader.getColor(111);
	}

	public ColorUIResource getColorHighlight6() {
		return FrogGIFReader.getColor(14);
	}

	public ColorUIResource getColorHighlight7() {
		return FrogGIFReader.getColor(108);
	}

	public ColorUIResource getColorHighlight8() {
		return FrogGIFReader.getColor(18);
	}

  public ColorUIResource getColorWeekend() {
		return FrogGIFReader.getColor(84);
  }
  
  public ColorUIResource getColorWeekendHighlight() {
		return FrogGIFReader.getColor(249);
  }

  public ColorUIResource getColorCellBackgroundDark() {
		return FrogGIFReader.getColor(76);
  }
  
  public ColorUIResource getColorCellBackgroundLight() {
		return FrogGIFReader.getColor(74);
  }

  public ColorUIResource getColorFocus() {
		return FrogGIFReader.getColor(88);
  }

        /**
         * Three-way split: each named root theme has its own fixed RGB, and any other theme gets
         * index 67. getokCodeFieldBackground uses the same two RGB values but falls back to index
         * 68.
         */
        public ColorUIResource getToolbarBackground(HueShiftTheme theme) {
            if (theme.getRootThemeName().equals("Streamline"))
                return new ColorUIResource(203, 213, 225);
            else if (theme.getRootThemeName().equals("Tradeshow"))
                return new ColorUIResource(163, 193, 228);
            else
                return FrogGIFReader.getColor(67);
        }

	public ColorUIResource getApplicationToolbarBackground() {
		return FrogGIFReader.getColor(78);
	}

  public ColorUIResource getToolbarControlBackground() {
		return FrogGIFReader.getColor(80);
  }

  /**
   * Both branches use SansSerif bold at 18 points; only themes other than the two named ones add
   * italic.
   */
  public FontUIResource getTitleBarFont(HueShiftTheme theme) {
    if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
      return new FontUIResource("SansSerif",Font.BOLD,18);
    else
      return new FontUIResource("SansSerif",Font.BOLD | Font.ITALIC,18);
  }

  public ColorUIResource getTextFieldOuterBorderColor() {
    return FrogGIFReader.getColor(79);
  }

  /**
   * The named themes get a new resource from index 82; others get the shared white field itself,
   * not getWhite.
   */
  public ColorUIResource getTextFieldInnerBorderColor(HueShiftTheme theme) {
      if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
          return new ColorUIResource(FrogGIFReader.getColor(82));
      else
          return white;
  }

  /**
   * Both focus-border getters build the same fixed RGB on each call.
   */
  public ColorUIResource getInactiveFocusBorderC() {
    return new ColorUIResource(255,153,0);
  }

    public ColorUIResource getTextFocusBorderColor () {
        return new ColorUIResource(255,153,0);
   }

  public ColorUIResource getPrimaryTabBackground() {
    return FrogGIFReader.getColor(78);
  }

	public ColorUIResource getSecondaryTabBackground() {
    return FrogGIFReader.getColor(81);
  }

	/**
	 * Reads the static fields directly: white on the two named themes, black elsewhere.
	 */
	public ColorUIResource getPrimaryTabForeground(HueShiftTheme theme) {
          if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
             return white;
          else
            return black;
  }

  public ColorUIResource getokCodeFieldBackground(HueShiftTheme theme) {
    if (theme.getRootThemeName().equals("Streamline"))
        return new ColorUIResource(203, 213, 225);
    else if (theme.getRootThemeName().equals("Tradeshow"))
        return new ColorUIResource(163, 193, 228);
    else
        return FrogGIFReader.getColor(68);
  }

  public FontUIResource getOKCodeFieldFont() {
		return getOKCodeFont();
  }

  /**
   * Title-bar text uses index 88 for the two named themes and index 21 otherwise.
   */
  public ColorUIResource getTitleBarForeground(HueShiftTheme theme) {
          if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
            return FrogGIFReader.getColor(88);
          else
            return FrogGIFReader.getColor(21);
  }

	/**
	 * The list colors return plain Color rather than ColorUIResource. This getter and the next
	 * build the same fixed RGB, so intensified and plain list backgrounds look alike.
	 */
	public Color getListColorBackgroundIntensifiedBg() {
		return new Color(193, 223, 237);
	}

	public Color getListColorBackgroundBg() {
		return new Color(193, 223, 237);
	}

	/**
	 * new Color(int) keeps only the RGB bits and yields an opaque color; every lookup below is
	 * converted the same way.
	 */
	public Color getListColorBackgroundInverseBg() {
		return new Color(white.getRGB());
	}

	/**
	 * Each list family has intensified, plain and inverse backgrounds. The intensified indices run
	 * 113 to 119 and the inverse ones 121 to 127, in the order heading, normal, total, key,
	 * positive, negative, group.
	 */
	public Color getListColorHeadingIntensifiedBg() {
		return new Color(FrogGIFReader.getColor(113).getRGB());
	}

	public Color getListColorHeadingBg() {
		return new Color(FrogGIFReader.getColor(105).getRGB());
	}

	public Color getListColorHeadingInverseBg() {
		return new Color(FrogGIFReader.getColor(121).getRGB());
	}

	public Color getListColorNormalIntensifiedBg() {
		return new Color(FrogGIFReader.getColor(114).getRGB());
	}

	public Color getListColorNormalBg() {
		return new Color(FrogGIFReader.getColor(128).getRGB());
	}

	public Color getListColorNormalInverseBg() {
		return new Color(FrogGIFReader.getColor(122).getRGB());
	}

	public Color getListColorTotalIntensifiedBg() {
		return new Color(FrogGIFReader.getColor(115).getRGB());
	}

	public Color getListColorTotalBg() {
		return new Color(FrogGIFReader.getColor(107).getRGB());
	}

	public Color getListColorTotalInverseBg() {
		return new Color(FrogGIFReader.getColor(123).getRGB());
	}

	public Color getListColorKeyIntensifiedBg() {
		return new Color(FrogGIFReader.getColor(116).getRGB());
	}

	public Color getListColorKeyBg() {
		return new Color(FrogGIFReader.getColor(108).getRGB());
	}

	public Color getListColorKeyInverseBg() {
		return new Color(FrogGIFReader.getColor(124).getRGB());
	}

	public Color getListColorPositiveIntensifiedBg() {
		return new Color(FrogGIFReader.getColor(117).getRGB());
	}

	public Color getListColorPositiveBg() {
		return new Color(FrogGIFReader.getColor(109).getRGB());
	}

	public Color getListColorPositiveInverseBg() {
		return new Color(FrogGIFReader.getColor(125).getRGB());
	}

	public Color getListColorNegativeIntensifiedBg() {
		return new Color(FrogGIFReader.getColor(118).getRGB());
	}

	public Color getListColorNegativeBg() {
		return new Color(FrogGIFReader.getColor(110).getRGB());
	}

	public Color getListColorNegativeInverseBg() {
		return new Color(FrogGIFReader.getColor(126).getRGB());
	}

	public Color getListColorGroupIntensifiedBg() {
		return new Color(FrogGIFReader.getColor(119).getRGB());
	}

	public Color getListColorGroupBg() {
		return new Color(FrogGIFReader.getColor(111).getRGB());
	}

	public Color getListColorGroupInverseBg() {
		return new Color(FrogGIFReader.getColor(127).getRGB());
	}


  /**
   * Status bar uses index 84 for the two named themes and index 80 otherwise, returned without a
   * new wrapper in both cases.
   */
  public ColorUIResource getStatusbarBackground(HueShiftTheme theme) {
      if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
        return (FrogGIFReader.getColor(84));
      else
        return FrogGIFReader.getColor(80);
  }

   /**
    * Grid lines share index 87 with the control dark shadow.
    */
   public ColorUIResource getTableGridColor() {
    return FrogGIFReader.getColor(87);
	}
	public ColorUIResource getToolTipBackground() {
    return FrogGIFReader.getColor(75);
	}

	//Group box colors
	public ColorUIResource getGroupBoxBackground() {
    return FrogGIFReader.getColor(78);
	}
	public ColorUIResource getGroupBoxTextBackground() {
    return FrogGIFReader.getColor(80);
	}
	public ColorUIResource getGroupBoxTextBorderColor() {
    return FrogGIFReader.getColor(87);
	}

	//Scroll pane border color
	public ColorUIResource getScrollPaneBorderColor()
	{
    return FrogGIFReader.getColor(87);
	}

	public ColorUIResource getScrollPaneBackground(HueShiftTheme theme)
	{
            // The named themes get a new white resource built from Color.white, not the shared
            // field; others get index 79.
            if (theme.getRootThemeName().equals("Streamline") || theme.getRootThemeName().equals("Tradeshow"))
              return new ColorUIResource(Color.white);
            else
	      return FrogGIFReader.getColor(79);
	}

  /**
   * Does nothing here; a subclass can override it to put extra entries into the given defaults
   * table.
   */
  public void addCustomEntriesToTable(UIDefaults table) {}

    public ColorUIResource getHarmonicBackground() {
      return FrogGIFReader.getColor(132);
    }
    
    public ColorUIResource getBrghtComplBackground() {
      return FrogGIFReader.getColor(129);
    }

   public ColorUIResource getNotchColor() {
      return FrogGIFReader.getColor(24);
    }

    /**
     * Unlike the top-menu getters above, this ignores the HueShiftTheme split and always uses
     * index 65.
     */
    public ColorUIResource get2002TopMenuBackground() {
      return FrogGIFReader.getColor(65);
    }
}
