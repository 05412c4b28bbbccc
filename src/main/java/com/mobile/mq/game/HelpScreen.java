/*
 * Shows a paged help scene of images op1 to op7, with back and next buttons drawn on the page
 * sprite. The ad view is hidden when the screen is built and shown again on leaving. Leaving pops
 * the scene, so control returns to the scene beneath it.
 */
package com.mobile.mq.game;

import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGSize;

public class HelpScreen extends CCLayer {
	/**
	 * Starts at 1 to match op1.png loaded in the constructor.
	 */
	int page = 1;
	CCSprite s1;
	
	
	public HelpScreen(){
		hidead();
		CGSize s = CCDirector.sharedDirector().winSize();		
		s1 = CCSprite.sprite("heti/ui/op1.png");		
		s1.setPosition(s.width/2, s.height/2);
		s1.setScale(MainActivity.SCALEFIT);		
		addChild(s1);
		
		//buttons
		CCMenuItemImage btnback = CCMenuItemImage.item("heti/ui/button_back.png", "heti/ui/button_back.png", this, "back");
		btnback.setAnchorPoint(0, 0);
		btnback.setPosition(10 ,10);
		CCMenuItemImage btnnext = CCMenuItemImage.item("heti/ui/button_next.png", "heti/ui/button_next.png", this, "next");
		btnnext.setAnchorPoint(1,0);
		btnnext.setPosition(s1.getContentSize().width-30, 10);
		CCMenu m1 = CCMenu.menu(btnback, btnnext);
		m1.setPosition(0, 0);
		// The menu is a child of the page sprite at (0, 0), so button positions are in the
		// sprite's own coordinates and scale with SCALEFIT: back sits at its lower-left corner,
		// and next is anchored at its lower-right, 30 points in.
		s1.addChild(m1);
	}
	
	public static CCScene scene() {
		CCScene s = CCScene.node();
		HelpScreen layer = new HelpScreen();
		s.addChild(layer);
		return s;
	}
	
	public void back(Object o){
		showad();
		CCDirector.sharedDirector().popScene();
	}
	public void next(Object o){
		page++;
		// Page 8 is past the last page, so advancing from op7 leaves the help screen without
		// loading it.
		if (page == 8){
			back(null);
			return;
		}
		// Swaps only the texture, keeping the sprite's position, scale and buttons.
		s1.setTexture(CCTextureCache.sharedTextureCache().addImage("heti/ui/op"+page+".png"));		
	}

	public void showad(){
		final MainActivity ma = (MainActivity) CCDirector.sharedDirector().getActivity();
		// Android views may only be changed on the UI thread, so the visibility change is posted
		// there instead of being made on the calling thread.
		ma.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ma.adView.setVisibility(View.VISIBLE);
			}

		});	
	}

	public void hidead(){
		final MainActivity ma = (MainActivity) CCDirector.sharedDirector().getActivity();
		ma.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ma.adView.setVisibility(View.INVISIBLE);
			}

		});	
	}
}
