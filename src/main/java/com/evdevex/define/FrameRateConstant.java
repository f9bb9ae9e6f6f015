/*
 * Defines sixteen frame-rate choices, each with a numeric position, a display label such as
 * "23.976p" and the rate as a double. makeFrameRateValueArray supplies the labels in declaration
 * order for a spinner. getFrameRateValue maps a selected label back to its rate.
 */
package com.evdevex.define;

public class FrameRateConstant {
       public enum FRAME_RATE_VALUE{
    	   frameRate1(0.0, "5.994p", 5.994),
    	   frameRate2(1.0, "6.25p", 6.25),
    	   frameRate3(2.0, "7.5p", 7.5),
    	   frameRate4(3.0, "10p", 10.0),
    	   frameRate5(4.0, "11.98p", 11.98),
    	   frameRate6(5.0, "12.5p", 12.5),
    	   frameRate7(6.0, "14.985p", 14.985),
    	   frameRate8(7.0, "16p", 16.0),
    	   frameRate9(8.0, "23.976p", 23.976),
    	   frameRate10(9.0, "24p", 24.0),
    	   frameRate11(10.0, "25p", 25.0),
    	   frameRate12(11.0, "29.97p", 29.97),
    	   frameRate13(12.0, "30p", 30.0),
    	   frameRate14(13.0, "50p", 50.0),
    	   frameRate15(14.0, "59.94p", 59.94),
    	   frameRate16(15.0, "60p", 60.0);
    	   
    	 
    	   public String value;
    	   /**
    	    * Rate in frames per second; the matching label is this number followed by "p".
    	    */
    	   public double commandValue;
    	   public double index;
    	   
    	   FRAME_RATE_VALUE(double index, String value, double commandValue)
    	   {
    		   this.index = index;
    		   this.value = value;
    		   this.commandValue = commandValue;
    	   }
    	   
    	   public static String[] makeFrameRateValueArray()
    	   {
    		   return new String[] { frameRate1.value, frameRate2.value, frameRate3.value, frameRate4.value, frameRate5.value, frameRate6.value, frameRate7.value, frameRate8.value, frameRate9.value, frameRate10.value, frameRate11.value, frameRate12.value, frameRate13.value, frameRate14.value, frameRate15.value, frameRate16.value};
    	   }
    	     	   
    	   /**
    	    * Looks up by label, not by position. It returns the rate of the first constant whose
    	    * label matches, so "25p" gives 25.0, and it falls back to 16.0 when none matches.
    	    */
    	   public static double getFrameRateValue(String value)
    	   {
    		   for(FRAME_RATE_VALUE fRateValue : FRAME_RATE_VALUE.values())
    		   {
    			   if(fRateValue.value == value)
    			   {
    				   return fRateValue.commandValue;  
    			   }
    		   }
    		   return 16.0;
    	   }
       }
}
