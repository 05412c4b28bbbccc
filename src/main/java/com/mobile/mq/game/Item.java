/*
 * Models one board cell as a numeric type plus an isMul flag, and maps them to the next type in a
 * chain, a score and an image id. The maps are if-else chains; types not listed fall to defaults
 * of 1000, 0 and 1001. The flag only matters for types that have a paired value. Other code
 * appends suffixes to the image id to name sprite frames.
 */
package com.mobile.mq.game;

public class Item {
	private int type = 0;
	private boolean isMul = false;

	/**
	 * Private, so every Item is created with an explicit type and flag.
	 */
	private Item(){

	}

	public Item(int type , boolean isMul){
		this.type = type;
		this.isMul = isMul;
	}
	
	public int getParentType(){
		return getParentType(type);
	}
	
	/**
	 * False for type 0 and for type 41, the type every Cat is built with.
	 */
	public boolean isHaveBg(){
		return (type != 0 && type !=41);
	}

	/**
	 * Returns the type that follows the given one, or 1000 where a chain ends: 1 to 8 each step up
	 * by one, 9 ends, 21 goes to 22, 22 to 23, 23 to 71, 31 to 32, 32 and 71 go to 72, and 72
	 * ends. For example getParentType(23) gives 71. It reads no fields, and the initial 2 is
	 * replaced on every branch.
	 */
	public int getParentType(int type) {
		int cd = 2;
		if (type == 1){
			cd = 2;
		} else if (type == 2){
			cd = 3;
		} else if (type == 3){
			cd = 4;
		} else if (type == 4){
			cd = 5;
		} else if (type == 5){
			cd = 6;
		} else if (type == 6){
			cd = 7;
		}else if (type == 7){
			cd = 8;
		} else if (type == 8){
			cd = 9;
		} else if (type == 9){
			cd = 1000;
		} else if (type == 21){
			cd = 22;
		} else if (type == 22){
			cd = 23;
		} else if (type == 23){
			cd = 71;
		} else if (type == 31){
			cd = 32;
		} else if (type == 32){
			cd = 72;
		} else if (type == 41){
			cd = 1000;
		} else if (type == 42){
			cd = 1000;
		} else if (type == 51){
			cd = 1000;
		} else if (type == 61){
			cd = 1000;
		} else if (type == 71){
			cd = 72;
		} else if (type == 72){
			cd = 1000;
		} else {
			cd = 1000;
		}
		return cd;
	}
	
	public int getScore(){
		return getScore(type);
	}

	/**
	 * Uses this item's isMul even when scoring another type passed in, e.g. an isMul item asked
	 * getScore(3) returns 200. The flag changes nothing for types 1, 9, 21, 31, 32, 41, 42, 51 and
	 * 61; unlisted types score 0.
	 */
	public int getScore(int type){
		int score = 0;
		if (type == 1){
			score = 5;
		} else 	if (type == 2){
			if (isMul){
				score = 50;
			} else {
				score = 20;
			}
		} else 	if (type == 3){
			if (isMul){
				score = 200;
			} else {
				score = 100;
			}
		} else 	if (type == 4){
			if (isMul){
				score = 1000;
			} else {
				score = 500;
			}
		} else 	if (type == 5){
			if (isMul){
				score = 3000;
			} else {
				score = 1500;
			}
		} else 	if (type == 6){
			if (isMul){
				score = 10000;
			} else {
				score = 5000;
			}
		} else 	if (type == 7){
			if (isMul){
				score = 20000;
			} else {
				score = 10000;
			}
		} else 	if (type == 8){
			if (isMul){
				score = 200000;
			} else {
				score = 100000;
			}
		} else 	if (type == 9){
			score = 500000;	
		} else 	if (type == 21){
			score = 0;					
		} else 	if (type == 22){
			if (isMul){
				score = 2000;
			} else {
				score = 1000;
			}		
		} else 	if (type == 23){
			if (isMul){
				score = 10000;
			} else {
				score = 5000;
			}				
		} else 	if (type == 31){
			score = 0;			
		} else 	if (type == 32){
			score = 1000;		
		} else 	if (type == 41){
			score = 0;	
		} else 	if (type == 42){
			score = 0;
		} else 	if (type == 51){
			score = 0;
		} else 	if (type == 61){
			score = 0;
		} else 	if (type == 71){
			if (isMul){
				score = 20000;
			} else {
				score = 10000;
			}	
		} else 	if (type == 72){
			if (isMul){
				score = 100000;
			} else {
				score = 50000;
			}
		} 		
		return score;
	}
	
	/**
	 * For types 2 to 8 the id is 1000 + 2*(type-1), plus one when isMul: type 5 gives 1008, or
	 * 1009 with isMul. Unlisted types keep 1001, the same id as type 1.
	 */
	public int getImageNameId(){
		int res = 1001;
		if (type == 1){
			res = 1001;
		} else 	if (type == 2){
			if (isMul){
				res = 1003;
			} else {
				res = 1002;
			}
		} else 	if (type == 3){
			if (isMul){
				res = 1005;
			} else {
				res = 1004;
			}
		} else 	if (type == 4){
			if (isMul){
				res = 1007;
			} else {
				res = 1006;
			}
		} else 	if (type == 5){
			if (isMul){
				res = 1009;
			} else {
				res = 1008;
			}
		} else 	if (type == 6){
			if (isMul){
				res = 1011;
			} else {
				res = 1010;
			}
		} else 	if (type == 7){
			if (isMul){
				res = 1013;
			} else {
				res = 1012;
			}
		} else 	if (type == 8){
			if (isMul){
				res = 1015;
			} else {
				res = 1014;
			}
		} else 	if (type == 9){
			res = 1016;			
		} else 	if (type == 21){			
			res = 2001;					
		} else 	if (type == 22){
			if (isMul){
				res = 2003;
			} else {
				res = 2002;
			}		
		} else 	if (type == 23){
			if (isMul){
				res = 2005;
			} else {
				res = 2004;
			}				
		} else 	if (type == 31){			
			res = 3001;			
		} else 	if (type == 32){
			res = 3002;
		} else 	if (type == 41){
			res = 4001;
		} else 	if (type == 42){
			res = 4002;
		} else 	if (type == 51){
			res = 5001;
		} else 	if (type == 61){
			res = 6001;
		} else 	if (type == 71){
			if (isMul){
				res = 7002;
			} else {
				res = 7001;
			}	
		} else 	if (type == 72){
			if (isMul){
				res = 7004;
			} else {
				res = 7003;
			}
		} 	
		return res;
	} 

	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	public boolean isMul() {
		return isMul;
	}


	public void setMul(boolean isMul) {
		this.isMul = isMul;
	}
}
