/*
 * Builds a help screen from a background fitted to the window and one button whose handler pops
 * the current scene. The menu pushes it inside a wrapper scene, so the pop returns to the menu.
 */
package com.lantavik.fruitsblitz2;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class Li_Help_Scene extends Scene{
	public Li_Help_Scene()
	{
		WYSize winsize = Director.getInstance().getWindowSize();
		Sprite bg = Sprite.make(Texture2D.make("lilonghelpbk.png"));
		bg.setPosition(winsize.width/2, winsize.height/2);
		bg.setAutoFit(true);
		bg.setBlend(false);
		bg.autoRelease();
		addChild(bg);
		
		Button pauseRestart = Button.make(Sprite.make(Texture2D.make("lilonghelpbt.png")), Sprite.make(Texture2D.make("lilonghelpbt.png")), Sprite.make(Texture2D.make("lilonghelpbt.png")), Sprite.make(Texture2D.make("lilonghelpbt.png")), this, "longOn2Helpbt");
		pauseRestart.setClickScale(1.2f);
		// All four button states share one image, so the 1.2 click scale is the only press
		// feedback.
		pauseRestart.setPosition(winsize.width/2+200, winsize.height/2-70);
		addChild(pauseRestart);
	}
	public void longOn2Helpbt()
	{
		Director.getInstance().popScene();
	}
}
