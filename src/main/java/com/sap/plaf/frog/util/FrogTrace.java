package com.sap.plaf.frog.util;

import com.sap.plaf.frog.FrogLookAndFeel;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Dependency free implementation of T
 *
 */
public class FrogTrace extends JComponent {
    public final static String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/util/FrogTrace.java#1 $";

    private static Class mTclass = null;

    private static Method mTrace1;

    private static Method mTrace2;

    static boolean mIsStandAlone = true;

    private static Object[] mObjectArray1 = new Object[1];

    private static Object[] mObjectArray2 = new Object[2];
    
    private static long mCurrentTimeMillis = -1;

    private static boolean mTimePrefix = false; //Print the time
    private static boolean mThreadPrefix = false; //Print the thread name
    private static boolean mMilliPrefix = false; //Print the milli seconds
    private static SimpleDateFormat mSimpleDateFormat;
    private static DecimalFormat mDecimalFormat;

    /**
     * Find the stand alone mode of the look and feel to choose between the
     * ordinary trace and to the remote T in the 'base' module of 'platin'.
     *
     */
    static {
        // The mode is fixed once, from the look and feel installed when this class is loaded.
        if (FrogUtil.isStandAlone(UIManager.getLookAndFeel())) {
            mTclass = FrogTrace.class;
        } else {
            try {
                mTclass = Class.forName("com.sap.platin.base.util.T");
                mTrace1 = mTclass.getMethod("race", new Class[] { String.class });
                mTrace2 = mTclass.getMethod("race", new Class[] { String.class, String.class });
                // Set only after both lookups succeed, so any failure above leaves stand alone
                // mode on and trace() falls back to System.err.
                mIsStandAlone = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a trace message. In stand alone mode the message is printed to
     * System.err when tracing is enabled; otherwise it is passed on to T.
     *
     * @param componentString the trace key
     * @param outputString the message
     */
    public static void trace(
        String componentString,
        String outputString) {
        if (mIsStandAlone) {
            if (FrogLookAndFeel.isTracing()) {
                System.err.println(getPrefix(componentString) + outputString);
            }
        } else {
            // The argument array is shared, so one thread at a time fills and passes it.
            synchronized (mObjectArray2) {
                try {
                    mObjectArray2[0] = componentString;
                    mObjectArray2[1] = outputString;
                    // The receiver is ignored for a static method; mTclass is passed only to fill
                    // the argument.
                    mTrace2.invoke(mTclass, mObjectArray2);
                } catch (Exception e) {
                    System.err.println("FrogTrace could not invoke method in class T");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks T whether tracing is enabled for the given key.
     * @param componentString the trace key
     * @return the result of T, or false in stand alone mode or on failure
     */
    public static boolean trace(String componentString) {
        // Stand alone mode always answers false, whatever FrogLookAndFeel.isTracing() says.
        if (mIsStandAlone) {
            return false;
        } else {
            synchronized (mObjectArray1) {
                try {
                    mObjectArray1[0] = componentString;
                    Object ret = mTrace1.invoke(mTclass, mObjectArray1);
                    // A null or non Boolean result throws here and is caught below, giving false.
                    return ((Boolean) ret).booleanValue();
                } catch (Exception e) {
                    System.err.println("FrogTrace could not invoke method in class T");
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Builds the prefix of a stand alone trace line.
     * @param prefix the trace key
     * @return the prefix text
     */
    private static String getPrefix(String prefix) {
        String retval = prefix + ": ";

        // The first line only records the time; later lines show the gap since the previous line,
        // e.g. 1000 then 1250 gives "(+ 250 ms) key: ".
        if (mMilliPrefix) {
            long lastTimeMillis = mCurrentTimeMillis;
            mCurrentTimeMillis = System.currentTimeMillis();
            if (lastTimeMillis != -1) {
                long deltaTime = mCurrentTimeMillis - lastTimeMillis;
                retval = "(+ " + mDecimalFormat.format(deltaTime) + " ms) " + retval;
            }
        }

        // Each step prepends, so the full order is "<time> [main] (+ 250 ms) key: ".
        if (mThreadPrefix) {
            retval = "[" + Thread.currentThread().getName() + "] " + retval;
        }

        if (mTimePrefix) {
            retval = mSimpleDateFormat.format(new Date()) + " " + retval;
        }

        return retval;
    }
}
