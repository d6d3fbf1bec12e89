/*
 * Builds the game's title menu and routes each button to its action. Game modes and help are
 * pushed as new scenes above this one, while rate, login, leaderboard, full-screen and exit
 * actions are posted to the Android UI thread as runnables. Sound state lives in the
 * LongShuiGuoYiDaoQieSound preference, where zero or less means sound on; the constructor and
 * on_LiSound keep it, the two sound buttons and the audio volumes in step. The Google button's tag
 * records which image it shows, and the repeating update call swaps it once the sign-in flag in
 * MainActivity.pubAd turns true.
 */
package com.lantavik.fruitsblitz2;

import android.app.Activity;
import android.view.KeyEvent;

import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

import unnamed.ExitRunnable;
import unnamed.FullScreenRunnable;
import unnamed.GoogleLoginRunnable;
import unnamed.RankRunnable;
import unnamed.RateRunnable;

public class Li_Main_Menu extends Scene{
	private Button soundOffButton = null;
	private Button soundOnButton = null;
	private Button googleButton = null;
	public String marketUrl = "market://details?id=com.lantavik.fruitsblitz2";

	public Li_Main_Menu()
	{
		final WYSize win_size = Director.getInstance().getWindowSize();
		
		Sprite lilongwelcome= Sprite.make(Texture2D.make("lilongwelcome.png"));
		lilongwelcome.setPosition(win_size.width / 2, win_size.height / 2);
		lilongwelcome.setAutoFit(true);
		lilongwelcome.setBlend(false);
		lilongwelcome.autoRelease();
		addChild(lilongwelcome);
		
		Button lilongxianshi= Button.make(Sprite.make(Texture2D.make("lilongxianshi.png")), Sprite.make(Texture2D.make("lilongxianshi.png")), Sprite.make(Texture2D.make("lilongxianshi.png")), Sprite.make(Texture2D.make("lilongxianshi.png")), this,"on_LiXianShi");
		lilongxianshi.setClickScale(1.2f);
		lilongxianshi.setPosition(win_size.width/2-120, win_size.height / 2-120);
		addChild(lilongxianshi);
		Button lilongwujin= Button.make(Sprite.make(Texture2D.make("lilongwujin.png")), Sprite.make(Texture2D.make("lilongwujin.png")), Sprite.make(Texture2D.make("lilongwujin.png")), Sprite.make(Texture2D.make("lilongwujin.png")), this,"on_LiWuJin");
		lilongwujin.setClickScale(1.2f);
		lilongwujin.setPosition(win_size.width/2+120, win_size.height / 2-120);
		addChild(lilongwujin);
		
		Button rate= Button.make(Sprite.make(Texture2D.make("lilongrate.png")), Sprite.make(Texture2D.make("lilongrate.png")), Sprite.make(Texture2D.make("lilongrate.png")), Sprite.make(Texture2D.make("lilongrate.png")), this, "onRate");
		rate.setPosition(win_size.width-50, 88);
		rate.setClickScale(1.2f);
		addChild(rate);
		// Moves the rate button 30 units up over 2 seconds; pairing it with its reverse inside
		// RepeatForever makes it bob up and down for as long as the menu runs.
		MoveTo up=(MoveTo) MoveTo.make(2, rate.getPositionX(), rate.getPositionY(), rate.getPositionX(), rate.getPositionY()+30).autoRelease();
		rate.runAction(((RepeatForever) RepeatForever.make((Sequence) Sequence.make(up, (MoveTo) up.reverse().autoRelease()).autoRelease()).autoRelease()));
		
		// Both sound buttons sit at the same spot and call the same handler; only one is visible
		// at a time, so each press both flips the state and swaps which button shows.
		soundOnButton = Button.make(Sprite.make(Texture2D.make("lilongyinyhue.png")), Sprite.make(Texture2D.make("lilongyinyhue.png")), Sprite.make(Texture2D.make("lilongyinyhue.png")), Sprite.make(Texture2D.make("lilongyinyhue.png")),this, "on_LiSound");
		soundOnButton.setClickScale(1.2f);
		soundOnButton.setPosition(win_size.width-50, win_size.height-135);
		addChild(soundOnButton);
		
		soundOffButton = Button.make(Sprite.make(Texture2D.make("lilongyinxiao.png")), Sprite.make(Texture2D.make("lilongyinxiao.png")), Sprite.make(Texture2D.make("lilongyinxiao.png")), Sprite.make(Texture2D.make("lilongyinxiao.png")), this, "on_LiSound");
		soundOffButton.setClickScale(1.2f);
		soundOffButton.setPosition(win_size.width-50, win_size.height-135);
		addChild(soundOffButton);
		
		// The preference defaults to 0, so a first run starts with sound on and full volume; any
		// positive value restores the muted state.
		if(PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0) <= 0)
		{
			soundOnButton.setVisible(true);
			soundOffButton.setVisible(false);
			AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);		
		}
		else
		{
			soundOnButton.setVisible(false);
			soundOffButton.setVisible(true);
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);	
		}
		
		Button lilonghelp= Button.make(Sprite.make(Texture2D.make("lilonghelp.png")), Sprite.make(Texture2D.make("lilonghelp.png")), Sprite.make(Texture2D.make("lilonghelp.png")), Sprite.make(Texture2D.make("lilonghelp.png")), this,"on_LiHelp");
		lilonghelp.setClickScale(1.2f);
		lilonghelp.setPosition(win_size.width-50, win_size.height - 45);
		addChild(lilonghelp);
		
		
		
		// Tag 1 marks the signed-in image and tag 0 the signed-out one; update reads this tag to
		// decide whether the swap is still pending.
		if(MainActivity.pubAd.ggs_connect_succed)
		{
			googleButton = Button.make(Sprite.make(Texture2D.make("google2.png")), Sprite.make(Texture2D.make("google2.png")), Sprite.make(Texture2D.make("google2.png")), Sprite.make(Texture2D.make("google2.png")), this,"on_Google");
			googleButton.setClickScale(1.2f);
			googleButton.setPosition(70, win_size.height / 2);
			googleButton.setTag(1);
			addChild(googleButton);
			PrefUtil.setIntPref("li_ShuiGuoYiDaoQieLogin",1);
		}
		else
		{
			googleButton = Button.make(Sprite.make(Texture2D.make("google.png")), Sprite.make(Texture2D.make("google.png")), Sprite.make(Texture2D.make("google.png")),  Sprite.make(Texture2D.make("google.png")), this,"on_Google");
			googleButton.setClickScale(1.2f);
			googleButton.setPosition(70, win_size.height / 2);
			googleButton.setTag(0);
			addChild(googleButton);
		}
		
		Button ranks = Button.make(Sprite.make(Texture2D.make("ranks.png")), Sprite.make(Texture2D.make("ranks.png")), Sprite.make(Texture2D.make("ranks.png")), Sprite.make(Texture2D.make("ranks.png")), this, "on_PaiHangBang");
		ranks.setClickScale(1.2f);
		ranks.setPosition(70, win_size.height/2 - 90);
		addChild(ranks);
		
		// update(float) is scheduled repeatedly with no interval, so the sign-in check runs
		// continually while this scene is scheduled.
		schedule(new TargetSelector(this, "update(float)", new Object[]{0.0f}));
		
		AudioManager.preloadEffect(R.raw.se_click, 3);
		AudioManager.preloadEffect(R.raw.xiaochu1, 3);
		AudioManager.preloadEffect(R.raw.tuowei, 3);
		AudioManager.playBackgroundMusic(R.raw.se_click, 3, -1);
		// Runs updateOne once, 0.1 seconds after construction, rather than inside the constructor.
		scheduleOnce(new TargetSelector(this, "updateOne(float)", new Object[]{0.0f}), 0.1f);
	}
	/**
	 * The Director's context is cast to Activity to post the runnable; each UI-thread handler
	 * below relies on that cast.
	 */
	public void onRate()
	{
		((Activity)Director.getInstance().getContext()).runOnUiThread(new RateRunnable(this));
	}
	public void on_Google()
	{
		((Activity)Director.getInstance().getContext()).runOnUiThread(new GoogleLoginRunnable(this));
	}
	
	/**
	 * The help scene is wrapped in a fresh Scene and pushed, so this menu stays beneath it on the
	 * stack and the help button's popScene comes back here.
	 */
	public void on_LiHelp()
	{
		Scene scene = Scene.make();
		scene.addChild(new Li_Help_Scene());		
		Director.getInstance().pushScene(scene);		
	}
	
	/**
	 * Flips the stored sound flag and mirrors the constructor's branches: with the preference at
	 * 0, a press writes 1, shows the off button and sets both volumes to 0; a second press writes
	 * 0 and restores volume 1.
	 */
	public void on_LiSound()
	{
		if(PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0) <= 0)
		{
			PrefUtil.setIntPref("LongShuiGuoYiDaoQieSound", 1);
			soundOnButton.setVisible(false);
			soundOffButton.setVisible(true);
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);	
		}
		else
		{
			PrefUtil.setIntPref("LongShuiGuoYiDaoQieSound", 0);
			soundOnButton.setVisible(true);
			soundOffButton.setVisible(false);
			AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);	
		}
	}
	/**
	 * Like the help and level-select handlers, this pushes a wrapper scene, leaving the menu on
	 * the stack.
	 */
	public void on_LiWuJin() {
		Scene scene = Scene.make();
		scene.addChild(new Li_TimeGuanScene());
		Director.getInstance().pushScene(scene);
	}
	public void on_LiXianShi()
	{
		Scene scene = Scene.make();
		scene.addChild(new Li_XuanGuanScene());		
		Director.getInstance().pushScene(scene);
	}
	public void on_PaiHangBang()
	{
		((Activity)Director.getInstance().getContext()).runOnUiThread(new RankRunnable(this));
	}
	/**
	 * 一个定时器的函数                                      
	 */
	public void update(float f)
	{
		// Only the change from signed-out to signed-in is handled: once the tag is 1 this branch
		// does nothing, and nothing here swaps the image back.
		if(MainActivity.pubAd.ggs_connect_succed)
		{
			if(googleButton.getTag() == 0)
			{
				final Texture2D logoinImg = Texture2D.make("google2.png");
				googleButton.setTexture(logoinImg, logoinImg, logoinImg, logoinImg);
				googleButton.setTag(1);
				PrefUtil.setIntPref("li_ShuiGuoYiDaoQieLogin",1);
			}
		}
		
	}
	public void updateOne(float f)
	{
		// The flag is written before the runnable is posted, so FullScreenRunnable is posted at
		// most once for as long as the preference keeps value 1, even across later menu visits.
		if(PrefUtil.getIntPref("shui_guoyidaoqie2FullScreen", 0) == 0)
		{
			PrefUtil.setIntPref("shui_guoyidaoqie2FullScreen", 1);
			((Activity)Director.getInstance().getContext()).runOnUiThread(new FullScreenRunnable(this));
		}
	}
	@Override
	public boolean wyKeyDown(KeyEvent event) {
		// BACK key: show the exit prompt on the UI thread
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				((Activity)Director.getInstance().getContext()).runOnUiThread(new ExitRunnable(this));
			// BACK is taken once it posts the exit prompt; every other key is left to Android.
			return true;
		} else {
			return false;
		}
	}

}
