/*
 * Runs a 6x6 merge-puzzle board as a cocos2d layer. The constructor builds the scene, restores the
 * board and counters through DbUtil and ItemFactory, and schedules handleMsg every 0.2 seconds for
 * coin pickup, ambient sound, autosave and the full-board check. Taps work in two steps:
 * ccTouchesEnded resolves the cell with getTouchSprite, a first tap shows a preview marker, and a
 * second tap on the same cell commits. A commit runs the recursive merge in unionItem, then the
 * cat trapping and cat moves, and update() then redraws every sprite from the static itemtypes
 * grid. The board and counters are static, so they are shared by every instance and are what
 * save() writes.
 */
package com.mobile.mq.game;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class MainScreen extends CCLayer {

	
	/**
	 * The item the next placement uses; update() reads it without a null check, so it must be set
	 * before update() first runs.
	 */
	static Item currentItem;
	/**
	 * The item held in the depot; null means empty, and save() writes that as type 0.
	 */
	static Item hiddenItem;
	
	
	/**
	 * The counters are static, so they outlive the layer; the constructor always overwrites them
	 * from saved data or new-game defaults.
	 */
	static int coin = 0;
	static int score = 0;
	static int step = 0;
	static int highscore = 0;
	
	/**
	 * Logical board indexed [row][column], with row 0 at the top of the screen; type 0 marks an
	 * empty cell.
	 */
	static Item[][] itemtypes = new Item[6][6];
	/**
	 * Background tiles; getTouchSprite hit-tests these, not the item sprites.
	 */
	CCSprite[][] itemsbg = new CCSprite[6][6];
	/**
	 * Item sprites, drawn 52 pixels above their background tiles (740 against 688 at row 0).
	 */
	CCSprite[][] items = new CCSprite[6][6];
	
	CCSprite bg;
	CCSprite mainbar;
	
	CCLabelAtlas coinLabel;
	CCLabelAtlas scoreLabel;
	CCLabelAtlas stepLabel;
	CCSprite curItemSprite;
	CCSprite hiddenItemSprite;
	CCSprite touchSprite;
	
	CCSprite smallSprite;
	CCSprite bigSprite;
	
	/**
	 * Builds the box, bomb, star and flying-item effects used after taps and merges.
	 */
	public AnimationGen gen=new AnimationGen();
	
	/**
	 * While false, ccTouchesEnded ignores taps and shop() does nothing; shop() and the success
	 * screen both clear it.
	 */
	public  boolean isCanClick=true;
	public  boolean checkSuccess = true;
	
	/**
	 * Row and column of the last cell hit by getTouchSprite, set on both touch down and touch up.
	 */
	int touchx;
	int touchy;
	
	/**
	 * Non-null means a placement is pending at addItemx/addItemy, waiting for a confirming second
	 * tap.
	 */
	CCSprite newSprite; 
	int addItemx;
	int addItemy;
	
	/**
	 * Accumulated seconds from handleMsg: timer drives sound and autosave every 40 s, successTime
	 * the 3 s board check; delayTime staggers merge animations.
	 */
	float timer;
	float catSmileTime;
	float catJumpTime;
	float successTime;
	float delayTime;

	/**
	 * Children are added in dependency order: bg first, then the bar and labels, then both grids,
	 * so update() can find every sprite it repaints.
	 */
	public MainScreen() {
		setIsTouchEnabled(true);
		
		CGSize s = CCDirector.sharedDirector().winSize();
		
		//背景 
		this.bg = CCSprite.sprite("heti/bg_main.png");
		bg.setScale(MainActivity.SCALEFIT);
		bg.setPosition(s.getWidth()/2, s.getHeight()/2);
		addChild(bg);
		
		Context context  = CCDirector.sharedDirector().getActivity();
		
		//顶部UI
		this.mainbar = CCSprite.sprite("heti/ui/" + context.getString(R.string.path) + "main_bar.png");
		mainbar.setPosition(bg.getContentSize().width/2, 815);
		bg.addChild(mainbar);
		
		//商店
		CCMenuItemImage shopbutton = CCMenuItemImage.item("heti/ui/" + context.getString(R.string.path) + "button_store.png", "heti/ui/" + context.getString(R.string.path)+ "button_store.png", this, "shop");
		shopbutton.setPosition(130, 36);
		//帮助
		CCMenuItemImage helpbutton = CCMenuItemImage.item("heti/ui/button_help.png", "heti/ui/button_help.png", this, "help");
		helpbutton.setScale(0.7f);
		helpbutton.setPosition(500, 80);
		CCMenu menu2  = CCMenu.menu(helpbutton);
		menu2.setPosition(0,0);
		bg.addChild(menu2);
		
		//添加按钮到上面bar
		CCMenu menu  = CCMenu.menu(shopbutton);
		menu.setPosition(0,0);
		mainbar.addChild(menu);
		
		//显示分数，步数和金币
		coinLabel = CCLabelAtlas.label("55677", "heti/main_number1-hd.png", 20, 40,	'0');	
		coinLabel.setPosition(70,80);
		
		scoreLabel = CCLabelAtlas.label("123356", "heti/main_number1-hd.png", 20, 40,	'0');	
		scoreLabel.setPosition(420, 80);
		
		stepLabel = CCLabelAtlas.label("4456", "heti/main_number1-hd.png", 20, 40,	'0');	
		stepLabel.setPosition(420, 16);
		
		mainbar.addChild(coinLabel);
		mainbar.addChild(scoreLabel);
		mainbar.addChild(stepLabel);
		
		//根据资源路径调整布局
		if(context.getString(R.string.path).equals(""))
		{
			// The path resource also prefixes localized image names; its value picks between two
			// layouts of the help button and the score and step labels.
			helpbutton.setVisible(true);
			scoreLabel.setPosition(420, 80);
			stepLabel.setPosition(420, 16);
			
		}else
		{
			helpbutton.setVisible(false);
			scoreLabel.setPosition(470, 80);
			stepLabel.setPosition(470, 16);
		}
		//当前砖块
		this.curItemSprite = CCSprite.sprite(CCSpriteFrameCache
				.sharedSpriteFrameCache().getSpriteFrame("tile1.png"));
		curItemSprite.setPosition(mainbar.getContentSize().width/2,70);
		mainbar.addChild(curItemSprite);
		
		
		
		// A 42-entry array is a saved game: entries 36 to 41 hold score, high score, coins, steps,
		// the current item type and the depot type (0 for empty).
		int[] data = DbUtil.loadData();
		int[] muls = DbUtil.loadMulFlags();
		
		// Must fill itemtypes before update() runs, because update() dereferences every cell.
		ItemFactory.init(itemtypes,data,muls);
	
		
		//初始化砖块背景
		for(int i = 0; i < itemsbg.length;i++)
		{
			for(int j = 0; j < itemsbg[i].length; j++)
			{
				itemsbg[i][j] = CCSprite.sprite(CCSpriteFrameCache
						.sharedSpriteFrameCache().getSpriteFrame("tile1.png"));
				// Cell (row i, column j) sits at x = j*100+120, y = 688-i*100; for example row 2,
				// column 3 lands at (420, 488).
				itemsbg[i][j].setPosition(j*100+120, 688-i*100);
				bg.addChild(itemsbg[i][j]);
			}
		}
		
		for(int i = 0; i < items.length; i++)
		{
			for(int j = 0; j < items[i].length; j++)
			{
				items[i][j] = CCSprite.sprite(CCSpriteFrameCache
						.sharedSpriteFrameCache().getSpriteFrame("tile1.png"));
				items[i][j].setPosition(j*100+120, 740-i*100);
				bg.addChild(items[i][j]);
			
			}
		}	
		
		this.hiddenItemSprite = CCSprite.sprite(CCSpriteFrameCache
				.sharedSpriteFrameCache().getSpriteFrame("tile1.png"));
		// Placed 40 pixels below items[0][0], so the depot's stored item shows inside cell (0,0).
		hiddenItemSprite.setPosition(items[0][0].getPosition().x,items[0][0].getPosition().y-40);
		bg.addChild( hiddenItemSprite);
		
		// Any other length starts a new game with 500 coins and an empty depot.
		if (data.length != 42) {

			coin = 500;
			score = 0;
			step = 0; 
			highscore = 0;
			hiddenItem = null;

			currentItem = ItemFactory.genNewItem();

		} else {
			
			
			// 读取隐藏仓库
			if (data[41] == 0) {
				hiddenItem = null;
			} else {
				hiddenItem = ItemFactory.genNewItem(data[41]);
			}
	

			//读取当前砖块
			currentItem = ItemFactory.genNewItem(data[40]);
			
			
			// The indices match the order save() hands to DbUtil.saveData.
			coin = data[38];
			score = data[36];
			step = data[39]; 
			highscore = data[37];

		}
		
		// Runs only after currentItem is assigned, since update() reads it.
		update();
		
		
		// A hint row of two labels and two item icons; showForbid repaints the icons with a tapped
		// item and its parent type.
		CCLabelAtlas number = CCLabelAtlas.label("3", "heti/main_number2-hd.png", 26, 50,	'1');	
		number.setPosition(80,50);
		
		CCLabelAtlas tsign = CCLabelAtlas.label("<", "heti/main_number2-hd.png", 26, 50,	'1');	
		tsign.setPosition(180,50);
		
		smallSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("1001_s.png"));
		smallSprite.setPosition(140, 80);
		
		bigSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("1002_s.png"));
		bigSprite.setPosition(240, 80);
		
		bg.addChild(number);
		bg.addChild(tsign);
		bg.addChild( smallSprite);
		bg.addChild( bigSprite);
		// cocos2d finds handleMsg by name, so it must stay public and take one float.
		this.schedule("handleMsg",0.2f);
	}

	public void save()
	{
		// An empty depot is stored as type 0, which the constructor reads back as null.
		if(hiddenItem == null)
		{
			DbUtil.saveData(this.itemtypes, this.score,this.coin, this.step,this.highscore, this.currentItem.getType(),0);
		}
		else
		{
			DbUtil.saveData(this.itemtypes, this.score,this.coin, this.step,this.highscore, this.currentItem.getType(),this.hiddenItem.getType());
		}
	}
	
	//每隔0.2秒处理消息
	public void handleMsg(float dt)
	{
		timer += dt;
		catSmileTime += dt;

		// Coins granted elsewhere arrive through MainActivity.coin; zeroing it right after adding
		// means each grant is counted once.
		if(MainActivity.coin != 0)
		{
		    
			coin += MainActivity.coin;
			MainActivity.coin = 0;
			update();
		}
		
		if(this.timer > 40)
		{
			timer = 0;
			  
				// Math.random()*5 truncates to 0..4, so exactly one of the five ambient sounds
				// plays.
				int r = (int) (Math.random() * 5);
				if(r == 0)
				{
					SoundUtil.playEffect(R.raw.amb1);
				}else if(r ==1)
				{
					SoundUtil.playEffect(R.raw.amb2);
				}else if(r ==2)
				{
					SoundUtil.playEffect(R.raw.amb3);
				}else if(r ==3)
				{
					SoundUtil.playEffect(R.raw.amb4);
				}else if(r ==4)
				{
					SoundUtil.playEffect(R.raw.amb5);
				}
			

			// Autosaves on the same 40-second cycle as the ambient sound.
			save();
		}

		successTime += dt;
	
		// Checks every 3 seconds whether the board is full (no cell of type 0). Clearing
		// checkSuccess makes the success screen appear only once, and clearing isCanClick stops taps
		// behind it.
		if(this.successTime > 3 && checkSuccess == true)
		{
			successTime = 0;
			boolean isSuccess = true;
			
			
			for(int i =0; i < 6; i++)
			{
				for(int j = 0; j <itemtypes[i].length; j++)
				{
					if(itemtypes[i][j].getType() == 0)
					{
						isSuccess = false;
						break;
					}
				}
				
				if(isSuccess == false) break;
			}
			
			if(isSuccess == true)
			{
				isCanClick = false;
				checkSuccess = false;
				success();
			}

		}
		
		
		
	}

	//更新界面
	public void update()
	{
		// The queued item is shown from its "_s" small image.
		curItemSprite.setDisplayFrame(CCSpriteFrameCache.spriteFrameByName(this.currentItem.getImageNameId()+"_s.png"));
		if(hiddenItem != null)
		{
			hiddenItemSprite.setDisplayFrame(CCSpriteFrameCache.spriteFrameByName(this.hiddenItem.getImageNameId()+"_s.png"));
		}
		else
		{
			hiddenItemSprite.setDisplayFrame(CCSpriteFrameCache
					.sharedSpriteFrameCache().getSpriteFrame("tile1.png"));
		}
		
		this.coinLabel.setString(String.valueOf(coin));	
		this.stepLabel.setString(String.valueOf(step));
		this.scoreLabel.setString(String.valueOf(score));	
		
		//更新每一个格子
		for(int i = 0; i < itemsbg.length; i++)
		{
			for(int j = 0; j < itemsbg[i].length; j++)
			{
				// Cell (0,0) always gets the plain tile2 background and the depot image, whatever
				// its item is.
				if((j==0)&(i==0))
				{
					itemsbg[i][j].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("tile2.png"));
				}
				else 
				{
					// Cells without their own background get a tile id that ItemFactory.getTileid
					// works out from the grid around that cell.
					if(itemtypes[i][j].isHaveBg())
					{
						itemsbg[i][j].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("tile2.png"));
					}
					else
					itemsbg[i][j].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("tile"+ ItemFactory.getTileid(itemtypes,i,j) + ".png"));
						
					// Clears corner pieces added by the previous update(); without this they would
					// pile up on every redraw.
					itemsbg[i][j].removeAllChildren(true);
					
					//添加四个角落
					if(j > 0 && i > 0 && itemtypes[i][j-1].isHaveBg() == false 
						&& itemtypes[i-1][j].isHaveBg() == false && itemtypes[i-1][j-1].isHaveBg() == true && itemtypes[i][j].isHaveBg() == false)
					{
						CCSprite jiao = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("tile19.png"));
						jiao.setAnchorPoint(0,1);
						jiao.setPosition(0, 100);
						itemsbg[i][j].addChild(jiao);
						
					}
					
					
					// Top-right corner: anchored at the tile's (100,100) and turned 90 degrees.
					if(j < 5 &&  i > 0 && itemtypes[i][j+1].isHaveBg() == false 
							&& itemtypes[i-1][j].isHaveBg() == false && itemtypes[i-1][j+1].isHaveBg() == true && itemtypes[i][j].isHaveBg() == false)
						{
							CCSprite jiao = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("tile19.png"));
							jiao.setAnchorPoint(0,1);
							jiao.setPosition(100, 100);
							jiao.setRotation(90);
							itemsbg[i][j].addChild(jiao);
							
						}
					
					// Bottom-right corner: anchored at (100,0) and turned 180 degrees.
					if(j < 5 &&  i < 5 && itemtypes[i][j+1].isHaveBg() == false 
							&& itemtypes[i+1][j].isHaveBg() == false && itemtypes[i+1][j+1].isHaveBg() == true && itemtypes[i][j].isHaveBg() == false)
						{
							CCSprite jiao = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("tile19.png"));
							jiao.setAnchorPoint(0,1);
							jiao.setPosition(100, 0);
							jiao.setRotation(180);
							itemsbg[i][j].addChild(jiao);
							
						}
					
					// Bottom-left corner: anchored at (0,0) and turned 270 degrees.
					if(j >  0 &&  i < 5 && itemtypes[i][j-1].isHaveBg() == false 
							&& itemtypes[i+1][j].isHaveBg() == false && itemtypes[i+1][j-1].isHaveBg() == true && itemtypes[i][j].isHaveBg() == false)
						{
							CCSprite jiao = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("tile19.png"));
							jiao.setAnchorPoint(0,1);
							jiao.setPosition(0, 0);
							jiao.setRotation(270);
							itemsbg[i][j].addChild(jiao);
							
						}
					
				}
			}
		}
		
		//更新每一个砖块
		for(int i = 0; i < items.length; i++)
		{
			for(int j = 0; j < items[i].length; j++)
			{
				if((j==0)&(i==0))
				{
					items[i][j].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("depot.png"));
				}
				else
				{
					if(itemtypes[i][j].getType() != 0)
					{
						items[i][j].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName(itemtypes[i][j].getImageNameId()+".png"));
					}
					else
					{
						items[i][j].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("tile1.png"));
					}
					
					
					
					// Puts each sprite back on its grid spot, undoing the offsets left by
					// flashItem's move loops once stopAllItemAction has stopped them.
					items[i][j].setPosition(j*100+120, 740-i*100);
				}
			}
		}
		
	}
	
	//星星临近可合并的砖块
	public Item getStarToItem(Point currentPoint)
	{
		
		// Tries neighbours in the order up, down, right, left. The first one that is neither empty
		// nor type 41 and, together with this cell, joins a group of at least 3 decides the
		// result. Example: a star at (2,2) with type-11 items at (1,2) and (1,3) collects 3 points
		// and returns a new type 11.
		int x = currentPoint.x-1;
		int y = currentPoint.y;
		if(x >= 0 && itemtypes[x][y].getType() != 0 && itemtypes[x][y].getType() != 41)
		{
			Item item = itemtypes[x][y];
			List<Point> arry = new ArrayList<Point>();
			arry.add(currentPoint);
			getSameTypePoint(currentPoint,arry,item);
			if(arry.size() >= 3)
			{
				// A fresh item is returned, not the neighbour's instance.
				return ItemFactory.genNewItem(item.getType());
			}
			
		}
		
		
		x = currentPoint.x+1;
		y = currentPoint.y;
		if(x <= 5 && itemtypes[x][y].getType() != 0 && itemtypes[x][y].getType() != 41)
		{
			Item item = itemtypes[x][y];
			List<Point> arry = new ArrayList<Point>();
			arry.add(currentPoint);
			getSameTypePoint(currentPoint,arry,item);
			if(arry.size() >= 3)
			{
				return ItemFactory.genNewItem(item.getType());
			}
			
		}
		
		x = currentPoint.x;
		y = currentPoint.y+1;
		if(y <= 5 && itemtypes[x][y].getType() != 0 && itemtypes[x][y].getType() != 41)
		{
			Item item = itemtypes[x][y];
			List<Point> arry = new ArrayList<Point>();
			arry.add(currentPoint);
			getSameTypePoint(currentPoint,arry,item);
			if(arry.size() >= 3)
			{
				return ItemFactory.genNewItem(item.getType());
			}
			
		}
		
		x = currentPoint.x;
		y = currentPoint.y-1;
		if(y >= 0 && itemtypes[x][y].getType() != 0 && itemtypes[x][y].getType() != 41)
		{
			Item item = itemtypes[x][y];
			List<Point> arry = new ArrayList<Point>();
			arry.add(currentPoint);
			getSameTypePoint(currentPoint,arry,item);
			if(arry.size() >= 3)
			{
				return ItemFactory.genNewItem(item.getType());
			}
			
		}
		
		// No neighbour completes a group, so it falls back to type 31.
		return ItemFactory.genNewItem(31);
	}

	public void shop(Object sender)
	{
		// Clearing isCanClick keeps board taps from reaching the board while the shop overlay is
		// open.
		if(isCanClick == true)
		{
			isCanClick = false;
			ShopScreen shop = new ShopScreen(this);
			shop.setAnchorPoint(0.5f, 0);
			shop.setPosition(bg.getContentSize().width / 2, 20);
	
			// Added on bg at z-order 100 with tag 100, so it draws above the board.
			this.bg.addChild(shop, 100, 100);
		}
		
	}
		
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Remembers the cell under the finger so that touch-up can require the same cell.
		touchSprite = getTouchSprite(event);
		return super.ccTouchesBegan(event);
	}
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		
		// Touches are consumed without effect while an overlay blocks clicks.
		if(isCanClick == false) return true;
		// A release over a different cell than the press, or off the board, does nothing.
		if(touchSprite !=null)
		if (touchSprite == getTouchSprite(event)) {
			
			
			
			
			// Types 71 and 72 are collected with one tap for 50 or 150 coins; the cell empties and
			// no step is counted.
			if (itemtypes[touchx][touchy].getType() == 71) {

				//点击后自动消除 获得金币
				items[touchx][touchy].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("tile1.png"));
				itemtypes[touchx][touchy] = ItemFactory.genNewItem(0);
				this.gen.createBox(this.bg, items[touchx][touchy].getPosition(),71);
				coin += 50;
				update();
				return true;

			} else if (itemtypes[touchx][touchy].getType() == 72) {

				//点击后自动消除 获得金币
				items[touchx][touchy].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("tile1.png"));
				itemtypes[touchx][touchy] = ItemFactory.genNewItem(0);
				this.gen.createBox(this.bg, items[touchx][touchy].getPosition(),72);
				coin += 150;
				update();
				return true;
			} else if (itemtypes[touchx][touchy].getType() == 0) {
					
				// Type 51 cannot go on an empty cell; it only acts on occupied cells in the final
				// branch.
				if (currentItem.getType() == 51) {
					showForbid();
					return true;
				}
				
				// First tap: shows the preview marker with the current item's icon and wiggles the
				// group it would merge with, without yet changing itemtypes.
				if (newSprite == null) {
					
					stopAllItemAction();
					update();
					newSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("main_add.png"));
					newSprite.setAnchorPoint(touchSprite.getAnchorPoint());
					newSprite.setPosition(touchSprite.getPosition());
					
					CCSprite s = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(this.currentItem.getImageNameId()+"_s.png"));
					s.setPosition(newSprite.getContentSize().width / 2, newSprite.getContentSize().height / 2);
					newSprite.addChild(s);
					
					addItemx = touchx;
					addItemy = touchy;
					
					bg.addChild(newSprite);
					
					// Type 41 gets no merge preview; type 61 previews whatever item getStarToItem
					// resolves it to.
					if(currentItem.getType() != 41)
					{
						if(currentItem.getType() == 61)
						{
							this.flashItem(new Point(addItemx, addItemy), getStarToItem(new Point(touchx,touchy)));
						}
						else
						{
							this.flashItem(new Point(addItemx, addItemy), this.currentItem);
						}
					}
					
					// Dimming the queued icon signals a pending placement; a commit or a depot tap
					// restores it to 255.
					curItemSprite.setOpacity(50);
					SoundUtil.playEffect(R.raw.seclick2);
					
				} else {

					// Second tap on the same cell commits; a tap on another empty cell only moves
					// the preview.
					if (touchx == addItemx && touchy == addItemy) {
						this.bg.removeChild(newSprite, true);
						addItemx = 0;
						addItemy = 0;
						newSprite = null;

						stopAllItemAction();
						
						this.gen.createMoveItem(this.bg, items[touchx][touchy].getPosition(), currentItem
								.getType(), 0);
						
						// For type 61, unionItem gets the resolved item; with no group this places
						// type 31 in the empty cell.
						if( currentItem.getType() == 61)
						{
							Item item = getStarToItem(new Point(touchx,touchy));
							unionItem(new Point(touchx,touchy),item);
							
						}else if(currentItem.getType() != 41)
						{
							unionItem(new Point(touchx,touchy),currentItem);
						}
						
						// A type 41 item is placed directly and tested for being trapped; any
						// other placement instead checks cats next to the cell.
						if (currentItem.getType() == 41) {
							itemtypes[touchx][touchy] = currentItem;	
							changeToStone(new Point(touchx,touchy));
						}else
						{
							changeMulToStone(new Point(touchx, touchy));
						}
						
						// Every other cat then tries one step into an empty neighbour.
						moveCat(new Point(touchx,touchy));
					
						// Only a committed placement draws a new item and counts a step.
						this.currentItem = ItemFactory.genCurrentItem();
						step++;
						
						curItemSprite.setOpacity(255);
						this.gen.createStar(mainbar, this.curItemSprite.getPosition());
						update();
						SoundUtil.playEffect(R.raw.sedrop);
					} else {
						
						
						// The preview jumps to the newly tapped empty cell, and the earlier wiggle
						// is stopped before the new group is flashed.
						newSprite.setAnchorPoint(touchSprite.getAnchorPoint());
						newSprite.setPosition(touchSprite.getPosition());
						
						addItemx = touchx;
						addItemy = touchy;
						
						stopAllItemAction();
						update();
						if(currentItem.getType() == 61)
						{
							this.flashItem(new Point(addItemx, addItemy), getStarToItem(new Point(touchx,touchy)));
						}else 
						{
							if( currentItem.getType() != 41)
							this.flashItem(new Point(addItemx, addItemy), this.currentItem);
						}
			
						SoundUtil.playEffect(R.raw.seclick2);
					}
				}
				
				
			} else if (itemtypes[touchx][touchy].getType() == 100) {//点击仓库
				
				// An empty depot takes the current item and draws a new one, which counts as a
				// step; a full depot swaps without a step.
				if(hiddenItem == null)
				{	
					SoundUtil.playEffect(R.raw.sedropdepot);
					hiddenItem = this.currentItem;
					currentItem = ItemFactory.genCurrentItem();
					step++;
					update();
					
				}else
				{
					SoundUtil.playEffect(R.raw.sedropdepot);
					Item temp = this.hiddenItem;
					this.hiddenItem = this.currentItem;
					this.currentItem = temp;
					
					// A type 41 coming back from the depot gets its id again from
					// ItemFactory.getMaxid(); changeToStone compares these ids when picking where
					// trapped cats merge.
					if(currentItem.getType() == 41)
					{
						((Cat)this.currentItem).setId(ItemFactory.getMaxid());
					}
					
					update();
				}
				
				// Any pending preview is dropped, since the current item may have changed.
				if(newSprite != null)
				{
					newSprite.removeFromParentAndCleanup(true);
					curItemSprite.setOpacity(255);
					addItemx = 0;
					addItemy = 0;
					newSprite = null;
					stopAllItemAction();
					
				}
				
				

			} else {
				
				// On an occupied cell only type 51 acts, again in two taps: preview, then confirm
				// on the same cell.
				if (currentItem.getType() == 51) {
					
					if(newSprite == null)
					{
						SoundUtil.playEffect(R.raw.seclick2);
						newSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("main_add.png"));
						newSprite.setAnchorPoint(touchSprite.getAnchorPoint());
						newSprite.setPosition(touchSprite.getPosition());
						
						CCSprite s = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName(this.currentItem.getImageNameId()+"_s.png"));
						s.setPosition(newSprite.getContentSize().width / 2, newSprite.getContentSize().height / 2);
						newSprite.addChild(s);
						
						addItemx = touchx;
						addItemy = touchy;
						
						bg.addChild(newSprite);
						curItemSprite.setOpacity(50);
				
					}else
					{
						// Confirming empties the target cell regardless of what was there, then
						// draws a new item and counts a step.
						if (touchx == addItemx && touchy == addItemy) {//添加炸弹
							this.bg.removeChild(newSprite, true);
							addItemx = 0;
							addItemy = 0;
							newSprite = null;
							curItemSprite.setOpacity(255);
							
							// The sprite is cleared now because update() only repaints what
							// itemtypes holds.
							items[touchx][touchy].setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("tile1.png"));
							itemtypes[touchx][touchy] = ItemFactory.genNewItem(0);
							this.gen.createBomb(bg,items[touchx][touchy].getPosition());
							
							currentItem = ItemFactory.genCurrentItem();
							this.gen.createStar(mainbar, this.curItemSprite.getPosition());
							step ++;
							update();
							SoundUtil.playEffect(R.raw.sedropboom);
							
							
						}else
						{
							SoundUtil.playEffect(R.raw.seclick2);
							newSprite.setAnchorPoint(touchSprite.getAnchorPoint());
							newSprite.setPosition(touchSprite.getPosition());
							
							addItemx = touchx;
							addItemy = touchy;
						}
						
					}
					

				} else {
					// Any other item on an occupied cell is refused.
					showForbid();
				}

			}

		}
		
		
		// Taps the branches above do not fully handle fall through to the base layer.
		return super.ccTouchesEnded(event);
	}


	//显示禁止
	private void showForbid()
	{
		// When the tapped cell's parent type is not 1000, the hint icons show that item and the
		// parent it merges into.
		SoundUtil.playEffect(R.raw.sefaild);
		if(itemtypes[touchx][touchy].getParentType() != 1000)
		{
			smallSprite.setDisplayFrame(CCSpriteFrameCache.spriteFrameByName(itemtypes[touchx][touchy].getImageNameId()+"_s.png"));
			bigSprite.setDisplayFrame(CCSpriteFrameCache.spriteFrameByName(ItemFactory.genNewItem(itemtypes[touchx][touchy].getParentType()).getImageNameId()+"_s.png"));
		}
		
		// This local sprite shadows the newSprite field, so a pending preview is left alone.
		CCSprite newSprite = CCSprite.sprite(CCSpriteFrameCache.spriteFrameByName("forbid.png"));
		newSprite.setPosition(touchSprite.getPosition());
		newSprite.setScale(0.2f);
		newSprite.setOpacity(80);
		
		CCScaleTo scalelarge = CCScaleTo.action(0.2f, 1);


		bg.addChild(newSprite);
		// clear is found by name and removes the forbid icon once its 0.2 s grow from 0.2 to full
		// scale ends.
		CCCallFuncND clear = CCCallFuncND.action(this, "clear",
				newSprite);
		CCSequence sequence = CCSequence.actions(scalelarge, clear);
		newSprite.runAction(sequence);
	}
	//停止所有运动
	public void stopAllItemAction()
	{
		// Stops the endless flash loops; the sprites stay offset until update() puts them back.
		for(int i = 0; i < items.length; i++)
		{
			
			for(int j = 0; j < items[i].length; j++)
			{
				
				items[i][j].stopAllActions();
			}
			
		}
		
	}
	public void clear(Object sender, Object data) {
		// The data argument is the sprite handed over by CCCallFuncND in showForbid.
		CCSprite sprite = (CCSprite) data;
		sprite.stopAllActions();
		sprite.removeFromParentAndCleanup(true);
	}

	//点击砖块
	public CCSprite getTouchSprite(MotionEvent event)
	{
		// Converts the touch to GL and then to bg space, and tests it against each background
		// tile; the first hit sets touchx to its row and touchy to its column.
		CGPoint convertedLocation = CGPoint.make(0, 0);
		for (int i = 0; i < itemsbg.length; i++) {
			for (int j = 0; j < itemsbg[i].length; j++) {
				CGPoint touchLocation = CGPoint
						.make(event.getX(), event.getY());
				CGPoint location = CCDirector.sharedDirector().convertToGL(
						touchLocation);
				CCSprite sprite = itemsbg[i][j];

				bg.convertToNodeSpace(location.x, location.y,
						convertedLocation);
				if (sprite.getBoundingBox().contains(convertedLocation.x,
						convertedLocation.y)) {
					touchx = i;
					touchy = j;
					return sprite;
				}
			}
		}

		// Outside the board: touchx and touchy keep their previous values.
		return null;
	}
	
	//闪动将被合并的砖块
	private void flashItem(Point current,Item item)
	{

		// Collects the group of the item's type connected to the target cell, seeded with that
		// cell, and animates it only when at least 3 cells are found.
		List<Point> arry = new ArrayList<Point>();
		arry.add(new Point(current.x,current.y));
	
		
		getSameTypePoint(new Point(current.x,current.y), arry,item);
		
		if(arry.size() >= 3)
		{
			for(int i = 0; i < arry.size(); i++)
			{
				Point point = arry.get(i);
				
				if(!point.equals(arry))
				{
					int movex = 0;
					int movey = 0;
					
					// Each member drifts 10 pixels toward the target cell: a cell above moves
					// down, a cell to the left moves right, and the target itself gets no offset.
					if(point.x < current.x) movey = -10;
							
					else if(point.x > current.x) movey = 10;

					if(point.y  < current.y) movex = 10;
					
					else if(point.y > current.y) movex = -10;
					
					// Drift out for 0.5 s and back for 0.5 s, repeated until stopAllItemAction.
					CCMoveBy move1 = CCMoveBy.action(
							0.5f, CGPoint.ccp(movex,movey));
					CCMoveBy move2 = move1.reverse();
			
					
					CCSequence sequence = CCSequence.actions(move1, move2);
					CCRepeatForever forever = CCRepeatForever.action(sequence);
					
					items[point.x][point.y].runAction(forever);
					
				}
			}
			
			// Recurses with the parent type to preview chained merges, for example three A forming
			// a B that would join two more B; it stops at the first level with fewer than 3 cells.
			flashItem(current,ItemFactory.genNewItem(item.getParentType()));
		}
		
		
	}
	
	//判断砖块合并
	private void unionItem(Point current,Item item)
	{
		// Merges the group of the item's type around the current cell. At least 3 cells are
		// cleared and replaced by the parent type at the current cell, and the result is merged
		// again. Fewer than 3 only places the item if the cell is empty.
		List< Point> samepoint = new ArrayList<Point>();
		samepoint.add(current);
		
		getSameTypePoint(current,samepoint,item);
		
		
		if(samepoint.size() >= 3)
		{
			for(int i = 0; i < samepoint.size(); i++)
			{
				Point point = samepoint.get(i);

				items[point.x][point.y].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("tile1.png"));
				itemtypes[point.x][point.y] = ItemFactory.genNewItem(0);
			}
			
			// Each chained level waits 0.5 s longer, so a second merge flies in at 1.0 s after the
			// first at 0.5 s.
			delayTime+=0.5f;
			
			// Groups of 4 or more create the parent through the genNewItem variant that takes
			// true.
			if(samepoint.size() >= 4)
			{	
				itemtypes[current.x][current.y] = ItemFactory.genNewItem(item.getParentType(),true);
				gen.createMoveItem(bg, items[current.x][current.y].getPosition(), itemtypes[current.x][current.y].getType(),delayTime);
			}
			else
			{
				itemtypes[current.x][current.y] = ItemFactory.genNewItem(item.getParentType());
				gen.createMoveItem(bg, items[current.x][current.y].getPosition(), itemtypes[current.x][current.y].getType(),delayTime);
			}
			
			// The score grows by the created item's score, and the high score follows it upward.
			score += itemtypes[current.x][current.y].getScore();
			
			if(score > highscore) highscore = score;
			
			// Rechecks the new parent for a further merge; each nested level resets delayTime only
			// after its deeper levels finish.
			unionItem(current,ItemFactory.genNewItem(itemtypes[current.x][current.y].getType()));
			
		}
		else
		{
			// After a chain ends the cell already holds the merged item, so only a placement into
			// an empty cell writes here.
			if(itemtypes[current.x][current.y].getType() == 0)
			{
				itemtypes[current.x][current.y] = ItemFactory.genNewItem(item.getType());
			}
			
		}
		
		// Resets delayTime so the next tap's merges start from 0.5 s again.
		delayTime=0;
		update();
		
	}
	
	//获得同一个种类的砖块
	private void getSameTypePoint(Point startPoint,List<Point> arry, Item item)
	{
		
		// Depth-first flood fill over the four edge neighbours, appending matching cells to arry;
		// callers seed arry with the start cell so it is never counted twice.
		List<Point> point = new ArrayList<Point>();
		
		Point p = new Point(startPoint.x,startPoint.y-1);
		Point p1 = new Point(startPoint.x,startPoint.y+1);
		Point p2 = new Point(startPoint.x+1,startPoint.y);
		Point p3 = new Point(startPoint.x-1,startPoint.y);
		
		point.add(p);
		point.add(p1);
		point.add(p2);
		point.add(p3);
		
		// Walks the neighbour list backward, so removing the current entry does not shift the ones
		// still to be visited.
		for(int i =3; i >=0; i--)
		{
			Point currentPoint = point.get(i);
			
			if(currentPoint.x < 0 || currentPoint.x > 5 ||
					currentPoint.y < 0 || currentPoint.y > 5)
				{
					point.remove(currentPoint);
					continue;
				}
			
			// Type 51 cells are neither counted nor treated as a mismatch.
			if(itemtypes[currentPoint.x][currentPoint.y].getType() == 51)
			{
				continue;
			}
			
			// An item whose parent type is 1000 never collects neighbours, so it cannot merge.
			if(itemtypes[currentPoint.x][currentPoint.y].getType() == item.getType() && item.getParentType()!=1000)
			{
				boolean flag = false;
				
				// Linear membership check keeps each cell once and stops the recursion from
				// looping.
				for(int j = 0; j < arry.size(); j++)
				{
					
					Point arrayPoint = arry.get(j);
					
					if(arrayPoint.equals(currentPoint))
					{
						flag = true;
						break;
					}
					
				}
				
				if(flag == false)
				{
					arry.add(currentPoint);
					getSameTypePoint(currentPoint,arry,item);
				}
				
				
			}else
			{
				point.remove(currentPoint);
			}
			
	
			
		}
		
		
	}
	
	public void moveCat(Point current)
	{
		//获得所有的猫
		List<Point> catPoint = new ArrayList<Point>();
		
		// Collects every type 41 cell except the one just placed.
		for(int i = 0; i < 6; i++)
		{
			for(int j = 0; j < 6; j++)
			{
				if(itemtypes[i][j].getType() == 41)
				{
					if((i != current.x || j != current.y))
					{
						catPoint.add(new Point(i,j));
					}
				}
			}
		}
		
		// Random order for cats and for neighbours, so no direction is preferred.
		Collections.shuffle(catPoint);
		
		//移动每一个猫
		for(int i = 0; i < catPoint.size(); i++)
		{
			Point point = catPoint.get(i);
			
			List<Point> nearPoint = getNearPoint(point);
			
			Collections.shuffle(nearPoint);
			
			for(int j = 0; j < nearPoint.size();j++)
			{
				Point npoint = nearPoint.get(j);  
				
				// Moves the same Cat object, keeping its id, into the first empty neighbour; a cat
				// with no empty neighbour stays put.
				if(itemtypes[npoint.x][npoint.y].getType() == 0)
				{
					itemtypes[npoint.x][npoint.y] = itemtypes[point.x][point.y];
					itemtypes[point.x][point.y] = ItemFactory.genNewItem(0);
					break;
				}

			}
			
			
		}
		
		
	}
	
	//获得临近的砖块
	public List<Point> getNearPoint(Point startPoint)
	{
		// Returns the in-bounds edge neighbours in the order left, right, down, up; corner cells
		// get 2 and edge cells 3.
		List<Point> point = new ArrayList<Point>();
		
		Point p = new Point(startPoint.x,startPoint.y-1);
		Point p1 = new Point(startPoint.x,startPoint.y+1);
		Point p2 = new Point(startPoint.x+1,startPoint.y);
		Point p3 = new Point(startPoint.x-1,startPoint.y);
		
		point.add(p);
		point.add(p1);
		point.add(p2);
		point.add(p3);
		
		for(int i =3; i >=0; i--)
		{
			Point currentPoint = point.get(i);
			
			if(currentPoint.x < 0 || currentPoint.x > 5 ||
					currentPoint.y < 0 || currentPoint.y > 5)
				{
					point.remove(currentPoint);
					continue;
				}
			

		}
		
		return point;
		
	}
	
	//将临近的猫变为石头
	public void changeMulToStone(Point startPoint)
	{
		// Runs the trap check for each in-bounds neighbour holding a type 41.
		List<Point> arry = new ArrayList<Point>();
		
		Point p = new Point(startPoint.x,startPoint.y-1);
		Point p1 = new Point(startPoint.x,startPoint.y+1);
		Point p2 = new Point(startPoint.x+1,startPoint.y);
		Point p3 = new Point(startPoint.x-1,startPoint.y);
		
		arry.add(p);
		arry.add(p1);
		arry.add(p2);
		arry.add(p3);
		
		for(int i =3; i >=0; i--)
		{
			Point currentPoint = arry.get(i);
			
			if(currentPoint.x < 0 || currentPoint.x > 5 ||
					currentPoint.y < 0 || currentPoint.y > 5)
				{
					arry.remove(currentPoint);
					continue;
				}
			
			if(itemtypes[currentPoint.x][currentPoint.y].getType() == 41)
			{
				changeToStone(currentPoint);
				continue;
			}
		}
		
	}
	
	//猫合体
	public void changeToStone(Point current)
	{
		// When the connected cats have no empty neighbour, every one of them turns into type 21.
		// One or two cats are each merged at their own cell; for three or more, the merge happens
		// at the cat with the highest id. Example: trapped cats with ids 4, 7 and 5 become three
		// type 21 and merge at the cell that held id 7.
		List<Point> cats = new ArrayList<Point>();
		cats.add(current);
		
		if(getNearCat(current,cats))
		{
			// The frame is set to 2001.png right away, before unionItem redraws the board.
			if(cats.size() <= 2) 
			{
				for(int i =0; i < cats.size(); i++)
				{
					Point point = cats.get(i);
					
					itemtypes[point.x][point.y] = ItemFactory.genNewItem(21);
					
					items[point.x][point.y].setDisplayFrame(CCSpriteFrameCache.spriteFrameByName("2001.png"));
				
					unionItem(point,itemtypes[point.x][point.y]);
				}		
			}
			else
			{
				
				// Ids are read before the cells are overwritten with type 21, because after that
				// no Cat remains to cast.
				int maxid = -1;
				
				Point lastcat = null;
				
				for(int i =0; i < cats.size(); i++)
				{
					Point point = cats.get(i);
					
					if(itemtypes[point.x][point.y].getType() == 41)
					{
						Cat cat = (Cat)itemtypes[point.x][point.y];
						
						if(cat.getId() > maxid)
						{
							lastcat = point;
							maxid = cat.getId();
						}
					}
					
					
				}
				
				for(int i =0; i < cats.size(); i++)
				{
					Point point = cats.get(i);
					
					itemtypes[point.x][point.y] = ItemFactory.genNewItem(21);
				}
				
				// One merge from the highest-id cell covers the whole connected group of type 21.
				unionItem(lastcat,itemtypes[lastcat.x][lastcat.y]);
				update();
				
			}
		}
	
		
	}
	
	//获得临近的猫
	public boolean getNearCat(Point startPoint,List<Point> cats)
	{
		// Grows the connected cat group in cats and returns false as soon as any cat in it touches
		// an empty cell, clearing cats first; other item types and the board edge count as walls.
		List<Point> arry = new ArrayList<Point>();
		
		Point p = new Point(startPoint.x,startPoint.y-1);
		Point p1 = new Point(startPoint.x,startPoint.y+1);
		Point p2 = new Point(startPoint.x+1,startPoint.y);
		Point p3 = new Point(startPoint.x-1,startPoint.y);
		
		arry.add(p);
		arry.add(p1);
		arry.add(p2);
		arry.add(p3);
		
		for(int i =3; i >=0; i--)
		{
			Point currentPoint = arry.get(i);
			
			if(currentPoint.x < 0 || currentPoint.x > 5 ||
					currentPoint.y < 0 || currentPoint.y > 5)
				{
					arry.remove(currentPoint);
					continue;
				}

			boolean flag = false;
			
			for(int j = 0; j < cats.size(); j++)
			{
				
				Point arrayPoint = cats.get(j);
				
				if(arrayPoint.equals(currentPoint))
				{
					flag = true;
					break;
				}
				
			}
			
			if(flag == false)
			{
				// A newly found cat is explored in turn; a false result from deeper down has
				// already cleared cats and is passed straight up.
				if(itemtypes[currentPoint.x][currentPoint.y].getType() == 41)
				{
					cats.add(currentPoint);
					
					if(getNearCat(currentPoint,cats) == false)
					{
						return false;
					}
					
					
				}else if(itemtypes[currentPoint.x][currentPoint.y].getType() == 0)
				{
					// An empty neighbour means the group can still move, so the trap check fails.
					cats.clear();
					return false;
				}
			
			}
			
		}
		
		// No member of the group touches an empty cell.
		return true;
	}

	
	//成功了
	public void success() {
		// Shown like the shop, at z-order 100 with tag 100 on bg; handleMsg has already cleared
		// isCanClick and checkSuccess.
		SuccessScreen sc = new SuccessScreen(this);
		sc.setAnchorPoint(0.5f, 0);
		sc.setPosition(this.bg.getContentSize().width / 2, 20);

		this.bg.addChild(sc, 100, 100);

	}
	
	//帮助界面
	public void help(Object sender)
	{
		// pushScene keeps this scene on the director's stack under the help scene.
		CCDirector.sharedDirector().pushScene(HelpScreen.scene());
	}
	
}
