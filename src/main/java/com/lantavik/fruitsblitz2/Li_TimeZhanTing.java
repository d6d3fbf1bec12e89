/*
 * Pause overlay for the timed game, drawn as a translucent black layer (alpha 200), with buttons
 * to resume, restart, return to the menu, open help and toggle sound. Each button uses one image
 * for all four states and calls back into this class by method name. Resume, restart and menu all
 * clear the static Li_TimeMainScene.paused flag and then post a task to the Android UI thread.
 * Restart and menu also stop the static game timer and replace the running scene. One integer
 * preference holds the sound setting, and the constructor and longOn2Sound keep it in step with
 * both volumes and the visible sound button.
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

import unnamed.TimeZhanTingMenuTask;
import unnamed.TimeZhanTingRestartTask;
import unnamed.TimeZhanTingResumeTask;

public class Li_TimeZhanTing extends ColorLayer {
    
    /**
     * The two sound buttons share one position. The constructor and longOn2Sound always show one
     * and hide the other, so the visible one marks the current setting, and both call
     * longOn2Sound.
     */
    private Button soundOffButton = null;
    private Button soundOnButton = null;
    
    public Li_TimeZhanTing() {
        super(new WYColor4B(0, 0, 0, 200));
        
        WYSize size = Director.getInstance().getWindowSize();
        
        Button menuItem = Button.make(Sprite.make(Texture2D.make("lilongresume.png")), Sprite.make(Texture2D.make("lilongresume.png")),
        		Sprite.make(Texture2D.make("lilongresume.png")),Sprite.make(Texture2D.make("lilongresume.png")),
        		this, "longOn2Resume");
        menuItem.setClickScale(1.2f);
        // The three central buttons are spaced 90 units apart vertically (355, 265, 175). Help and
        // sound sit 35 below the top edge, at 50 and 140 from the right edge.
        menuItem.setPosition(size.width / 2, 355);
        addChild(menuItem);
        
        menuItem = Button.make(Sprite.make(Texture2D.make("lilongrestart.png")), Sprite.make(Texture2D.make("lilongrestart.png")),
        		Sprite.make(Texture2D.make("lilongrestart.png")),Sprite.make(Texture2D.make("lilongrestart.png")),
        		this, "longOn2Restart");
        menuItem.setClickScale(1.2f);
        menuItem.setPosition(size.width / 2, 265);
        addChild(menuItem);
        
        menuItem = Button.make(Sprite.make(Texture2D.make("lilongmenu.png")), Sprite.make(Texture2D.make("lilongmenu.png")),
        		Sprite.make(Texture2D.make("lilongmenu.png")),Sprite.make(Texture2D.make("lilongmenu.png")),
        		this, "longOn2Menu");
        menuItem.setClickScale(1.2f);
        menuItem.setPosition(size.width / 2, 175);
        addChild(menuItem);
        
        menuItem = Button.make(Sprite.make(Texture2D.make("lilonghelp.png")), Sprite.make(Texture2D.make("lilonghelp.png")),
        		Sprite.make(Texture2D.make("lilonghelp.png")),Sprite.make(Texture2D.make("lilonghelp.png")),
        		this, "longOn2Help");
        menuItem.setClickScale(1.2f);
        menuItem.setPosition(size.width -50, size.height -35);
        addChild(menuItem);
        
        soundOnButton = Button.make(Sprite.make(Texture2D.make("lilongyinyhue.png")), Sprite.make(Texture2D.make("lilongyinyhue.png")),
        		Sprite.make(Texture2D.make("lilongyinyhue.png")),Sprite.make(Texture2D.make("lilongyinyhue.png")),
        		this, "longOn2Sound");
        soundOnButton.setClickScale(1.2f);
        soundOnButton.setPosition(size.width -140, size.height -35);
        addChild(soundOnButton);
        
        soundOffButton = Button.make(Sprite.make(Texture2D.make("lilongyinxiao.png")), Sprite.make(Texture2D.make("lilongyinxiao.png")),
        		Sprite.make(Texture2D.make("lilongyinxiao.png")),Sprite.make(Texture2D.make("lilongyinxiao.png")),
        		this, "longOn2Sound");
        soundOffButton.setClickScale(1.2f);
        soundOffButton.setPosition(size.width -140, size.height -35);
        addChild(soundOffButton);
        
        // A stored value of 0 or less means sound on at full volume, and this includes the default
        // when the key is missing. Any positive value means muted, with both volumes at 0.
        if (PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0) <= 0) {
        	soundOnButton.setVisible(true);
        	soundOffButton.setVisible(false);
        	AudioManager.setBackgroundVolume(1);
        	AudioManager.setEffectVolume(1);
        } else {
        	soundOnButton.setVisible(false);
        	soundOffButton.setVisible(true);
        	AudioManager.setBackgroundVolume(0);
        	AudioManager.setEffectVolume(0);
        }
    }
    @Override
    public boolean wyKeyDown(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        
        return true;
    }
    public void longOn2Resume() {
    	Director.getInstance();
		// The layer is hidden rather than removed, so it stays in the scene graph after resuming.
		setVisible(false);
		Li_TimeMainScene.paused = false;
		
		((Activity) Director.getInstance().getContext()).runOnUiThread(new TimeZhanTingResumeTask(this));
	}
    public void longOn2Restart() {
    	// The UI is resumed, the pause flag cleared and the static timer stopped before the fresh
    	// Li_TimeMainScene is created and swapped in.
    	Director.getInstance().resumeUI();
		Li_TimeMainScene.paused = false;
		Li_TimeMainScene.stopTimer();
		setVisible(false);
		 
		Scene director = Scene.make();
		director.addChild(new Li_TimeMainScene(), 0);
	    Director.getInstance().replaceScene(director);
	    
	    ((Activity) Director.getInstance().getContext()).runOnUiThread(new TimeZhanTingRestartTask(this));
	}
    /**
     * Same sequence as longOn2Restart, but the replacement scene holds the main menu instead of a
     * new game.
     */
    public void longOn2Menu() {
    	Director.getInstance().resumeUI();
		Li_TimeMainScene.paused = false;
		Li_TimeMainScene.stopTimer();
		setVisible(false);
		 
		Scene director = Scene.make();
		director.addChild(new Li_Main_Menu(), 0);
	    Director.getInstance().replaceScene(director);
	    
	    ((Activity) Director.getInstance().getContext()).runOnUiThread(new TimeZhanTingMenuTask(this));
	}
    public void longOn2Help() {
    	// pushScene leaves the paused game on the scene stack beneath the help scene instead of
    	// replacing it.
    	Scene layer = Scene.make();
        layer.addChild(new Li_Help_Scene());
        Director.getInstance().pushScene(layer);
	}
    public void longOn2Sound() {
    	// Toggles the preference between 1 (muted) and 0 (sound on). For example, starting from
    	// the default 0, a tap stores 1, shows the muted button and sets both volumes to 0, and
    	// the next tap reverses all three.
    	if (PrefUtil.getIntPref("LongShuiGuoYiDaoQieSound", 0) <= 0) {
    		PrefUtil.setIntPref("LongShuiGuoYiDaoQieSound", 1);
    		soundOnButton.setVisible(false);
        	soundOffButton.setVisible(true);
        	AudioManager.setBackgroundVolume(0);
        	AudioManager.setEffectVolume(0);
    	} else {
    		PrefUtil.setIntPref("LongShuiGuoYiDaoQieSound", 0);
    		soundOnButton.setVisible(true);
    		soundOffButton.setVisible(false);
        	AudioManager.setBackgroundVolume(1);
        	AudioManager.setEffectVolume(1);
    	}
    }
    
}
