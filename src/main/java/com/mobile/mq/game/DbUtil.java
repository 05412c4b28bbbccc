/*
 * Persists a 6x6 board and six counters in a private SharedPreferences file and reads them back.
 * saveData writes three keys: the board types plus counters as one comma-separated string, an MD5
 * of that string with a fixed salt appended, and a separate string of isMul flags. loadData only
 * accepts the main string if its digest matches. Both loaders signal that no usable data exists by
 * returning a one-element array.
 */
package com.mobile.mq.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

public class DbUtil {
	private static String NAME = "hetidata";
	private static String SALT = "ab8930s$%";
	/**
	 * item must be at least 6x6 with no null cells; the parameter order differs from the stored
	 * order set below.
	 */
	public static void saveData(Item item[][] , int score,int coin , int step , int highscore,int current , int hidden){
		//save scroe,coin,step,item
		Activity ctx = CCDirector.sharedDirector().getActivity();
		SharedPreferences share = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = share.edit(); 
		//格式
		//type,type,type
		StringBuffer sf = new StringBuffer();
		StringBuffer sf1 = new StringBuffer();
		for(int k=0;k<6;k++){
			for(int j=0;j<6;j++){
				sf.append(item[k][j].getType()).append(",");
				if (item[k][j].isMul()){
					sf1.append(1).append(",");
				} else {
					sf1.append(0).append(",");
				}
			}
		}
		sf1.substring(0,sf1.length()-1);
		// After the 36 types the stored order is score, highscore, coin, step, current, hidden, so
		// loaded indexes 36 to 41 hold those fields in that order.
		sf.append(score).append(",");
		sf.append(highscore).append(",");
		sf.append(coin).append(",");
		sf.append(step).append(",");
		sf.append(current).append(",");
		sf.append(hidden);
		editor.putString("data",sf.toString()); 
		editor.putString("data1", MathUtil.MD5(sf.toString()+SALT));
		// The flags are not covered by the digest in data1.
		editor.putString("data2", sf1.toString());

		editor.commit(); 		
	}
	
	public static int[] loadData(){
		Activity ctx = CCDirector.sharedDirector().getActivity();
		SharedPreferences share = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE); 
		String str = share.getString("data","");
		String m = share.getString("data1","");
		int data[];
		// An empty or altered data string, or a missing digest, yields new int[1], so callers can
		// tell from length 1 that nothing valid was loaded.
		if (!str.equals("") && MathUtil.MD5(str+SALT).equals(m)){
			String[] sl = str.split(",");
			data = new int[42];
			if (sl.length == 42){
				for(int i=0;i<sl.length;i++){
					data[i] = Integer.parseInt(sl[i]);
					}
				return data;		
			}			
		} else {
			data = new int[1];
		}
		return data;
	}
	
	public static int[] loadMulFlags(){
		Activity ctx = CCDirector.sharedDirector().getActivity();
		SharedPreferences share = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE); 
		String str = share.getString("data2","");
		int data[];
		if (!str.equals("")){
			// The trailing comma written by saveData adds no element, because String.split drops
			// trailing empty strings, so 36 flags give exactly 36 parts.
			String[] sl = str.split(",");
			data = new int[36];
			if (sl.length == 36){
				for(int i=0;i<sl.length;i++){
					data[i] = Integer.parseInt(sl[i]);
					}
				return data;		
			}			
		} else {
			data = new int[1];
		}
		return data;
	}
	
	public int getScore(){
		return 0;
	}
}
