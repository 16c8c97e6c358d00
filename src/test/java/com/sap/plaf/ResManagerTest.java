/*
 * Checks that ResManager asks its registered SystemManagerI listeners in registration order and
 * keeps the first answer, skipping null strings and -1 integers, and gives null or -1 when no
 * listener answers.
 */
package com.sap.plaf;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

import org.junit.Test;

import com.sap.plaf.common.SystemManagerI;

public class ResManagerTest
{
    /** Answers only for its own key. */
    static class KeyManager implements SystemManagerI
    {
        final String mKey;
        final String mAnswer;

        KeyManager( String key, String answer )
        {
            mKey = key;
            mAnswer = answer;
        }

        /**
         * Any other key gives null, which the test expects ResManager to pass over.
         */
        public String getCalcResource( JComponent jc, String key )
        {
            return key.equals( mKey ) ? mAnswer : null;
        }

        public int getCalcInt( JComponent jc, String key )
        {
            // The integer answer is the answer's length, so "first" gives 5 and "from-third" gives
            // 10; -1 means no answer.
            return key.equals( mKey ) ? mAnswer.length() : -1;
        }

        public Insets getCalcInsets( JComponent jc, String key ) { return null; }
        public Border getCalcBorder( JComponent jc, String key ) { return null; }
        public Color getCalcColor( JComponent jc, String key ) { return null; }
        public Font getCalcFont( JComponent jc, String key ) { return null; }
        public Icon getCalcIcon( JComponent jc, String key ) { return null; }
    }

    @Test
    public void firstRegisteredAnswerWins()
    {
        JLabel label = new JLabel();
        ResManager.registerListener( new KeyManager( "rm.a", "first" ) );
        ResManager.registerListener( new KeyManager( "rm.a", "second-manager" ) );
        ResManager.registerListener( new KeyManager( "rm.b", "from-third" ) );

        assertEquals( "first", ResManager.getResource( label, "rm.a" ) );
        assertEquals( "from-third", ResManager.getResource( label, "rm.b" ) );
        assertNull( ResManager.getResource( label, "rm.unknown" ) );
        // Both of the first two managers know "rm.a", so 5 comes from "first", not 14 from
        // "second-manager".
        assertEquals( 5, ResManager.getInt( label, "rm.a" ) );
        // The first two managers give -1 for "rm.b", so 10 shows that -1 answers are passed over.
        assertEquals( 10, ResManager.getInt( label, "rm.b" ) );
        assertEquals( -1, ResManager.getInt( label, "rm.unknown" ) );
        assertNull( ResManager.getColor( label, "rm.a" ) );
    }
}
