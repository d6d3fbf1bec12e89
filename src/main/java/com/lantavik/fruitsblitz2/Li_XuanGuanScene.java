/*
 * Shows a pageable level-select screen: a full-screen background sits behind a PageControl that
 * holds three pages of level buttons. Each page is a grid of five columns. Each button's image
 * comes from an integer preference saved per level. A value from 0 to 3 gives a playable button
 * that starts Li_Main_Scene for that level. The value 11 gives a lock button that only plays a
 * click sound. Playable buttons also get a level number drawn with a bitmap-font texture.
 */
package com.lantavik.fruitsblitz2;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.PageControl.IPageControlCallback;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Implements IPageControlCallback only so it can register itself on the PageControl. All three
 * callbacks below are empty.
 */
public class Li_XuanGuanScene extends Scene implements IPageControlCallback{
	private Sprite backgroundSprite = null;

	/**
	 * Holds every level page. Swiping and the dot indicator are handled by the control itself.
	 */
	private PageControl pageControl;
	
	public Li_XuanGuanScene(){
		
		WYSize windowSize = Director.getInstance().getWindowSize();;
		// background
		backgroundSprite = Sprite.make(Texture2D.make("lilongbackground.png"));
		backgroundSprite.setPosition(windowSize.width / 2, windowSize.height / 2);
		backgroundSprite.autoRelease();
		// The sprite is stretched to exactly the window size, so any screen aspect is covered edge
		// to edge.
		backgroundSprite.setContentSize(windowSize.width, windowSize.height);
		backgroundSprite.setAutoFit(true);
		backgroundSprite.setBlend(false);
		// The negative z-order keeps the background under the pageControl child added later.
		addChild(backgroundSprite, -10);
		
		// pages of level buttons
		pageControl = PageControl.make();
		pageControl.setCallback(this);
		// The page spacing equals the window width, so each page takes one full screen and a swipe
		// moves by exactly one page.
		pageControl.setPageSpacing(windowSize.width);
		pageControl.setInitialPage(0);
		pageControl.setPosition(0, -70);
		
		addChild(pageControl);
		
		Label labelHello = Label.make("Hello one");
		labelHello.setPosition(200, 200);
		
		// The three calls give levels 1–20, 21–40 and 41–50. Each first argument must be the
		// previous start plus the previous count, or level numbers would overlap or skip.
		pageControl.addPage(buildLevelPage(1, 20));
		pageControl.addPage(buildLevelPage(21, 20));
		pageControl.addPage(buildLevelPage(41, 10));
        
        DotPageIndicator dotIndicator = DotPageIndicator.make(Texture2D.make("lilongthumb.png"), Texture2D.make("lilongjoystick_rocker.png"));
        // The dots are placed above the window height, but they belong to pageControl, which is
        // shifted down by 70.
        dotIndicator.setPosition(windowSize.width/2, windowSize.height+60);
        
        pageControl.setPageIndicator(dotIndicator);
	}
	
	/**
	 * Builds one page with levelCount buttons for levels pageStartLevel to
	 * pageStartLevel+levelCount-1. For each level it reads the saved preference and picks the
	 * matching button image. If the level is not locked, it also puts a number label over the
	 * button. The layer is returned for pageControl.addPage.
	 */
	private ColorLayer buildLevelPage(int pageStartLevel, int levelCount){
		String s = null;
	    
	    int allstar = 0;
	    String levelxi = null;
	    
	    WYSize windowSize = Director.getInstance().getWindowSize();;
     	// The fourth colour component is 0, so the red layer is fully transparent and works only
     	// as a container.
     	ColorLayer color = ColorLayer.make(new WYColor4B(255, 0, 0, 0));
     	color.setContentSize(windowSize.width-100, windowSize.height-60);
     	
		// Maps each digit character to its own rectangle in the lilonglevelnumber.png strip. All
		// rectangles start at y=0 and are 36 dp tall, scaled through resolveDp so they still match
		// on other screen densities.
		CharMap map = CharMap.make();
		map.autoRelease();

		map.mapChar(WYRect.make(1, 0, ResolutionIndependent.resolveDp(32), ResolutionIndependent.resolveDp(36)), '0');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(35), 0, ResolutionIndependent.resolveDp(27), ResolutionIndependent.resolveDp(36)), '1');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(72), 0, ResolutionIndependent.resolveDp(32), ResolutionIndependent.resolveDp(36)), '2');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(107), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '3');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(143), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '4');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(179), 0, ResolutionIndependent.resolveDp(29), ResolutionIndependent.resolveDp(36)), '5');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(213), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '6');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(247), 0, ResolutionIndependent.resolveDp(29), ResolutionIndependent.resolveDp(36)), '7');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(284), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '8');
		map.mapChar(WYRect.make(ResolutionIndependent.resolveDp(321), 0, ResolutionIndependent.resolveDp(30), ResolutionIndependent.resolveDp(36)), '9');	
		
		// One texture and one char map are shared by every label on the page, so each label does
		// not reload them.
		Texture2D texture = Texture2D.make("lilonglevelnumber.png");
		
		// i runs from 1 to levelCount inclusive. The real level number is always
		// pageStartLevel+i-1, for example 21+3-1=23 on the second page.
		for(int i=1;i<levelCount+1;i++){
			
		    // row ends up as the 1-based grid row and col as the 1-based column. Example: i=7
		    // gives row=6/5=1 and col=7-5=2, then row becomes 2. The button
		    // lands at x=45+2*100=245, y=height-2*95+65=height-125.
		    int row = (i-1)/5; // five levels per row
			int col = i - row * 5; //row = 0 col=1,2,3,4,5
			int teg = row+1;
			row = teg;
			
			s = "LongShuiGuoXing";
			// Builds the preference key from a fixed prefix plus the level number. Level 23 reads
			// the key "LongShuiGuoXing23".
			levelxi = s + String.valueOf(pageStartLevel + i - 1);
			
			Button levelButton = null;
			// level 1 defaults to unlocked (0), every other level to locked (11)
			if (i < 2 && pageStartLevel < 3) {
				allstar = PrefUtil.getIntPref(levelxi, 0);
			}
			else {
				allstar = PrefUtil.getIntPref(levelxi, 11);
		    }

			if (pageStartLevel + i - 1 > 1) {
				PrefUtil.getIntPref(s + String.valueOf(pageStartLevel + i - 2), 11);
			}

			// Values 0 to 3 choose one of four 81 dp nine-patch images. The same image is used for
			// the normal and pressed states. The TargetSelector passes the level number, so
			// on_LiXuanGuan(int) gets it as its argument.
			if (allstar == 0) {
				NinePatchSprite npsprite = NinePatchSprite.make(Texture2D.make("lilongguan0.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				NinePatchSprite npsprite2 = NinePatchSprite.make(Texture2D.make("lilongguan0.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				npsprite.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));
				npsprite2.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));

				levelButton = Button.make(npsprite, npsprite2, null, null, new TargetSelector(this, "on_LiXuanGuan(int)", new Object[]{ pageStartLevel + i - 1}));
			}
			if (allstar == 1) {
				NinePatchSprite npsprite = NinePatchSprite.make(Texture2D.make("lilongguan.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				NinePatchSprite npsprite2 = NinePatchSprite.make(Texture2D.make("lilongguan.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				npsprite.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));
				npsprite2.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));

				levelButton = Button.make(npsprite, npsprite2, null, null, new TargetSelector(this, "on_LiXuanGuan(int)", new Object[]{ pageStartLevel + i - 1}));
			}

			if (allstar == 2) {
				NinePatchSprite npsprite = NinePatchSprite.make(Texture2D.make("lilongguan2.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				NinePatchSprite npsprite2 = NinePatchSprite.make(Texture2D.make("lilongguan2.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				npsprite.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));
				npsprite2.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));

				levelButton = Button.make(npsprite, npsprite2, null, null, new TargetSelector(this, "on_LiXuanGuan(int)", new Object[]{ pageStartLevel + i - 1}));
			}

			if (allstar == 3) {
				NinePatchSprite npsprite = NinePatchSprite.make(Texture2D.make("lilongguan3.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				NinePatchSprite npsprite2 = NinePatchSprite.make(Texture2D.make("lilongguan3.png"), WYRect.make(ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(0), ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81)));
				npsprite.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));
				npsprite2.setContentSize(ResolutionIndependent.resolveDp(81), ResolutionIndependent.resolveDp(81));

				levelButton = Button.make(npsprite, npsprite2, null, null, new TargetSelector(this, "on_LiXuanGuan(int)", new Object[]{ pageStartLevel + i - 1}));
			}
		    // Locked buttons use the same lock image for all four states. They are bound to the
		    // no-argument on_LiXuanGuanSuo, so no level number reaches the handler.
		    if (allstar == 11) {
				Sprite sprite1 = Sprite.make(Texture2D.make("lilongsuo.png"));
				Sprite sprite2 = Sprite.make(Texture2D.make("lilongsuo.png"));
				Sprite sprite3 = Sprite.make(Texture2D.make("lilongsuo.png"));
				Sprite sprite4 = Sprite.make(Texture2D.make("lilongsuo.png"));

				levelButton = Button.make(sprite1, sprite2, sprite3, sprite4, this, "on_LiXuanGuanSuo");
			    }
		    
				// The stored value must be 0–3 or 11, the only values that set levelButton.
				// Columns 1 to 5 give x positions 145, 245, 345, 445 and 545. Each new row is 95
				// lower.
				levelButton.setPosition(45+col*100, windowSize.height-row*95+65);
				color.addChild(levelButton);
				
				// Locked levels show the lock image without any number.
				if (allstar != 11) {
					AtlasLabel label = AtlasLabel.make(String.valueOf(pageStartLevel + i - 1), texture, map);
					label.setAnchor(0, 0);
					// The label is anchored at its bottom-left corner. It is moved left by 18 for
					// one digit and by 32 for two digits to sit roughly centred on the button.
					// Level 7 starts at buttonX-18, and level 12 starts at buttonX-32.
					if (pageStartLevel + i - 1 <10) {
						label.setPosition(levelButton.getPositionX() - 18, levelButton.getPositionY() - 2);
					}
					else {
						label.setPosition(levelButton.getPositionX() - 16*2, levelButton.getPositionY()-2);
					}
					
					color.addChild(label);
				}

		}
		
		return color;
		
	}
	
	/**
	 * The chosen level is written to Li_Main_Scene.dangqian_guan before the new Li_Main_Scene is
	 * built, so the value is already set while its constructor runs. replaceScene then drops this
	 * selection screen.
	 */
	public void on_LiXuanGuan(int level) { 
		Scene scene = Scene.make();
		Li_Main_Scene.dangqian_guan = level;
	  
		scene.addChild(new Li_Main_Scene(),0);
		Li_Main_Scene.jieshoucaozuo = false;
		Director.getInstance().replaceScene(scene);
	}

	// Locked levels carry nothing: a tap only plays the click sound.
	public void on_LiXuanGuanSuo() {
		AudioManager.playEffect(R.raw.se_click);
	}

	/**
	 * The page callbacks do nothing. Paging needs no extra work from this scene.
	 */
	@Override
	public void onPageChanged(int index, int pageCount) {
	}

	@Override
	public void onPageClicked(int index, int pageCount) {
	}

	@Override
	public void onPagePositionChanged(int index, int pageCount,
			float pageScroll) {
	}
	

}
