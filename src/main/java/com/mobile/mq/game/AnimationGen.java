/*
 * Builds short-lived cocos2d sprite effects on a given parent node: frame-by-frame bursts, and
 * sprites that rise or fly while fading. Each method creates a sprite, adds it to the parent and
 * runs a sequence whose last step is a CCCallFuncND naming clear with the sprite as data, so the
 * sprite removes itself when its effect ends. Other classes reuse clear the same way by passing an
 * AnimationGen as the callback target.
 */
package com.mobile.mq.game;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class AnimationGen {

	public void createBomb(CCNode parent , CGPoint center){
		// The sprite starts on the same frame the animation begins with.
		CCSprite s = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("bomb01.png"));

		// Twenty frames at 0.05 s each last one second.
		CCAnimation a = CCAnimation.animation("ani", 0.05f);
		int t = 20;			
		for (int i=0;i<t;i++){
			int d = i+1;
			// %02d zero-pads the counter, so d=1 gives bomb01.png and d=20 gives bomb20.png.
			a.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(String.format("%s%02d.png", "bomb",d)));
		}

		CCAnimate animate = CCAnimate.action(a);	//动画
		// A count of 1 plays the frames once, so the end callback fires after a single pass.
		CCRepeat repeat = CCRepeat.action(animate,1);  //循环
		CCCallFuncND end = CCCallFuncND.action(this, "clear", s);	//动作完整结束
		CCSequence seq = CCSequence.actions(repeat,end);

		parent.addChild(s);
		s.setPosition(center);	
		s.runAction(seq);		
	}

	public void createStar(CCNode parent,CGPoint p){		
		//消除		
		CCSprite s = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("main_nowfx1.png"));

		// Eight frames at 0.1 s give a 0.8 s effect; these names are not zero-padded, running from
		// main_nowfx1.png to main_nowfx8.png.
		CCAnimation a = CCAnimation.animation("ani", 0.1f);
		int t = 8;			
		for (int i=1;i<=t;i++){
			a.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("main_nowfx"+i+".png"));
		}

		CCAnimate animate = CCAnimate.action(a);	//动画
		CCRepeat repeat = CCRepeat.action(animate,1);  //循环
		CCCallFuncND end = CCCallFuncND.action(this, "clear", s);	//动作完整结束
		CCSequence seq = CCSequence.actions(repeat,end);

		parent.addChild(s);
		s.setPosition(p);		
		s.runAction(seq);
	}


	/**
	 * The sprite waits delayt seconds, then rises 100 points while fading over one second, so it
	 * is gone at delayt + 1 s.
	 */
	public void createMoveItem(CCNode parent , CGPoint p , int type ,float delayt){
		float t = 1;
		//上移动画
		CCDelayTime ct = CCDelayTime.action(delayt);
		CCMoveBy mb = CCMoveBy.action(t, CGPoint.ccp(0, 100));
		CCFadeOut fadeout = CCFadeOut.action(t);

		CCSpawn s = CCSpawn.actions(mb, fadeout);

		Item item = ItemFactory.genNewItem(type);

		//头像
		CCSprite is = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(item.getImageNameId()+"_a.png"));		

		CCCallFuncND end = CCCallFuncND.action(this, "clear", is);	//动作结束清除
		CCSequence seq = CCSequence.actions(ct, s,end);
		parent.addChild(is);
		is.setPosition(p);
		is.runAction(seq);
	}

	public void createBox(CCNode parent,CGPoint p , int type){
		float t=1;		
		// Moves to the fixed point (200, 815) rather than by an offset while fading over the same
		// second, so every box ends at one spot whatever p is.
		CCMoveTo mb = CCMoveTo.action(t, CGPoint.ccp(200, 815));
		CCFadeOut fadeout = CCFadeOut.action(t);

		CCSpawn s = CCSpawn.actions(mb, fadeout);
		String picname = "add1.png";
		// Type 72 selects add2.png; any other type keeps add1.png.
		if(type == 72) {
			picname = "add2.png";
		}
		CCSprite is = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(picname));

		CCCallFuncND end = CCCallFuncND.action(this, "clear", is);	//动作结束清除
		CCSequence seq = CCSequence.actions(s,end);
		parent.addChild(is);
		is.setPosition(p);
		is.runAction(seq);
	}

	/**
	 * CCCallFuncND invokes this by name, with the sprite passed as data, so renaming it or
	 * changing its two Object parameters breaks every end-of-effect callback; stopping actions
	 * first leaves nothing running on the sprite once it is detached.
	 */
	public void clear(Object pThis, Object data){
		final CCSprite s = (CCSprite)data;
		s.stopAllActions();
		s.removeFromParentAndCleanup(true);
	}
}
