package com.sap.plaf.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
  * Interface to support system
  *
  */
public interface SystemManagerI 
{

   /**
    * Retrieive Insets, which are dedicated for the JComponent and the system.
    * @param jc JComponent
    * @param key the key
    */
   public Insets getCalcInsets( JComponent jc, String key );


   /**
    * Retrieive Border, which is dedicated for the JComponent and the system.
    * @param jc JComponent
    * @param key the key
    */
   public Border getCalcBorder( JComponent jc, String key );

   /**
    * Retrieive Color, which are dedicated for the JComponent and the system.
    * @param jc JComponent
    * @param key the key
    */
   public Color getCalcColor( JComponent jc, String key );

   /**
    * Retrieive Font, which are dedicated for the JComponent and the system.
    * @param jc JComponent
    * @param key the key
    */
   public Font getCalcFont( JComponent jc, String key );
   
   /**
    * Retrieive Icon, which are dedicated for the JComponent and the system.
    * @param jc JComponent
    * @param key the key
    */
   public Icon getCalcIcon( JComponent jc, String key );
   
   /**
    * Retrieive String, which are dedicated for the JComponent and the system.
    * @param jc JComponent
    * @param key the key
    */
   public String getCalcResource( JComponent jc, String key );
    
   /**
    * Retrieive Int, which are dedicated for the JComponent and the system.
    * @param jc JComponent
    * @param key the key
    */
   public int getCalcInt( JComponent jc, String key );

}
