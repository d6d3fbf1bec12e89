/*
 * Result screen for a win or a loss: a framed panel with a win or failed banner, up to three
 * stars, the round's score, a hidden level number and the total of all stored level scores, plus
 * retry, continue, menu and leaderboard buttons. The constructor builds every node once.
 * showResult then fills in the numbers, picks the win or loss layout, sets the stars and submits
 * the total through MainActivity.pubAd. bounceSprite and the Action.Callback methods chain star
 * drops, and each finished drop calls onStop to count starCount down. The navigation methods clear
 * Li_Main_Scene's static flag and timer, then replace the scene.
 */
package com.lantavik.fruitsblitz2;

import android.app.Activity;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.ResolutionIndependent;

import unnamed.WinLayerContinueTask;
import unnamed.WinLayerMenuTask;
import unnamed.WinLayerRestartTask;

public class Li_WinLayer extends Layer implements Action.Callback {
    private Sprite winSprite = null;
    private Sprite failedSprite = null;
    private Sprite star1Sprite = null;
    private Sprite star2Sprite = null;
    private Sprite star3Sprite = null;

    private Button continueButton = null; // 继续
    private Button menuButton = null; // 回主菜单
    private Button retryButton = null; // 重试

    /**
     * Number of stars; showResult sets it, and onStop decrements it on each finished drop to
     * choose which star falls next. It holds 3 until showResult runs.
     */
    private int starCount = 3;

    public static void resetState() {
    }

    public Li_WinLayer() {
        WYSize size = Director.getInstance().getWindowSize();
        Sprite bkg = Sprite.make(Texture2D.make("lilongkuang.png"));
        bkg.setPosition(size.width / 2, size.height / 2);
        addChild(bkg);
        
        
        // Each label gets its own CharMap over a horizontal strip of digit glyphs, with rectangles
        // given in dp and converted to pixels by resolveDp.
        scoreLabels = new AtlasLabel[3];
        CharMap m = CharMap.make();
        m.autoRelease();
        // In this strip '0' is 20 wide at x 0 and '1' is 10 wide at x 20. Each digit from '2' on
        // is 21 wide, starting at 30; for example, '5' starts at 20+10+21*3 = 93 dp and ends at
        // 114.
        m.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(25)), '0');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20), 0, ResolutionIndependent.resolveDp(10), ResolutionIndependent.resolveDp(25)), '1');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '2');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10+21), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '3');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10+21*2), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '4');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10+21*3), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '5');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10+21*4), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '6');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10+21*5), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '7');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10+21*6), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '8');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20+10+21*7), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '9');
        
        // showResult replaces the initial text. Label 0 shows the round's score, with its
        // bottom-left corner (anchor 0,0) placed 40 right of center and 30 below it.
        scoreLabels[0] = AtlasLabel.make("1234567890", Texture2D.make("lilongnumber.png"), m);
        scoreLabels[0].setAnchor(0.0f, 0);
        scoreLabels[0].setPosition(size.width / 2 + 40, size.height / 2 - 30);
        addChild(scoreLabels[0]);
        
        m = CharMap.make();
        m.autoRelease();
        // Widths and gaps differ from glyph to glyph in this strip, so each offset is listed by
        // hand rather than computed.
        m.mapChar(WYRect.make(1, 0, ResolutionIndependent.resolveDp(22), ResolutionIndependent.resolveDp(30)), '0');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(29), 0, ResolutionIndependent.resolveDp(14), ResolutionIndependent.resolveDp(30)), '1');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(52), 0, ResolutionIndependent.resolveDp(17), ResolutionIndependent.resolveDp(30)), '2');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(76), 0, ResolutionIndependent.resolveDp(17), ResolutionIndependent.resolveDp(30)), '3');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(99), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '4');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(123), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '5');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(147), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '6');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(172), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '7');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(195), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '8');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(219), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '9');
        
        scoreLabels[1] = AtlasLabel.make("1234567890", Texture2D.make("lilonggamelevel.png"), m);
        scoreLabels[1].setAnchor(0.0f, 0);
        scoreLabels[1].setPosition(size.width / 2 + 40, size.height / 2 - 76);
        addChild(scoreLabels[1]);
        // The level label is created here and updated by showResult, but it stays hidden.
        scoreLabels[1].setVisible(false);
        
        m = CharMap.make();
        m.autoRelease();
        m.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(30)), '0');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(22), 0, ResolutionIndependent.resolveDp(12), ResolutionIndependent.resolveDp(30)), '1');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(41), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '2');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(61), 0, ResolutionIndependent.resolveDp(16), ResolutionIndependent.resolveDp(30)), '3');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(82), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '4');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(100), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '5');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(120), 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(30)), '6');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(140), 0, ResolutionIndependent.resolveDp(19), ResolutionIndependent.resolveDp(30)), '7');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(161), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '8');
        m.mapChar(WYRect.make(ResolutionIndependent.resolveDp(181), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '9');
        
        // Label 2 shows the sum of all stored level scores and is drawn at z 2, above the di.png
        // backdrop added at z 1.
        scoreLabels[2] = AtlasLabel.make("1234567890", Texture2D.make("fenshu.png"), m);
        scoreLabels[2].setAnchor(0.0f, 0);
        scoreLabels[2].setPosition(size.width / 2, size.height / 2);
        scoreLabels[2].setScale(0.8f);
        addChild(scoreLabels[2],2);
        
        Sprite l_sprite = Sprite.make(Texture2D.make("di.png"));
        l_sprite.setPosition(size.width/2, size.height/2-42);
        l_sprite.setScale(0.8f);
        addChild(l_sprite,1);
        
        // This position overrides the earlier one and places the label relative to the backdrop.
        // With the backdrop at (width/2, height/2 - 42), the label lands at (width/2 - 50,
        // height/2 - 72).
        scoreLabels[2].setPosition(l_sprite.getPositionX() - 50, l_sprite.getPositionY()-30);
        
        Button button = Button.make(Sprite.make(Texture2D.make("ranks.png")), Sprite.make(Texture2D.make("ranks.png")),
        		Sprite.make(Texture2D.make("ranks.png")),Sprite.make(Texture2D.make("ranks.png")),
        		this, "on_Rank");
        button.setClickScale(1.2f);
        button.setScale(0.8f);
        // The leaderboard button sits 90 right of the backdrop center, also at z 2 so it draws
        // above the backdrop.
        button.setPosition(l_sprite.getPositionX() + 90, l_sprite.getPositionY());
        addChild(button,2);
        
        winSprite = Sprite.make(Texture2D.make("lilongwin.png"));
        winSprite.setPosition(size.width / 2, size.height / 2 + 115);
        addChild(winSprite);

        // The win and failed banners share one position, and showResult shows only one of them.
        failedSprite = Sprite.make(Texture2D.make("lilongfailed.png"));
        failedSprite.setPosition(size.width / 2, size.height / 2 + 115);
        addChild(failedSprite);
        failedSprite.setVisible(false);
        
        retryButton = Button.make(Sprite.make(Texture2D.make("lilongretry.png")), Sprite.make(Texture2D.make("lilongretry.png")),
        		Sprite.make(Texture2D.make("lilongretry.png")),Sprite.make(Texture2D.make("lilongretry.png")),
        		this, "longOn2Restart");
        retryButton.setClickScale(1.2f);
        retryButton.setPosition(size.width / 2, size.height / 2 - 115);
        addChild(retryButton);
        
        continueButton = Button.make(Sprite.make(Texture2D.make("lilongjixu.png")), Sprite.make(Texture2D.make("lilongjixu.png")),
        		Sprite.make(Texture2D.make("lilongjixu.png")),Sprite.make(Texture2D.make("lilongjixu.png")),
        		this, "longOn2Continue");
        continueButton.setClickScale(1.2f);
        // Default win layout: menu on the left at -160, retry centered and continue on the right
        // at +160. showResult rearranges these for a loss.
        continueButton.setPosition(size.width / 2 + 160, size.height / 2 - 115);
        addChild(continueButton);
        
        menuButton = Button.make(Sprite.make(Texture2D.make("lilongmenu1.png")), Sprite.make(Texture2D.make("lilongmenu1.png")),
        		Sprite.make(Texture2D.make("lilongmenu1.png")),Sprite.make(Texture2D.make("lilongmenu1.png")),
        		this, "longOn2Menu");
        menuButton.setClickScale(1.2f);
        menuButton.setPosition(size.width / 2 - 160, size.height / 2 - 115);
        addChild(menuButton);
        
        // Stars start hidden and sit in one row 45 above center, at x offsets -123, -2 and +107.
        star1Sprite = Sprite.make(Texture2D.make("lilongxing.png"));
        star1Sprite.setPosition(size.width / 2 -123, size.height / 2 + 45);
        addChild(star1Sprite);
        star1Sprite.setVisible(false);
        
        star2Sprite = Sprite.make(Texture2D.make("lilongxing.png"));
        star2Sprite.setPosition(size.width / 2 -2, size.height / 2 + 45);
        addChild(star2Sprite);
        star2Sprite.setVisible(false);
        
        star3Sprite = Sprite.make(Texture2D.make("lilongxing.png"));
        star3Sprite.setPosition(size.width / 2 + 107, size.height / 2 + 45);
        addChild(star3Sprite);
        star3Sprite.setVisible(false);
    }

    /**
     * Index 0 holds the round's score, 1 the level number and 2 the total of all stored level
     * scores.
     */
    private AtlasLabel[] scoreLabels;
    /**
     * Both moves are wrapped in EaseBounceIn. The callback is attached to the drop action only, so
     * onStop fires when the drop ends, while the one-second second move, from the position to
     * itself, is still running.
     */
    private void bounceSprite(Sprite sprite) {
    	 IntervalAction sequence;
         
         // Drop from 200 above the current position, then hold in place
         MoveTo a1 = (MoveTo) MoveTo.make(1.0f, sprite.getPositionX(), sprite.getPositionY() + 200, sprite.getPositionX(), sprite.getPositionY()).autoRelease();
         MoveTo a2 = (MoveTo) MoveTo.make(1.0f, sprite.getPositionX(), sprite.getPositionY(), sprite.getPositionX(), sprite.getPositionY()).autoRelease();
         
         sequence = (IntervalAction) Sequence.make(EaseBounceIn.make(a1), EaseBounceIn.make(a2)).autoRelease();
         a1.setCallback(this);
         sprite.runAction(sequence);
    }
    /**
     * bWin is a Boolean object that the if unboxes, so it must not be null. Score and level appear
     * as decimal text drawn with the mapped digit glyphs.
     */
    public final void showResult(int score, int numOfStars, Boolean bWin, int level) {
        WYSize size = Director.getInstance().getWindowSize();

        scoreLabels[0].setText(String.valueOf(score));
        scoreLabels[1].setText(String.valueOf(level));
        
        starCount = numOfStars;
        // On a win, continue shows on the right and retry is centered. On a loss, continue is
        // hidden and moved to center, and retry takes the right-hand slot, so the visible buttons
        // are menu on the left and retry on the right.
        if (bWin) {
            // Won
            winSprite.setVisible(true);
            failedSprite.setVisible(false);
            continueButton.setVisible(true);
            continueButton.setPosition(size.width / 2 + 160, size.height / 2 - 115);
            retryButton.setPosition(size.width / 2, size.height / 2 - 115);
        } else {
            // Lost
            winSprite.setVisible(false);
            failedSprite.setVisible(true);
            continueButton.setVisible(false);
            continueButton.setPosition(size.width / 2, size.height / 2 - 115);
            retryButton.setPosition(size.width / 2 + 160, size.height / 2 - 115);
        }

        // Values 0 to 3 set each star explicitly. Any other value leaves the stars as they were,
        // and starCount keeps that value for onStop.
        switch (starCount)
        {
            case 0:
                star1Sprite.setVisible(false);
                star2Sprite.setVisible(false);
                star3Sprite.setVisible(false);
                break;
            case 1:
                star1Sprite.setVisible(true);
                star2Sprite.setVisible(false);
                star3Sprite.setVisible(false);
                break;
            case 2:
                star1Sprite.setVisible(true);
                star2Sprite.setVisible(true);
                star3Sprite.setVisible(false);
                break;
            case 3:
                star1Sprite.setVisible(true);
                star2Sprite.setVisible(true);
                star3Sprite.setVisible(true);
                break;
            default:
                break;
        }
        // Total of the stored scores of all levels
        int mFen=0;
        // Reads keys LongShuiGuoGPFen1 through LongShuiGuoGPFen50, one per level. A missing key adds 0.
        for (int i = 1; i <=50 ; i++) {
        	mFen += PrefUtil.getIntPref("LongShuiGuoGPFen" + String.valueOf(i), 0);
		}
        scoreLabels[2].setText(String.valueOf(mFen));
        
        // The flag is set right after the sign-in call without checking the result, so sign-in is
        // attempted only once per launch (MainActivity resets the flag).
        if (PrefUtil.getIntPref("li_ShuiGuoYiDaoQieLogin", 0) == 0) {
        	MainActivity.pubAd.of_signin_handler();
        	PrefUtil.setIntPref("li_ShuiGuoYiDaoQieLogin", 1);
        }
        
        // The submitted value is the summed total mFen, not the round's score passed in.
        MainActivity.pubAd.of_submit_score_handler(1,mFen);
    }
    /**
     * Increments the static dangqian_guan before the new Li_Main_Scene is constructed. Otherwise
     * it follows the same teardown as longOn2Restart.
     */
    public void longOn2Continue() {
    	Director.getInstance().resumeUI();
		Li_Main_Scene.jieshoucaozuo = false;
		Li_Main_Scene.stopTimer();
		setVisible(false);
		
		Scene director = Scene.make();
		Li_Main_Scene.dangqian_guan ++;
        director.addChild(new Li_Main_Scene(), 0);
        Director.getInstance().replaceScene(director);
        
        ((Activity) Director.getInstance().getContext()).runOnUiThread(new WinLayerContinueTask(this));
	}
    /**
     * Clears the static jieshoucaozuo flag and stops the static timer before the replacement scene
     * is built. Unlike longOn2Continue, it leaves dangqian_guan unchanged.
     */
    public void longOn2Restart() {
    	Director.getInstance().resumeUI();
		Li_Main_Scene.jieshoucaozuo = false;
		Li_Main_Scene.stopTimer();
		setVisible(false);
		 
		Scene director = Scene.make();
		director.addChild(new Li_Main_Scene(), 0);
	    Director.getInstance().replaceScene(director);
	    
	    ((Activity) Director.getInstance().getContext()).runOnUiThread(new WinLayerRestartTask(this));
	}
    /**
     * Same teardown as longOn2Restart, but the new scene holds Li_Main_Menu.
     */
    public void longOn2Menu() {
    	Director.getInstance().resumeUI();
		Li_Main_Scene.jieshoucaozuo = false;
		Li_Main_Scene.stopTimer();
		setVisible(false);
		 
		Scene director = Scene.make();
		director.addChild(new Li_Main_Menu(), 0);
	    Director.getInstance().replaceScene(director);
	    
	    ((Activity) Director.getInstance().getContext()).runOnUiThread(new WinLayerMenuTask(this));
	}

	@Override
	public void onStart(int actionPointer) {
	}

	@Override
	public void onStop(int actionPointer) {
		// Chain from 3: the first drop ends, starCount becomes 2 and star2 drops. When that ends,
		// starCount is 1, and since star2 is now visible, star3 drops. When that ends, starCount
		// is 0 and nothing else starts. Any count other than 1 or 2 after the decrement starts
		// nothing.
		starCount--;
		if (starCount == 1) {
			if (!star2Sprite.isVisible()) {
				star2Sprite.setVisible(true);
				bounceSprite(star2Sprite);
			} else {
				star3Sprite.setVisible(true);
				bounceSprite(star3Sprite);
			}
		}
		if (starCount == 2) {
			star2Sprite.setVisible(true);
			bounceSprite(star2Sprite);
		}
	}

	@Override
	public void onUpdate(int actionPointer, float progress) {
	}
	/**
	 * Opens the leaderboard through MainActivity.pubAd and changes no state in this layer.
	 */
	public void on_Rank() {
		MainActivity.pubAd.of_show_leaderboard_handler();
	}
}
