/*
 * Represents the board piece of type 41 and plays its reaction animations. Each reaction builds a
 * one-shot frame animation from its own 4001_ frame set and places it at the given point on the
 * parent. It then hands the sprite to a shared AnimationGen's clear, so the sprite is removed when
 * the frames finish. Some reactions also play a sound effect. The id is stored apart from the item
 * type and is only set and read here.
 */
package com.mobile.mq.game;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;

public class Cat extends Item {
	private int id = 0;
	// Its clear removes each finished animation's sprite.
	private static final AnimationGen gen = new AnimationGen();

	/**
	 * Always type 41 with isMul false, so Item reports image id 4001, score 0, parent type 1000
	 * and no background for it; the 4001_ frame prefixes below match that id.
	 */
	public Cat(int id){
		super(41 , false);
		setId(id);
	}
	
	int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}
	
	public void move(Point from , Point to){
		
	}
	
	/**
	 * Seven frames at 0.1 s make a 0.7 s jump; the sound starts after the sprite begins running,
	 * as in smile.
	 */
	public void smjump(CCNode parent, CGPoint p) {
		CCSprite s = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_ty1.png"));

		CCAnimation a = CCAnimation.animation("ani", 0.1f);
		int t = 7;			
		for (int i=1;i<=t;i++){
			a.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_ty"+i+".png"));
		}

		CCAnimate animate = CCAnimate.action(a);	//动画
		CCRepeat repeat = CCRepeat.action(animate,1);  //循环
		// The static gen is the callback target because Cat has no clear method of its own; the
		// sprite travels as data so clear knows what to remove.
		CCCallFuncND end = CCCallFuncND.action(gen, "clear", s);	//动作完整结束
		CCSequence seq = CCSequence.actions(repeat,end);
		parent.addChild(s);
		s.setPosition(p);
		s.runAction(seq);
		SoundUtil.playEffect(R.raw.secataction);
	}
	
	public void smile(CCNode parent, CGPoint p) {
		CCSprite s = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_yh1.png"));

		CCAnimation a = CCAnimation.animation("ani", 0.1f);
		int t = 7;			
		for (int i=1;i<=t;i++){
			a.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_yh"+i+".png"));
		}

		CCAnimate animate = CCAnimate.action(a);	//动画
		CCRepeat repeat = CCRepeat.action(animate,1);  //循环
		CCCallFuncND end = CCCallFuncND.action(gen, "clear", s);	//动作完整结束
		CCSequence seq = CCSequence.actions(repeat,end);
		parent.addChild(s);
		s.setPosition(p);
		s.runAction(seq);
		SoundUtil.playEffect(R.raw.secataction);
	}
	
	public void suprise(CCNode parent, CGPoint p) {
		// Here the sound plays before the sprite is built, unlike smjump and smile, and it is a
		// different sound from theirs.
		SoundUtil.playEffect(R.raw.secatnt);
		CCSprite s = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_nt1.png"));

		CCAnimation a = CCAnimation.animation("ani", 0.1f);
		int t = 7;			
		for (int i=1;i<=t;i++){
			a.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_nt"+i+".png"));
		}

		CCAnimate animate = CCAnimate.action(a);	//动画
		CCRepeat repeat = CCRepeat.action(animate,1);  //循环
		CCCallFuncND end = CCCallFuncND.action(gen, "clear", s);	//动作完整结束
		CCSequence seq = CCSequence.actions(repeat,end);
		parent.addChild(s);
		s.setPosition(p);
		s.runAction(seq);
	}
	
	public void angry(CCNode parent, CGPoint p) {
		SoundUtil.playEffect(R.raw.secatnt);
		CCSprite s = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_ag1.png"));

		CCAnimation a = CCAnimation.animation("ani", 0.1f);
		// Only four frames, so this reaction lasts 0.4 s instead of 0.7 s.
		int t = 4;			
		for (int i=1;i<=t;i++){
			a.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("4001_ag"+i+".png"));
		}

		CCAnimate animate = CCAnimate.action(a);	//动画
		CCRepeat repeat = CCRepeat.action(animate,1);  //循环
		CCCallFuncND end = CCCallFuncND.action(gen, "clear", s);	//动作完整结束
		CCSequence seq = CCSequence.actions(repeat,end);
		parent.addChild(s);
		s.setPosition(p);
		s.runAction(seq);
	}
}
