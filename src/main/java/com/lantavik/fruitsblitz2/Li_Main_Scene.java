/*
 * Runs one level of a drag-to-match fruit game on the WiYun engine. The constructor sizes the
 * board from the level, drops in random fruit and starts a one-second timer that drives
 * li_update_Label. The touch handlers build a path of fruit cells in four parallel lists; on
 * release, each run of three or more equal fruit in path order is knocked away, scored and
 * refilled from above. onStop reacts to animation endings by action name: it counts arrivals,
 * removes knocked-out sprites and deals a new board after a reshuffle. manzhuang and cugao_sprite
 * hold each cell's fruit type and sprite pointer and must change together, while bijie and the
 * static jieshoucaozuo decide when touches and the clock are live.
 */
package com.lantavik.fruitsblitz2;

import android.app.Activity;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action.Callback;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import unnamed.WinDialogTask;
import unnamed.TimeoutDialogTask;
import unnamed.PauseDialogTask;
import unnamed.ResumePauseTask;
import unnamed.PauseKeyDialogTask;

public class Li_Main_Scene extends Scene implements Callback{
	/**
	 * Level number, starting at 1; static so it is set before the scene is built, and it picks the
	 * tier, the fruit row in chilun_mubiao_shuzu and the preference keys.
	 */
	public static int dangqian_guan = 1;
	/**
	 * Fruit type per cell, indexed [a][b] with a along x (0..hang-1) and b along y (0..lie-1); -1
	 * marks a cell cleared in the current release until the refill fills it.
	 */
	private int[][] manzhuang = null;
	/**
	 * Native pointer of the sprite shown in each cell, kept in step with manzhuang; Sprite.from
	 * turns it back into a sprite.
	 */
	private int[][] cugao_sprite = null;
	private int hang = 6;
	private int lie = 4;
	/**
	 * Board size {hang, lie} per tier, indexed by dijishou-1; level 9 gives tier 3 and an 8 by 4
	 * board.
	 */
	private int[][] chilun_manzhan = { { 6, 4 }, { 7, 4 }, { 8, 4 }, { 6, 5 },
			{ 7, 5 }, { 8, 5 }, { 9, 5 }, { 10, 5 }, { 10, 6 }, { 11, 6 },
			{ 12, 6 }, { 13, 6 }, { 13, 6 }, { 13, 6 }, { 13, 6 }, { 13, 6 },
			{ 13, 6 } };
	/**
	 * Cell size in pixels per tier, also the width of one fruit tile in the strip image, so a tile
	 * starts at type times this size.
	 */
	private int[] ouchilun = { 80, 80, 80, 64, 64, 64, 64, 64, 50, 50, 50, 50,
			50, 50, 50, 50, 50 };
	/**
	 * Fruit strip image per tier, indexed by dijishou-1.
	 */
	private String[] chilun_shuiguo = { "lilongshuiguo1.png",
			"lilongshuiguo1.png", "lilongshuiguo1.png", "lilongshuiguo2.png",
			"lilongshuiguo2.png", "lilongshuiguo2.png", "lilongshuiguo2.png",
			"lilongshuiguo2.png", "lilongshuiguo.png", "lilongshuiguo.png",
			"lilongshuiguo.png", "lilongshuiguo.png", "lilongshuiguo.png",
			"lilongshuiguo.png", "lilongshuiguo.png", "lilongshuiguo.png",
			"lilongshuiguo.png", "lilongshuiguo.png", "lilongshuiguo.png",
			"lilongshuiguo.png", "lilongshuiguo.png" };
	/**
	 * Highlight image per tier, drawn at z 5 under a fruit (z 10) while it is in the drag path.
	 */
	private String[] chilun_beijing = { "lilonggebackground1.png",
			"lilonggebackground1.png", "lilonggebackground1.png",
			"lilonggebackground2.png", "lilonggebackground2.png",
			"lilonggebackground2.png", "lilonggebackground2.png",
			"lilonggebackground2.png", "lilonggebackground.png",
			"lilonggebackground.png", "lilonggebackground.png",
			"lilonggebackground.png", "lilonggebackground.png",
			"lilonggebackground.png", "lilonggebackground.png",
			"lilonggebackground.png", "lilonggebackground.png",
			"lilonggebackground.png", "lilonggebackground.png",
			"lilonggebackground.png" };
	/**
	 * Board origin {x, y} per tier: the position of cell (0, 0).
	 */
	private int[][] chilun_zuobiao = { { 210, 120 }, { 175, 120 },
			{ 130, 120 }, { 240, 121 }, { 200, 121 }, { 180, 121 },
			{ 150, 121 }, { 105, 121 }, { 180, 120 }, { 160, 120 },
			{ 140, 120 }, { 95, 120 }, { 95, 120 }, { 95, 120 }, { 95, 120 },
			{ 95, 120 }, { 95, 120 }, { 95, 120 } };
	/**
	 * Score offset added to the target, indexed by dijishou itself, so tier 1 reads 450.
	 */
	private int[] chilun_mubiao = { -250, 450, 200, 100, 50,-450 , -80 ,-70 ,-1000,-1200,-1500,-1800, -2000,-2500,-3000,-3400  };
	/**
	 * Tier, set to level/4 + 1 in the constructor.
	 */
	private int dijishou = 1;
	public int zhuangtai = 0;
	/**
	 * Overwritten in the constructor with the length of the level's fruit row.
	 */
	private int chilun_shuiguo_leibie = 4;
	private int chilun_jiegao_height = 50;
	private Texture2D pic_shuiguo = null;
	private int chilun_jiegao_x = 95;
	private int chilun_jiegao_y = 90;
	/**
	 * Counts finished Begin drops; reaching hang*lie means the whole board has landed.
	 */
	private int changzhan = 0;
	/**
	 * Counts finished Chong jumps; reaching hang*lie starts a redeal.
	 */
	private int changzhan1 = 0;
	/**
	 * Set once the target is met so the win is recorded only once; later ticks do nothing.
	 */
	private Boolean dongda_gangan = false;
	/**
	 * True only while the board can be touched: set when every fruit of a deal has landed, cleared
	 * at the start of a reshuffle and of a redeal.
	 */
	private Boolean bijie = false;
	private int fenshu = 0;

	/**
	 * Seconds allowed for the level; the clock and progress bar count down from it.
	 */
	private int shizhong = 120;
	private int fen = 3;
	private int miao = 0;

	private Label fenshu_label = null;
	private Label shizhong_label = null;
	private ProgressTimer shizhong_jindu = null;
	private Li_ZhanTingLayer zhantinglayer = null;
	private Li_WinLayer winlayer = null;
	/**
	 * When true, touches are ignored and the clock stops advancing; pause, win and timeout set it,
	 * and the back key clears it from pause. Being static, it is shared by every instance.
	 */
	public static Boolean jieshoucaozuo = false;
	/**
	 * Static so stopTimer can unschedule it without a scene instance; it holds the timer of the
	 * last scene built.
	 */
	private static Timer chongqishijian;

	private Random suijishu = new Random();
	/**
	 * Carries the elapsed-seconds argument for li_update_Label; each counted tick writes n+1 back
	 * into slot 1.
	 */
	private TargetSelector tddonghua ;


	/**
	 * Field initializers run before this body, including the selection lists and
	 * chilun_mubiao_shuzu declared further down, so they are ready here.
	 */
	public Li_Main_Scene() { WYSize winSize = Director.getInstance().getWindowSize();
	this.setTouchEnabled(true);
	 String levstr = "LongShuiGuoXing"+String.valueOf(Li_Main_Scene.dangqian_guan);
	// 11 is only a default that shows no value was stored yet; in that case 0 stars are recorded
	// for this level.
	if(PrefUtil.getIntPref(levstr, 11) == 11){
		PrefUtil.setIntPref(levstr, 0);
	}
	
	
	// Tier from level: levels 1-3 give 1, 4-7 give 2 and 8-11 give 3.
	dijishou = Li_Main_Scene.dangqian_guan / 4;
	 dijishou++;
	// The random fruit index is kept below this count, which is the length of the level's row in
	// chilun_mubiao_shuzu.
	this.chilun_shuiguo_leibie = this.chilun_mubiao_shuzu[dangqian_guan -1].length;
	 hang = chilun_manzhan[dijishou - 1][0];
	 lie = chilun_manzhan[dijishou - 1][1];
	 pic_shuiguo = Texture2D.make(this.chilun_shuiguo[dijishou-1]);
	 chilun_jiegao_height = this.ouchilun[dijishou-1];
	 chilun_jiegao_x = this.chilun_zuobiao[dijishou -1][0];
     chilun_jiegao_y = this.chilun_zuobiao[dijishou - 1][1];
	
	manzhuang = new int[hang][lie];
	cugao_sprite = new int[hang][lie];

	Sprite beijing = Sprite.make(Texture2D.make("lilongbackground1.jpg"));
	beijing.setPosition(winSize.width / 2, winSize.height / 2);
	beijing.setAutoFit(true);
	beijing.setBlend(false);
	beijing.autoRelease();
	this.addChild(beijing);
	
	Sprite fenshudi = Sprite.make(Texture2D.make("lilongding.png"));
	fenshudi.setPosition(fenshudi.getWidth() / 2, winSize.height
			- fenshudi.getHeight() / 2);
	this.addChild(fenshudi, 1);

	fenshu_label = Label.make("0", 25);
	fenshu_label.setPosition(10 + 150, winSize.height - 34);
	this.addChild(fenshu_label, 2);

	// Target score, the same formula as in li_update_Label; level 1 on a 6 by 4 board gives
	// 10*120*2 + 150 + 450 = 3000.
	Label mubiaofenshu = Label.make(String.valueOf((hang+lie)*shizhong*2+dangqian_guan*150+chilun_mubiao[dijishou]), 25);
	mubiaofenshu.setPosition(winSize.width - 125, winSize.height - 32);
	this.addChild(mubiaofenshu, 2);

	shizhong_label = Label.make(String.valueOf(fen)+":"+String.valueOf(miao),
			25);
	shizhong_label.setPosition(winSize.width - 90, winSize.height - 25);
	this.addChild(shizhong_label, 2);
	// The text clock stays hidden, and the progress bar shows the time left instead.
	shizhong_label.setVisible(false);

	Sprite jindu = Sprite.make(Texture2D.make("lilongjindu4.png"));
	jindu.autoRelease();
	shizhong_jindu = ProgressTimer.make(jindu);
	shizhong_jindu.setStyle(3);
	shizhong_jindu.setPercentage(100);
	shizhong_jindu.setAnchor(0, 0);
	shizhong_jindu.setPosition(winSize.width / 2 - 122, winSize.height - 42);
	this.addChild(shizhong_jindu, 3);

	// All four button states use one image; a click calls on_Pause on this scene by name.
	Button zanting = Button.make(
			Sprite.make(Texture2D.make("lilongzhanting.png")),
			Sprite.make(Texture2D.make("lilongzhanting.png")),
			Sprite.make(Texture2D.make("lilongzhanting.png")),
			Sprite.make(Texture2D.make("lilongzhanting.png")), this,
			"on_Pause");

	zanting.setClickScale(1.2f);
	zanting.setPosition(winSize.width - 33, winSize.height - 33);
	this.addChild(zanting, 3);

	// 创建图片字库
			 CharMap charMap_BiaoJi = CharMap.make();
				charMap_BiaoJi.autoRelease();			
				charMap_BiaoJi.mapChar(WYRect.make (1,0,ResolutionIndependent.resolveDp(32),ResolutionIndependent.resolveDp(36)),'0');
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(35),0,ResolutionIndependent.resolveDp(27),ResolutionIndependent.resolveDp(36)),'1');		
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(72),0,ResolutionIndependent.resolveDp(32),ResolutionIndependent.resolveDp(36)),'2');
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(107),0,ResolutionIndependent.resolveDp(30),ResolutionIndependent.resolveDp(36)),'3');				
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(143),0,ResolutionIndependent.resolveDp(30),ResolutionIndependent.resolveDp(36)),'4');
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(179),0,ResolutionIndependent.resolveDp(29),ResolutionIndependent.resolveDp(36)),'5');
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(213),0,ResolutionIndependent.resolveDp(30),ResolutionIndependent.resolveDp(36)),'6');		
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(247),0,ResolutionIndependent.resolveDp(29),ResolutionIndependent.resolveDp(36)),'7');
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(284),0,ResolutionIndependent.resolveDp(30),ResolutionIndependent.resolveDp(36)),'8');
				charMap_BiaoJi.mapChar(WYRect.make (ResolutionIndependent.resolveDp(321),0,ResolutionIndependent.resolveDp(30),ResolutionIndependent.resolveDp(36)),'9');
			 Texture2D huichengtu = Texture2D.make("lilonglevelnumber.png"); 						
			 // Shows the level number with glyphs cut from the digit image by the char map above.
			 AtlasLabel huicheng = AtlasLabel.make(String.valueOf(Li_Main_Scene.dangqian_guan), huichengtu, charMap_BiaoJi);
			 huicheng.setAnchor(0, 0);
			 // Two-digit numbers start further left so they fit the same space.
			 if(Li_Main_Scene.dangqian_guan < 10){
				 huicheng.setPosition(28,winSize.height -50);
			 }else{
				 huicheng.setPosition(8,winSize.height -50);
			 }
			 this.addChild(huicheng,2);
	
	
	// The pause and result layers sit above the fruit and stay hidden until needed.
	zhantinglayer = new Li_ZhanTingLayer();
	this.addChild(zhantinglayer, 11);
	zhantinglayer.setVisible(false);
	
	winlayer = new Li_WinLayer();
	this.addChild(winlayer, 12);
	winlayer.setVisible(false);

	AudioManager.preloadEffect(R.raw.li_topple, 3);
	AudioManager.preloadEffect(R.raw.li_advance, 3);
	AudioManager.preloadEffect(R.raw.li_select, 3);

	// Deal: each cell gets a random type, a sprite placed above the top of the window and a drop
	// to its cell.
	for (int a = 0; a < hang; a++) {
		for (int b = 0; b < lie; b++) {
			
			// nextInt() can be negative, so the remainder is made positive; for example -7 % 4 =
			// -3 becomes slot 3, which level 1's row {4, 1, 2, 3} maps to type 3.
			int cuo = suijishu.nextInt() % chilun_shuiguo_leibie;
			cuo = Math.abs(cuo);
			
			cuo = chilun_mubiao_shuzu[dangqian_guan-1][cuo];
			
			manzhuang[a][b] = cuo;

			// Cuts this type's tile from the strip: type 3 at size 80 starts at x 240.
			Sprite shuiguo = Sprite.make(pic_shuiguo, WYRect.make(cuo
					* chilun_jiegao_height, 0, chilun_jiegao_height,
					chilun_jiegao_height));
			shuiguo.setPosition(chilun_jiegao_x + chilun_jiegao_height * a,
					winSize.height + chilun_jiegao_height * b);
			this.addChild(shuiguo, 10);
			shougou_shuzu.add(shuiguo);
			cugao_sprite[a][b] = shuiguo.getPointer();
			// Falls from above the window to y origin + b*size; the second move stays in place,
			// which adds a hold after the fall.
			IntervalAction Action1 = (MoveTo) MoveTo.make(
					1.0f,
					shuiguo.getPositionX(),
					shuiguo.getPositionY(),
					shuiguo.getPositionX(),
					chilun_jiegao_y + b * chilun_jiegao_height).autoRelease();
			IntervalAction Action2 = (MoveTo) MoveTo.make(
					1.0f,
					shuiguo.getPositionX(),
					chilun_jiegao_y + b * chilun_jiegao_height,
					shuiguo.getPositionX(),
					chilun_jiegao_y + b * chilun_jiegao_height).autoRelease();
			IntervalAction action = (IntervalAction) Sequence.make(EaseBounceIn.make(Action1),
					EaseBounceIn.make(Action2)).autoRelease();
			Action1.setName("Begin");
			shuiguo.runAction(action);
			// Only the first move reports back, under the name Begin, so onStop counts one arrival
			// per fruit.
			Action1.setCallback(this);

		}
		
	}
	
	
	
	// Calls li_update_Label every second with n starting at 1.
	tddonghua = new TargetSelector(this,"li_update_Label(float,int)",new Object[]{0.0f,1} );
	 chongqishijian = new Timer(tddonghua, 1.0f);

	chongqishijian.autoRelease();
	Scheduler.getInstance().schedule(chongqishijian);

	
	
       }                      
	
	
	/**
	 * Stops the clock of the scene most recently built.
	 */
	public static void stopTimer(){
		
		Scheduler.getInstance().unschedule(chongqishijian);
		
		}

	// 没有可消除的组合时, 把所有水果弹走重新发牌
	private void shuaxunmanzhuang(){
		//横向检测
    	for(int a=1;a<hang-1;a++){
        	// Looks for three in a row along a: cells a-1, a and a+1 at the same b.
        	for(int b=0;b<lie;b++){
            	int zhong =  manzhuang[a][b];
            	int cuo = manzhuang[a+1][b];
            	int qian = manzhuang[a-1][b];
            	if(zhong == cuo && cuo == qian){
            		return;
                }
            	
            }
        }
    	
    	// Looks for three in a row along b.
    	for(int a=0;a<hang;a++){
    		for(int b=1;b<lie-1;b++){
    			int zhong = manzhuang[a][b];
    			int cuo = manzhuang[a][b+1];
    			int qian = manzhuang[a][b-1];
    			if(zhong == cuo && cuo == qian){
    				return;
    			}
     			
    		}
    	}
    	
    	
    	// In each 2x2 block, the four triples tested below cover every way three of its four cells
    	// can match.
    	for(int a=0;a<hang-1;a++){
    		for(int b=0;b<lie-1;b++){
    			int xj = manzhuang[a][b];
    			int yx = manzhuang[a+1][b];
    			int yz = manzhuang[a+1][b+1];
    			int sx = manzhuang[a][b+1];
    			
    			// Any such triple means a move exists, so the board stays as it is.
    			if(xj == yx && yx==yz || xj==yx && yx == sx ||yx==yz && yx == sx || xj == yz && yz == sx){
            		return;
    			}
    			
    		}
    	}

		// Input is blocked while every fruit jumps off; onStop deals a new board once all hang*lie
		// Chong jumps have ended.
		bijie = false;
		Director.getInstance().getWindowSize();
		
			for (int a = hang-1; a >= 0; a--) {
				for(int b=lie-1;b>=0;b--){		
					Sprite shuiguo = Sprite.from(cugao_sprite[a][b]);
					shuiguo.setZOrder(50);
					// Each fruit jumps up to 149 px left or right and lands at y -80, below the
					// screen, with a jump height equal to its current y.
					int i = suijishu.nextInt(2);
					int y = suijishu.nextInt(150);
					if (i == 1) {
						y = -y;
					}
					IntervalAction Action1 = (IntervalAction) JumpTo
							.make(0.4f, shuiguo.getPositionX(), shuiguo.getPositionY(),
									shuiguo.getPositionX() + y, -80, shuiguo.getPositionY(), 1).autoRelease();
					Action1.setName("Chong");
					// The tag carries the sprite pointer so that onStop can find and remove the
					// sprite.
					Action1.setTag(shuiguo.getPointer());
					Action1.setCallback(this);
					shuiguo.runAction(Action1);			
			}
		}
	}



	/**
	 * Timer callback, where n counts seconds so far from 1. It checks the target first, then the
	 * time limit, then redraws the clock.
	 */
	public void li_update_Label(float delta,int n){
	
		if(jieshoucaozuo == false){
		
			// Seconds left: at n = 45, 75 remain.
			int yushizhong = shizhong - n;
			
			
			if(dongda_gangan == false){

			int tiaojian = (hang + lie) * shizhong  * 2 +  150 * dangqian_guan + chilun_mubiao[dijishou];
			
			// The win is only seen on a tick, up to a second after the score reaches the target.
			if(fenshu >= tiaojian){
				dongda_gangan = true;
				
				// Best score over all levels, kept under a single key.
				int zuigao =  PrefUtil.getIntPref("LongShuiGuoYiDaoQie", 0);
				
				if(fenshu>zuigao){
					PrefUtil.setIntPref("LongShuiGuoYiDaoQie", fenshu);
				}
				Boolean shifouPass = false;
				if(fenshu >= tiaojian){
					shifouPass = true;
				}
				
				int xingshu = 0; 
				// Finishing after 110 seconds gives 1 star, 90 to 110 gives 2, and under 90 gives 3.
				if(n > 110){
					xingshu = 1;
				}
				if(n <= 110 && n >= 90){
					xingshu = 2;
				}
				if(n < 90){
					xingshu = 3;
				}
				
				// Only more stars than the level already has are kept.
				String levstr = "LongShuiGuoXing"+String.valueOf(Li_Main_Scene.dangqian_guan);
				if(xingshu > PrefUtil.getIntPref(levstr, 0)){
					PrefUtil.setIntPref(levstr, xingshu);
				}
				
				if(shifouPass){
					// 12 only shows the next level has no value yet; it then gets 0 stars
					// recorded.
					String levstr1 = "LongShuiGuoXing"+String.valueOf(Li_Main_Scene.dangqian_guan+1);
					if(PrefUtil.getIntPref(levstr1, 12) == 12){
						PrefUtil.setIntPref(levstr1, 0);
					}
				}
				
				// Best (lowest) finishing time for the level, where 0 means none yet, so the first
				// finish always stores. The second key gets (120-n)*100; n = 80 gives 4000.
				String levstrshizhong = "LongShuiGuoXingLev"+String.valueOf(Li_Main_Scene.dangqian_guan);
				int zhuijiashijian = PrefUtil.getIntPref(levstrshizhong, 0);
				if(n < zhuijiashijian || zhuijiashijian == 0){
					PrefUtil.setIntPref(levstrshizhong, n);
					PrefUtil.setIntPref("LongShuiGuoGPFen"+String.valueOf(Li_Main_Scene.dangqian_guan), (120-n)*100);
				}
				
				
				
				// Passes the previous best time, as read before it was replaced.
				winlayer.showResult(n, xingshu,shifouPass, zhuijiashijian);
				winlayer.setVisible(true);
				// xingshu is 1 to 3 here, so this runs on every win.
				if(xingshu>0){
					Li_WinLayer.resetState();	
					} 
				
				// Stops the clock and input before the win dialog is posted to the activity's UI
				// thread.
				jieshoucaozuo=true; 
				Activity activity =  (Activity) Director.getInstance().getContext();
				activity.runOnUiThread(new WinDialogTask(this));
				
			  }
			else{
			


            // Time runs out at n = 120. The result layer shows 0 stars and no pass, and n is still
            // stored as the best time when it is lower or none exists.
            if(yushizhong <= 0){
				
				Activity activity =  (Activity) Director.getInstance().getContext();
				activity.runOnUiThread(new TimeoutDialogTask(this));
				
				String levstrshizhong = "LongShuiGuoXingLev"+String.valueOf(Li_Main_Scene.dangqian_guan);
				int zhuijiashijian = PrefUtil.getIntPref(levstrshizhong, 0);
				if(n < zhuijiashijian || zhuijiashijian == 0){
					PrefUtil.setIntPref(levstrshizhong, n);
				}
				
				winlayer.showResult(n, 0, false, zhuijiashijian);
				winlayer.setVisible(true);
				jieshoucaozuo=true; 
				return;
			}
			
			
			
			// Clock text is not zero-padded, so 65 seconds shows as 1:5.
			fen = yushizhong / 60;
			miao = yushizhong % 60;
			shizhong_label.setText(String.valueOf(fen) + ":" +String.valueOf(miao));
			// Bar percentage of 120 seconds: 90 left gives 75.
			float qipan = Float.valueOf(yushizhong)/ 120;
			shizhong_jindu.setPercentage(qipan*100);
			// n advances only here, so ticks while paused, won or timed out add no time.
			tddonghua.setArgument(1, n+1);
		}}
		}
	}

	@Override
	public void onStart(int action) {

	}

	/**
	 * Reacts to an animation ending, using the name set on its action; drop sequences report only
	 * from their first move.
	 */
	@Override
	public void onStop(int action) {
		// The pointer is wrapped as a MoveTo only to read its name and tag.
		MoveTo Action1 = MoveTo.from(action);
		String name = Action1.getName();
		if (name.contains("Begin")) {
			changzhan++;
			// All fruit of a deal have landed, so input opens and the board is checked for a
			// possible move.
			if (changzhan == lie * hang) {
				bijie = true;
				AudioManager.playEffect(R.raw.li_advance);
				changzhan = 0;
				shuaxunmanzhuang();
			}
		}
		
// A matched fruit has flown off: it leaves the scene and the touch list so touches no longer find
// it.
if (name.contains("XIAO")) {
		   Sprite shuiguo = Sprite.from(Action1.getTag());
			this.removeChild(shuiguo, true);
			shougou_shuzu.remove(shuiguo);
			AudioManager.playEffect(R.raw.li_advance);
		 

		}

		
		// Reshuffle: each fruit is removed, and after the last one a whole new board is dealt as
		// in the constructor.
		if (name.contains("Chong")) {
			changzhan1++;
			
			Sprite shuiguo = Sprite.from(Action1.getTag());
			this.removeChild(shuiguo, true);
			shougou_shuzu.remove(shuiguo);
			
			
			
			if (changzhan1 == lie * hang) {
				bijie = true;
				changzhan1 = 0;
				AudioManager.playEffect(R.raw.li_advance);
				
				// Input stays closed until the new board's Begin drops all finish.
				bijie = false;
				WYSize winSize = Director.getInstance().getWindowSize();
				for (int a = 0; a < hang; a++) {
					for(int b=0;b<lie;b++){
						int cuo = suijishu.nextInt() % chilun_shuiguo_leibie;
						cuo = Math.abs(cuo);
						
						cuo = chilun_mubiao_shuzu[dangqian_guan-1][cuo];
						
						manzhuang[a][b] = cuo;

						Sprite shuiguo1 = Sprite.make(pic_shuiguo, WYRect.make(cuo
								* chilun_jiegao_height, 0, chilun_jiegao_height,
								chilun_jiegao_height));
						shuiguo1.setPosition(chilun_jiegao_x + chilun_jiegao_height * a,
								winSize.height + chilun_jiegao_height * b);
						this.addChild(shuiguo1, 10);
						shougou_shuzu.add(shuiguo1);
						cugao_sprite[a][b] = shuiguo1.getPointer();
						IntervalAction Action2 = (MoveTo) MoveTo.make(
								1.0f,
								shuiguo1.getPositionX(),
								shuiguo1.getPositionY(),
								shuiguo1.getPositionX(),
								chilun_jiegao_y + b * chilun_jiegao_height).autoRelease();
						IntervalAction Action3 = (MoveTo) MoveTo.make(
								1.0f,
								shuiguo1.getPositionX(),
								chilun_jiegao_y + b * chilun_jiegao_height,
								shuiguo1.getPositionX(),
								chilun_jiegao_y + b * chilun_jiegao_height).autoRelease();
						IntervalAction donghua = (IntervalAction) Sequence.make(EaseBounceIn.make(Action2),
								EaseBounceIn.make(Action3)).autoRelease();
						Action2.setName("Begin");
						shuiguo1.runAction(donghua);
						Action2.setCallback(this);

					}
					
				}
			}

		}
		
		// A score image has finished rising. Refill drops named DanB match none of these names and
		// need nothing on arrival.
		if (name.contains("FenDongHua")) {
			Sprite shuiguo = Sprite.from(Action1.getTag());
			this.removeChild(shuiguo, true);
		}
		
		
	}

	/**
	 * Sprites on the board that touches test against; added at deal and refill, removed when their
	 * jump ends.
	 */
	private ArrayList shougou_shuzu = new ArrayList();
	/**
	 * This and the next three lists form the current drag path in order and always keep the same
	 * length: highlights, fruit sprites, fruit types and grid points.
	 */
	private ArrayList shougoudimian_shuzu = new ArrayList();
	private ArrayList cugao_jiegao = new ArrayList();
	private ArrayList cugao_fen = new ArrayList();
	private ArrayList shougoucanshu = new ArrayList();

	@Override
	public void onUpdate(int action, float dt) {
	}
	
	
	
	/**
	 * Pause button handler; it acts only when nothing already blocks input, then shows the pause
	 * layer, stops the clock and opens the pause dialog on the UI thread.
	 */
	public void on_Pause() {
		if (jieshoucaozuo == false) {
	
			Director.getInstance();
			zhantinglayer.setVisible(true);		
			jieshoucaozuo = true;
			
			Activity activity =  (Activity) Director.getInstance().getContext();
			activity.runOnUiThread(new PauseDialogTask(this)); 
		   
	}

	}
	
	@Override
	public boolean wyKeyDown(KeyEvent event){
		switch(event.getKeyCode()){
		case KeyEvent.KEYCODE_BACK:
		
			if (!winlayer.isVisible()) {
				
				if(jieshoucaozuo){
					jieshoucaozuo = false;
					zhantinglayer.setVisible(false);
					Activity activity =  (Activity) Director.getInstance().getContext();
					activity.runOnUiThread(new ResumePauseTask(this));
				}else{
					Director.getInstance();
					zhantinglayer.setVisible(true);		
					jieshoucaozuo = true;
					Activity activity =  (Activity) Director.getInstance().getContext();
					activity.runOnUiThread(new PauseKeyDialogTask(this));
				}
			
		} 
		}
		return true;
	}

	/**
	 * Fruit types a level may deal, one row per level (level n uses row n-1). Row length sets how
	 * many slots exist, so a repeated entry such as the 6 in {6, 8, 10, 2, 6} makes that type
	 * twice as likely.
	 */
	private int[][] chilun_mubiao_shuzu = { { 4, 1, 2, 3 }, { 3, 4, 5, 6 }, { 6, 7, 8, 9 }, { 9, 10, 1, 8 },
			{ 1, 3, 5, 7 }, { 2, 4, 6, 8 }, { 7, 9, 11, 5 }, { 6, 8, 10, 2 }, { 1, 3, 5, 7, 9 },
			{ 2, 4, 6, 8, 10 }, { 7, 9, 1, 5, 3 }, { 6, 8, 10, 2, 6 }, { 4, 1, 2, 3 }, { 3, 4, 5, 6 },
			{ 6, 7, 8, 9 }, { 9, 10, 1, 8 }, { 1, 3, 5, 7, 2 }, { 2, 4, 6, 8, 5 }, { 7, 9, 1, 5, 10 },
			{ 6, 8, 10, 2, 4 }, { 1, 3, 5, 7, 9 }, { 2, 4, 6, 8, 10 }, { 7, 9, 1, 5, 3 }, { 6, 8, 10, 2, 6 },
			{ 1, 3, 5, 7, 10 }, { 2, 4, 6, 8, 2 }, { 7, 9, 1, 5, 2 }, { 6, 8, 10, 2, 1 },
			{ 1, 3, 5, 7, 9, 2 }, { 2, 4, 6, 8, 10, 3 }, { 7, 9, 1, 5, 3, 4 }, { 6, 8, 10, 2, 6, 8 },
			{ 1, 3, 5, 7, 2 }, { 2, 4, 6, 8, 5 }, { 7, 9, 1, 5, 10 }, { 6, 8, 10, 2, 4 },
			{ 1, 3, 5, 7, 9, 4 }, { 2, 4, 6, 8, 10, 5 }, { 7, 9, 1, 5, 3, 6 }, { 6, 8, 10, 2, 6, 7 },
			{ 1, 3, 5, 7, 10, 4 }, { 2, 4, 6, 8, 2, 5 }, { 7, 9, 1, 5, 2, 6 }, { 6, 8, 10, 2, 1, 7 },
			{ 1, 3, 5, 7, 9, 2, 6 }, { 2, 4, 6, 8, 10, 3, 7 }, { 7, 9, 1, 5, 3, 4, 8 },
			{ 6, 8, 10, 2, 1, 8, 3 }, { 6, 8, 10, 2, 4, 8, 9 }, { 6, 8, 10, 2, 3, 8, 1 },
			{ 6, 8, 10, 2, 5, 8, 3 } };

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// Touches count only after a deal has landed and while no pause or result is up.
		if (bijie == true && jieshoucaozuo == false) {
			// Starts a new path: the previous one is cleared, then each board fruit under the
			// finger is added with a highlight.
			cugao_jiegao.clear();
			cugao_fen.clear();
			shougoudimian_shuzu.clear();
			shougoucanshu.clear();
			WYPoint pt = Director.getInstance().convertToGL(event.getX(),
					event.getY());
			Sprite jiegao1;
			
			for (Iterator<Sprite> it = shougou_shuzu.iterator(); it.hasNext();) {
				Sprite shuiguo = it.next();
				if (shuiguo.getBoundingBoxRelativeToParent()
						.containsPoint(pt)) {
					// Cell from position: x 255 with origin 95 and size 80 gives (255-95)/80 = 2.
					int x = (int) ((shuiguo.getPositionX() - chilun_jiegao_x) / chilun_jiegao_height);
					int y = (int) ((shuiguo.getPositionY() - chilun_jiegao_y) / chilun_jiegao_height);
					// A fruit still falling in or jumping away may lie off the board, and is not picked.
					if (x < 0 || x >= hang || y < 0 || y >= lie) {
						continue;
					}
					jiegao1 = Sprite.make(Texture2D
							.make(chilun_beijing[dijishou-1]));
					jiegao1.setPosition(shuiguo.getPositionX(),shuiguo.getPositionY());
					this.addChild(jiegao1,5);
					shougoudimian_shuzu.add(jiegao1);
					cugao_jiegao.add(shuiguo);
					int fen = manzhuang[x][y];
					cugao_fen.add(fen);
					Point zb_1 = new Point(x,y);
					shougoucanshu.add(zb_1);
					AudioManager.playEffect(R.raw.li_select);
				}

			}

		}

		return true;

	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		if (bijie == true && jieshoucaozuo == false) {
			Director.getInstance().convertToGL(event.getX(),
					event.getY());
			// Highlights go at once; the other path lists stay until the next touch begins.
			for (Iterator it = shougoudimian_shuzu.iterator(); it.hasNext();) {
				Sprite dimian = (Sprite) it.next();
				this.removeChild(dimian,true);
			}
			
		

			// Paths shorter than three clear nothing.
			if (cugao_fen.size() > 2) {
				int p;
				// 每次跳过一整段相同的水果
				for (int n = 0; n < cugao_fen.size(); n = n + p) {
					// p counts how many entries from n on share entry n's type; the inner loop
					// stops at the first different one by pushing t past the end.
					p = 0;

					for (int t = n; t < cugao_fen.size(); t++) {
						if (cugao_fen.get(n) == cugao_fen.get(t)) {
							p = p + 1;
						} else {
							t = cugao_fen.size();
						}
					}
					// Only runs of three or more are cleared; shorter runs are stepped over by n
					// += p.
					if (p > 2) {

						for (int s = p - 1; s >= 0; s--) {
							Point zb = (Point) shougoucanshu.get(n + s);
							Sprite shuiguo = Sprite
									.from(cugao_sprite[zb.x][zb.y]);
							shuiguo.setZOrder(50);
							
							// -1 marks the cell for the refill below.
							this.manzhuang[zb.x][zb.y] = -1;

							int i = suijishu.nextInt(2);
							int y = suijishu.nextInt(150);
							if (i == 1) {
								y = -y;
							}
							
							WYPoint dz = WYPoint.make(shuiguo.getPositionX(), shuiguo.getPositionY());
							IntervalAction Action1 = (IntervalAction) JumpTo
									.make(0.4f, shuiguo.getPositionX(), shuiguo.getPositionY(),
											shuiguo.getPositionX() + y, -80, shuiguo.getPositionY(), 1).autoRelease();
							Action1.setName("XIAO");
							Action1.setTag(shuiguo.getPointer());
							Action1.setCallback(this);
							shuiguo.runAction(Action1);
							
							// Points per fruit depend on how many path entries lie outside this
							// run: none gives 20, one gives 10, two give 5, more give nothing.
							// Five equal fruit score 100; four equal then one other score 40.
							if(cugao_fen.size()-p == 0){
								Sprite dangqian_fen = Sprite.make(Texture2D.make("lilongfen20.png"));
								dangqian_fen.setPosition(dz);
								this.addChild(dangqian_fen,999);
				
								MoveTo Action2 = (MoveTo) MoveTo.make(0.6f, dz.x, dz.y, dz.x, dz.y + 100).autoRelease();
								Action2.setTag(dangqian_fen.getPointer());
								Action2.setName("FenDongHua");
								dangqian_fen.runAction(Action2);
								Action2.setCallback(this);
								fenshu += 20;
								
							}
							
							if(cugao_fen.size()-p == 1){
								Sprite dangqian_fen = Sprite.make(Texture2D.make("lilongfen10.png"));
								dangqian_fen.setPosition(dz);
								this.addChild(dangqian_fen,999);
								MoveTo Action2 = (MoveTo) MoveTo.make(0.6f, dz.x, dz.y , dz.x, dz.y + 100).autoRelease();

								Action2.setTag(dangqian_fen.getPointer());
								Action2.setName("FenDongHua");
								dangqian_fen.runAction(Action2);
								Action2.setCallback(this);
								fenshu += 10;
							}
							if(cugao_fen.size()-p == 2){
								Sprite dangqian_fen = Sprite.make(Texture2D.make("lilongfen5.png"));
								dangqian_fen.setPosition(dz);
								this.addChild(dangqian_fen,999);
								MoveTo Action2 = (MoveTo) MoveTo.make(0.6f, dz.x, dz.y, dz.x, dz.y + 100).autoRelease();
								Action2.setTag(dangqian_fen.getPointer());
								Action2.setName("FenDongHua");
								dangqian_fen.runAction(Action2);
								Action2.setCallback(this);
								fenshu += 5;
							}
															
							fenshu_label.setText(String.valueOf(fenshu));
						}
					}
				}
			
				// 上方的水果下落补位, 顶部生成新水果
				for (int a = hang-1; a >= 0; a--) {
					// Each column is scanned from the top cell down, so every cleared cell pulls
					// down everything above it, including fruit already moved by an earlier step.
					for (int b = lie - 1; b >= 0; b--) {
						if (this.manzhuang[a][b] < 0) {
							
							// c walks from the cell above b up to lie: each step moves cell c into
							// c-1, and c = lie puts a new fruit in the top cell. With lie 4 and b
							// = 1 that is 2 to 1, 3 to 2, then a new fruit in 3.
							for(int c = b+1;c < lie+1;c++){		
								
								
								int X = chilun_jiegao_x + chilun_jiegao_height * (a);
								int Y = chilun_jiegao_y + chilun_jiegao_height * (c-1);
								
								if(c > lie-1){
									int cuo = suijishu.nextInt() % chilun_shuiguo_leibie;
									cuo = Math.abs(cuo);
									
									cuo = chilun_mubiao_shuzu[dangqian_guan-1][cuo];
									
									manzhuang[a][c-1] = cuo;

									Sprite shuiguo = Sprite.make(pic_shuiguo, WYRect.make(cuo
											* chilun_jiegao_height, 0, chilun_jiegao_height,
											chilun_jiegao_height));
									// New fruit start at y 550 and drop into place.
									shuiguo.setPosition(X,550);
									this.addChild(shuiguo, 10);
									IntervalAction Action1 = (MoveTo) MoveTo.make(
											1.0f,
											shuiguo.getPositionX(),
											shuiguo.getPositionY(),
											X,
											Y).autoRelease();
									IntervalAction Action2 = (MoveTo) MoveTo.make(
											1.0f,	
											X,
											Y,
											X,
											Y).autoRelease();
									IntervalAction action = (IntervalAction) Sequence.make(EaseBounceIn.make(Action1),
											EaseBounceIn.make(Action2)).autoRelease();
									Action1.setName("DanB");
									shuiguo.runAction(action);
									Action1.setCallback(this);
									shougou_shuzu.add(shuiguo);
									cugao_sprite[a][c-1] = shuiguo.getPointer();
								}else{
									
									
								
								Sprite shuiguo = Sprite.from(this.cugao_sprite[a][c]);
								IntervalAction Action1 = (MoveTo) MoveTo.make(
										1.0f,
										shuiguo.getPositionX(),
										shuiguo.getPositionY(),
										X,
										Y).autoRelease();
								IntervalAction Action2 = (MoveTo) MoveTo.make(
										1.0f,	
										X,
										Y,
										X,
										Y).autoRelease();
								IntervalAction action = (IntervalAction) Sequence.make(EaseBounceIn.make(Action1),
										EaseBounceIn.make(Action2)).autoRelease();
								Action1.setName("DanB");
								shuiguo.runAction(action);
								Action1.setCallback(this);
								
								// Type and pointer move with the sprite so both grids stay in
								// step.
								this.manzhuang[a][c-1] = this.manzhuang[a][c];
								this.cugao_sprite[a][c-1] = this.cugao_sprite[a][c];
							}}
							
						}
					}
				}
				
				// After the refill, checks for a possible move and reshuffles if there is none.
				shuaxunmanzhuang();
				return true;
			}
		}
		
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		// Extends the path with fruit under the finger; leaving every fruit cancels the whole
		// path.
		if (bijie == true && jieshoucaozuo == false) {
			
			WYPoint pt = Director.getInstance().convertToGL(event.getX(),
					event.getY());
			Sprite jiegao1;

			Boolean mofa = true;

			for (Iterator<Sprite> it = shougou_shuzu.iterator(); it.hasNext();) {
				Sprite shuiguo = it.next();
				if (shuiguo.getBoundingBoxRelativeToParent()
						.containsPoint(pt)) {
					
					mofa = false;
					jiegao1 = Sprite.make(Texture2D
							.make(chilun_beijing[dijishou-1]));
					jiegao1.setPosition(shuiguo.getPositionX(), shuiguo.getPositionY());
					int x = (int) ((shuiguo.getPositionX() - chilun_jiegao_x) / chilun_jiegao_height);
					int y = (int) ((shuiguo.getPositionY() - chilun_jiegao_y) / chilun_jiegao_height);
					if (x < 0 || x >= hang || y < 0 || y >= lie) {
						continue;
					}
					Point zb = new Point(x,y);
					
					// Point compares by x and y, so a cell already in the path is not added again.
					if (!shougoucanshu.contains(zb)) {
						this.addChild(jiegao1,5);
						shougoudimian_shuzu.add(jiegao1);
						cugao_jiegao.add(shuiguo);
						int fen = manzhuang[x][y];
						cugao_fen.add(fen);
						shougoucanshu.add(zb);
						AudioManager.playEffect(R.raw.li_select);
					}
					
					
					// 手指退回上一个格子时取消最后一个选中
					if(shougoucanshu.size() > 1){
						Point zb_2 = (Point) shougoucanshu.get(shougoucanshu.size()-2);
						if(zb.x == zb_2.x && zb.y == zb_2.y){
							// The last entry is removed at the same index from all four lists to
							// keep them aligned.
							int zuihou = shougoudimian_shuzu.size()-1;
							Sprite shuiguo_jiegao = (Sprite)shougoudimian_shuzu.get(zuihou);
							this.removeChild(shuiguo_jiegao,true);
							shougoudimian_shuzu.remove(zuihou);
							cugao_jiegao.remove(zuihou);
							cugao_fen.remove(zuihou);
							shougoucanshu.remove(zuihou);
						}
					}
					
				}

			}
			// The finger is over no fruit, so the path and its highlights are dropped.
			if (mofa == true) {

				for (Iterator<Sprite> it = shougoudimian_shuzu.iterator(); it.hasNext();) {
					Sprite shuiguo1 = it.next();
					this.removeChild(shuiguo1,true);

				}

				cugao_jiegao.clear();
				cugao_fen.clear();
				shougoudimian_shuzu.clear();
				shougoucanshu.clear();
				return true;
			}

		}return true;
	}
	
}
