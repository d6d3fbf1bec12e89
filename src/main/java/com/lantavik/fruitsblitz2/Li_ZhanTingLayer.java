/*
 * Builds a pause overlay: a black layer at alpha 200 with resume, restart, menu, help and
 * sound-toggle buttons. Each button calls one of this layer's public methods by name. Sound state
 * lives in the "LongShuiGuoYiDaoQieSound" preference, where a value of 0 or less means sound on
 * and anything else means off. MainActivity reads the same preference when it resumes. Resume,
 * restart and menu all hide the layer, clear Li_Main_Scene.jieshoucaozuo and post a task to the
 * Android UI thread. Restart and menu also call resumeUI and stop the game timer before they
 * replace the scene.
 */
package com.lantavik.fruitsblitz2;

import android.app.Activity;
import android.view.KeyEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;

import unnamed.ZhanTingMenuTask;
import unnamed.ZhanTingRestartTask;
import unnamed.ZhanTingResumeTask;

public class Li_ZhanTingLayer extends ColorLayer{
	/**
	 * Both sound buttons sit at the same spot and call the same method. Only one of them is
	 * visible at a time, and that one shows the current state.
	 */
	private Button soundOnButton = null;
	private Button soundOffButton = null;

	/**
	 * Help is pushed, not replaced, so the current scene stays on the stack beneath it and is
	 * uncovered again when the help scene is popped.
	 */
	public void longOn2Help(){
		Scene scene = Scene.make();
		scene.addChild(new Li_Help_Scene());
		Director.getInstance().pushScene(scene);		
    }
	
	public void longOn2Menu(){
		// Un-pauses the director's UI and stops the game timer before the scene is replaced, so
		// the new menu does not start out paused.
		Director.getInstance().resumeUI();
		
		Li_Main_Scene.jieshoucaozuo = false;
		Li_Main_Scene.stopTimer();
		this.setVisible(false);
		
		// After the switch, a ZhanTingMenuTask for this layer is posted to the Android UI thread,
		// because engine callbacks do not run on that thread.
		Scene scene = Scene.make();
		scene.addChild(new Li_Main_Menu(),0);
		Director.getInstance().replaceScene(scene);	
		
		((Activity)Director.getInstance().getContext()).runOnUiThread(new ZhanTingMenuTask(this));
	}
	
	// toggles sound on and off
	public void longOn2Sound(){
		// Reads the preference, then flips it. Example: a stored 0 (sound on) becomes 1, the off
		// icon is shown and both volumes go to 0. A second tap writes 0 and restores volume 1.
		if (PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0)<=0){
			PrefUtil.setIntPref("LongShuiGuoYiDaoQieSound", 1);
			soundOnButton.setVisible(false);
			soundOffButton.setVisible(true);
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0);
		}
		else{
			PrefUtil.setIntPref("LongShuiGuoYiDaoQieSound", 0);
			soundOnButton.setVisible(true);
			soundOffButton.setVisible(false);
			AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);
		}
		    	
    }
	
	// restarts the game
	public void longOn2Restart(){
		// Does the same teardown as longOn2Menu, but the new scene is a fresh Li_Main_Scene. It
		// reads whatever level is currently stored in Li_Main_Scene.dangqian_guan.
		Director.getInstance().resumeUI();
		Li_Main_Scene.jieshoucaozuo = false;
		Li_Main_Scene.stopTimer();
		this.setVisible(false);
		
		Scene scene = Scene.make();
		scene.addChild(new Li_Main_Scene(), 0);
		Director.getInstance().replaceScene(scene);
		
		((Activity)Director.getInstance().getContext()).runOnUiThread(new ZhanTingRestartTask(this));

	}
	
	// returns to the game
	public void longOn2Resume(){
		Director.getInstance();
		// Resume keeps the current scene. It only hides this overlay and hands the rest to
		// ZhanTingResumeTask on the UI thread.
		this.setVisible(false);
		Li_Main_Scene.jieshoucaozuo = false;
		((Activity)Director.getInstance().getContext()).runOnUiThread(new ZhanTingResumeTask(this));
		
	}
	
	public Li_ZhanTingLayer(){
		// Alpha 200 of 255 dims the game behind the overlay while it stays visible.
		super(new WYColor4B(0, 0, 0, 200));
		WYSize windowSize = Director.getInstance().getWindowSize();
		
		// All four button states use the same image. The 1.2 click scale is the only visual
		// feedback when the button is pressed.
		Button resumButton = Button.make(Sprite.make(Texture2D.make("lilongresume.png")), Sprite.make(Texture2D.make("lilongresume.png")),Sprite.make(Texture2D.make("lilongresume.png")), Sprite.make(Texture2D.make("lilongresume.png")), this, "longOn2Resume");
		resumButton.setClickScale(1.2f);
		// The three main buttons are centred horizontally and stacked 90 apart, at y = 355, 265
		// and 175.
		resumButton.setPosition(windowSize.width/2, 355);
		this.addChild(resumButton);
		
		Button restartButton = Button.make(Sprite.make(Texture2D.make("lilongrestart.png")), Sprite.make(Texture2D.make("lilongrestart.png")),Sprite.make(Texture2D.make("lilongrestart.png")), Sprite.make(Texture2D.make("lilongrestart.png")), this, "longOn2Restart");
		restartButton.setClickScale(1.2f);
		restartButton.setPosition(windowSize.width/2, 265);
		this.addChild(restartButton);
		
		Button menuButton = Button.make(Sprite.make(Texture2D.make("lilongmenu.png")), Sprite.make(Texture2D.make("lilongmenu.png")),Sprite.make(Texture2D.make("lilongmenu.png")), Sprite.make(Texture2D.make("lilongmenu.png")), this, "longOn2Menu");
		menuButton.setClickScale(1.2f);
		menuButton.setPosition(windowSize.width/2, 175);
		this.addChild(menuButton);
		
		Button helpButton = Button.make(Sprite.make(Texture2D.make("lilonghelp.png")), Sprite.make(Texture2D.make("lilonghelp.png")),Sprite.make(Texture2D.make("lilonghelp.png")), Sprite.make(Texture2D.make("lilonghelp.png")), this, "longOn2Help");
		helpButton.setClickScale(1.2f);
		// Help sits at the top-right corner. The sound buttons sit 90 further to the left on the
		// same line.
		helpButton.setPosition(windowSize.width-50, windowSize.height-35);
		this.addChild(helpButton);
		
		soundOnButton = Button.make(Sprite.make(Texture2D.make("lilongyinyhue.png")), Sprite.make(Texture2D.make("lilongyinyhue.png")),Sprite.make(Texture2D.make("lilongyinyhue.png")), Sprite.make(Texture2D.make("lilongyinyhue.png")), this, "longOn2Sound");
		soundOnButton.setClickScale(1.2f);
		soundOnButton.setPosition(windowSize.width-140, windowSize.height-35);
		this.addChild(soundOnButton);
		
		soundOffButton = Button.make(Sprite.make(Texture2D.make("lilongyinxiao.png")), Sprite.make(Texture2D.make("lilongyinxiao.png")),Sprite.make(Texture2D.make("lilongyinxiao.png")), Sprite.make(Texture2D.make("lilongyinxiao.png")), this, "longOn2Sound");
		soundOffButton.setClickScale(1.2f);
		soundOffButton.setPosition(windowSize.width-140, windowSize.height-35);
		this.addChild(soundOffButton);
		
		// Sets the icon and the volumes from the saved preference when the layer is built, so the
		// overlay matches the state set elsewhere.
		if(PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0) <= 0){ // sound on
			soundOnButton.setVisible(true); 
			soundOffButton.setVisible(false);
			AudioManager.setBackgroundVolume(1);
			AudioManager.setEffectVolume(1);
		}
		else{ // sound off
			soundOnButton.setVisible(false);
			soundOffButton.setVisible(true);
			AudioManager.setBackgroundVolume(0);
			AudioManager.setEffectVolume(0); 
		}
	}
	
	/**
	 * Consumes every key except back.
	 *
	 * @param event the key event
	 */
	@Override
    public boolean wyKeyDown(KeyEvent event) {
		
         // Returns false only for the back key, so back passes on to other handlers. Returning
         // true consumes every other key while the overlay is in the tree.
         switch(event.getKeyCode()) {
         case KeyEvent.KEYCODE_BACK:

                 
                 return false;
         }
         return true;
	}
	
}
