/*
 * Defines the seven aspect-ratio choices. Each choice pairs a list position, a display label, a
 * ratio string and a drawable id. The two make methods build parallel arrays in declaration order
 * for a list adapter, and getAspectValue turns a selected list position back into the ratio
 * string.
 */
package com.evdevex.define;

import com.teltalia.videoformatconverter.R;

public class AspectConstant {
       public enum ASPECT_VALUE{
    	   aspect1(0, "4:3 (Standard)", "4:3", R.drawable.aspect43),
    	   aspect2(1, "1.66:1 (European show)", "166:100", R.drawable.aspect166100),
    	   aspect3(2, "16:9 (HD video)", "16:9", R.drawable.aspect169),
    	   aspect4(3, "1.85:1 (US show)", "185:100", R.drawable.aspect185100),
    	   aspect5(4, "2.39:1 (wide-screen)", "239:100", R.drawable.aspect239100),
    	   aspect6(5, "2.75:1 (Ultra-Panavision)", "275:100", R.drawable.aspect275100),
    	   aspect7(6, "4:1 (Polyvision)", "4:1", R.drawable.aspect400100);
    	   
    	   public String value;
    	   /**
    	    * Ratio string such as "16:9" or "166:100", with decimal ratios scaled up to whole
    	    * numbers. This is the value getAspectValue returns.
    	    */
    	   public String commandValue;
    	   public int index;
    	   public int imgId;
    	   
    	   ASPECT_VALUE(int index, String value, String commandValue, int imgId)
    	   {
    		   this.index = index;
    		   this.value = value;
    		   this.commandValue = commandValue;
    		   this.imgId = imgId;
    	   }
    	   
    	   public static String[] makeAspectValueArray()
    	   {
    		   return new String[] { aspect1.value, aspect2.value, aspect3.value, aspect4.value, aspect5.value, aspect6.value, aspect7.value};
    	   }
    	   
     	   public static int[] makeAspectImgIdArray()
    	   {
    		   return new int[] { aspect1.imgId, aspect2.imgId, aspect3.imgId, aspect4.imgId, aspect5.imgId, aspect6.imgId, aspect7.imgId};
    	   }
    	   
    	   /**
    	    * Scans all constants for the one whose index equals position, so position 2 yields
    	    * "16:9". A position outside 0 to 6 finds no match and falls back to "4:3".
    	    */
    	   public static String getAspectValue(int position)
    	   {
    		   for(ASPECT_VALUE aspValue : ASPECT_VALUE.values())
    		   {
    			   if(aspValue.index == position)
    			   {
    				   return aspValue.commandValue;  
    			   }
    		   }
    		   return "4:3";
    	   }  	   
       }
}
