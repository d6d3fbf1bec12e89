/*
 * Builds a time-mode picker screen: a full-window background with four buttons stacked down the
 * centre. Each button's handler sets the static stage and levelNumber fields on Li_TimeMainScene,
 * clears its paused flag, then swaps the running scene for a new one that holds a fresh
 * Li_TimeMainScene. The level numbers are 1, 2, 5 and 10.
 */
package com.lantavik.fruitsblitz2;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class Li_TimeGuanScene extends Scene{
	
	private Sprite backgroundSprite = null;

	public Li_TimeGuanScene() {
		
		// Every position below is worked out from the window size, so the layout follows the
		// screen rather than fixed pixels.
		final WYSize winSize = Director.getInstance().getWindowSize();
		backgroundSprite = Sprite.make(Texture2D.make("lilongbackground.png"));
		backgroundSprite.setPosition(winSize.width / 2, winSize.height / 2);
		backgroundSprite.autoRelease();
		// With the content size set to the window and auto-fit on, the texture is stretched to
		// fill the screen; z-order -10 keeps it behind the buttons, which are added at the default
		// z.
		backgroundSprite.setContentSize(winSize.width, winSize.height);
		backgroundSprite.setAutoFit(true);
		backgroundSprite.setBlend(false);
		addChild(backgroundSprite, -10);
		
		Button ZS1 = Button.make(
				Sprite.make(Texture2D.make("lilongmin1.png")),
				Sprite.make(Texture2D.make("lilongmin1.png")),
				Sprite.make(Texture2D.make("lilongmin1.png")),
				Sprite.make(Texture2D.make("lilongmin1.png")),
				this,
				"loneOn2Min1"
				);
				
		ZS1.setClickScale(1.2f);
		// Each button sits at height - 100*k + 40 for k = 1..4. On a 480-high window the centres
		// fall at y = 420, 320, 220 and 120, so the buttons are 100 apart.
		ZS1.setPosition(winSize.width / 2,  winSize.height - 100f + 40f);
		
		this.addChild(ZS1);			
		
		Button ZS2 = Button.make(
				Sprite.make(Texture2D.make("lilongmin2.png")),
				Sprite.make(Texture2D.make("lilongmin2.png")),
				Sprite.make(Texture2D.make("lilongmin2.png")),
				Sprite.make(Texture2D.make("lilongmin2.png")),
				this,
				"loneOn2Min2"
				);
				
		ZS2.setClickScale(1.2f);
		ZS2.setPosition(winSize.width / 2,  winSize.height - 200f + 40f);
		
		this.addChild(ZS2);
		
		Button ZS3 = Button.make(
				Sprite.make(Texture2D.make("lilongmin5.png")),
				Sprite.make(Texture2D.make("lilongmin5.png")),
				Sprite.make(Texture2D.make("lilongmin5.png")),
				Sprite.make(Texture2D.make("lilongmin5.png")),
				this,
				"loneOn2Min5"
				);
		ZS3.setClickScale(1.2f);
		ZS3.setPosition(winSize.width / 2,  winSize.height - 300f + 40f);
		this.addChild(ZS3);			
		
		Button xiang = Button.make(
				Sprite.make(Texture2D.make("lilongmin10.png")),
				Sprite.make(Texture2D.make("lilongmin10.png")),
				Sprite.make(Texture2D.make("lilongmin10.png")),
				Sprite.make(Texture2D.make("lilongmin10.png")),
				this,
				"loneOn2Min10"
				);
		xiang.setClickScale(1.2f);
		xiang.setPosition(winSize.width / 2,  winSize.height - 400f + 40f);
		this.addChild(xiang);
		}
	
	
	
	/**
	 * The four handlers differ only in levelNumber and are bound to their buttons by the
	 * method-name strings above, so renaming a method breaks its button. The statics are set
	 * before the new Li_TimeMainScene is constructed, so anything its constructor reads from them
	 * sees the new values.
	 */
	public void loneOn2Min1(){
				Scene scene = Scene.make();	
				Li_TimeMainScene.stage = 24;
				Li_TimeMainScene.levelNumber = 1;
				scene.addChild(new Li_TimeMainScene(), 0);
				Li_TimeMainScene.paused = false;
				Director.getInstance().replaceScene(scene);

	}
	public void loneOn2Min10(){
		Scene scene = Scene.make();		
		Li_TimeMainScene.stage = 24;
		Li_TimeMainScene.levelNumber = 10;
		scene.addChild(new Li_TimeMainScene(), 0);
		Li_TimeMainScene.paused = false;
		Director.getInstance().replaceScene(scene);
	}
	
	public void loneOn2Min2(){
		Scene scene = Scene.make();
		Li_TimeMainScene.stage = 24;
		Li_TimeMainScene.levelNumber =2;
		scene.addChild(new Li_TimeMainScene(), 0);
		Li_TimeMainScene.paused = false;
		Director.getInstance().replaceScene(scene);
	}
	public void loneOn2Min5(){
		Scene scene = Scene.make();
		Li_TimeMainScene.stage = 24;
		Li_TimeMainScene.levelNumber = 5;
		scene.addChild(new Li_TimeMainScene(), 0);
		Li_TimeMainScene.paused = false;
		Director.getInstance().replaceScene(scene);
	}
}
