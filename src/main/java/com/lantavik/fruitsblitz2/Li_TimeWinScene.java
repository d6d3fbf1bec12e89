/*
 * Builds the end-of-round overlay layer for the time mode: the score read-outs, a panel with a
 * rank button, hidden win and fail banners, and the retry, continue and menu buttons. updateScore
 * fills the labels. The retry, continue and menu handlers each resume the UI, reset
 * Li_TimeMainScene's paused flag and timer, hide this layer and replace the running scene. As an
 * action callback, the layer chains a bounce animation across the star sprites: each finished drop
 * in onStop starts the next star.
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

import unnamed.ContinueUiTask;
import unnamed.MenuUiTask;

public class Li_TimeWinScene extends Layer implements Action.Callback{
	
	private Sprite winBanner = null;
	private Sprite failedBanner = null;
	private Sprite starLeft = null;
	private Sprite starMiddle = null;
	private Sprite starRight = null;
	private Button continueButton = null;
	/**
	 * Counts down once per onStop. Its value picks which star bounces next, and it is never reset,
	 * so the chain plays only once per layer instance.
	 */
	private int stopsLeft = 3;
	/**
	 * Slot 0 shows gained score, slot 1 a level number (added hidden), and slot 2 the total score,
	 * each drawn from its own digit texture.
	 */
	private AtlasLabel[] scoreLabels;
	public Li_TimeWinScene() {
	
		final WYSize winSize = Director.getInstance().getWindowSize();
		Sprite bg = Sprite.make(Texture2D.make("lilonggameover1.png"));
		bg.setPosition(winSize.width / 2, winSize.height / 2);
		this.addChild(bg);
		
		this.scoreLabels = new AtlasLabel[3];
		
		CharMap scoreMap = CharMap.make();	
		scoreMap.autoRelease();		
		// Each mapChar gives the glyph's rectangle in the texture as x, y, width, height, scaled
		// by resolveDp. For example, '2' starts at dp 30 and is 21 wide, so it ends where '3'
		// begins at dp 51; widths vary per digit, so the offsets are not a fixed stride.
		scoreMap.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(25)), '0');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(20), 0, ResolutionIndependent.resolveDp(10), ResolutionIndependent.resolveDp(25)), '1');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(30), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '2');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(51), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '3');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(72), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '4');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(93), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '5');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(114), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '6');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(135), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '7');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(156), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '8');
		scoreMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(177), 0, ResolutionIndependent.resolveDp(21), ResolutionIndependent.resolveDp(25)), '9');
		// The label starts with every digit as placeholder text; updateScore replaces it. Anchor
		// (0,0) puts its bottom-left corner at the given point, so longer numbers grow rightward.
		this.scoreLabels[0] = AtlasLabel.make("1234567890",  Texture2D.make("lilongnumber.png"), scoreMap);	
		this.scoreLabels[0].setAnchor(0f, 0f);
		this.scoreLabels[0].setPosition(winSize.width / 2 + 40f , winSize.height / 2 + 24f);
		this.addChild(this.scoreLabels[0]);		
		
		
		CharMap gameLevelMap = CharMap.make();	
		gameLevelMap.autoRelease();	
		// The level-number strip uses taller 30dp glyphs with gaps between them, so its x offsets
		// and widths follow a different table from the score map.
		gameLevelMap.mapChar(WYRect.make(1, 0, ResolutionIndependent.resolveDp(22), ResolutionIndependent.resolveDp(30)), '0');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(29), 0, ResolutionIndependent.resolveDp(14), ResolutionIndependent.resolveDp(30)), '1');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(52), 0, ResolutionIndependent.resolveDp(17), ResolutionIndependent.resolveDp(30)), '2');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(76), 0, ResolutionIndependent.resolveDp(17), ResolutionIndependent.resolveDp(30)), '3');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(99), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '4');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(123), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '5');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(147), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '6');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(172), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '7');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(195), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '8');
		gameLevelMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(219), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '9');
					
		this.scoreLabels[1] = AtlasLabel.make("1234567890",  Texture2D.make("lilonggamelevel.png"), gameLevelMap);	
	
		this.scoreLabels[1].setAnchor(0f, 0f);
		this.scoreLabels[1].setPosition(winSize.width / 2 + 40f, winSize.height / 2 - 31f);
		this.addChild(this.scoreLabels[1]);
		this.scoreLabels[1].setVisible(false);
		
		
		CharMap totalScoresMap = CharMap.make();	
		totalScoresMap.autoRelease();		
		totalScoresMap.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(30)), '0');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(22), 0, ResolutionIndependent.resolveDp(12), ResolutionIndependent.resolveDp(30)), '1');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(41), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '2');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(61), 0, ResolutionIndependent.resolveDp(16), ResolutionIndependent.resolveDp(30)), '3');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(82), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '4');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(100), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '5');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(120), 0, ResolutionIndependent.resolveDp(20), ResolutionIndependent.resolveDp(30)), '6');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(140), 0, ResolutionIndependent.resolveDp(19), ResolutionIndependent.resolveDp(30)), '7');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(161), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '8');
		totalScoresMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(181), 0, ResolutionIndependent.resolveDp(18), ResolutionIndependent.resolveDp(30)), '9');
		this.scoreLabels[2] = AtlasLabel.make("1234567890",  Texture2D.make("fenshu.png"), totalScoresMap);	
		this.scoreLabels[2].setAnchor(0f, 0f);
		this.scoreLabels[2].setPosition(winSize.width / 2, winSize.height / 2);
		this.scoreLabels[2].setScale(0.8f);
		// Added at z 2 so it draws over the panel below, which is added at z 1.
		this.addChild(this.scoreLabels[2], 2);
		
		Sprite gainedTotalScoresPanel = Sprite.make(Texture2D.make("di.png"));	
		gainedTotalScoresPanel.setPosition(winSize.width / 2, winSize.height / 2 - 32);
		gainedTotalScoresPanel.setScale(0.8f);
		this.addChild(gainedTotalScoresPanel, 1);
		// This overrides the earlier position and pins the total-score label to the panel's centre
		// (50 left, 35 down), so moving the panel carries the label with it.
		this.scoreLabels[2].setPosition(gainedTotalScoresPanel.getPositionX() - 50f, gainedTotalScoresPanel.getPositionY() - 35f);
		
		Button rankButton = Button.make(Sprite.make(Texture2D.make("ranks.png")), 
				Sprite.make(Texture2D.make("ranks.png")), 
				Sprite.make(Texture2D.make("ranks.png")), 
				Sprite.make(Texture2D.make("ranks.png")), this, "on_Rank");
		rankButton.setClickScale(1.2f);
		rankButton.setScale(0.8f);
		// The rank button is placed 110 to the right of the panel centre and added at z 2, like
		// the label, so it draws above the panel.
		rankButton.setPosition(gainedTotalScoresPanel.getPositionX() + 110f, gainedTotalScoresPanel.getPositionY());
		
		this.addChild(rankButton, 2);
		this.winBanner = Sprite.make(Texture2D.make("lilongwin.png"));
		this.winBanner.setPosition(winSize.width / 2, winSize.height / 2 + 90);
		this.addChild(this.winBanner);
		this.winBanner.setVisible(false);
		
		this.failedBanner = Sprite.make(Texture2D.make("lilongfailed.png"));
		this.failedBanner.setPosition(winSize.width / 2, winSize.height / 2 + 130);
		this.addChild(this.failedBanner);
		this.failedBanner.setVisible(false);
		
		Button retryButton = Button.make(Sprite.make(Texture2D.make("lilongretry.png")), 
				Sprite.make(Texture2D.make("lilongretry.png")), 
				Sprite.make(Texture2D.make("lilongretry.png")), 
				Sprite.make(Texture2D.make("lilongretry.png")), this, "longOn2Restart");
		retryButton.setClickScale(1.2f);
		retryButton.setPosition(winSize.width / 2 + 160 , winSize.height / 2 - 115f);
		this.addChild(retryButton);		
		
		this.continueButton = Button.make(Sprite.make(Texture2D.make("lilongjixu.png")), 
				Sprite.make(Texture2D.make("lilongjixu.png")), 
				Sprite.make(Texture2D.make("lilongjixu.png")), 
				Sprite.make(Texture2D.make("lilongjixu.png")), this, "longOn2Continue");
		this.continueButton.setClickScale(1.2f);
		this.continueButton.setPosition(winSize.width / 2 , winSize.height / 2 - 115f);
		this.addChild(this.continueButton);
		// The continue button is created hidden, and nothing in this layer makes it visible.
		this.continueButton.setVisible(false);
		 
		
		Button menuButton = Button.make(Sprite.make(Texture2D.make("lilongmenu1.png")), 
				Sprite.make(Texture2D.make("lilongmenu1.png")), 
				Sprite.make(Texture2D.make("lilongmenu1.png")), 
				Sprite.make(Texture2D.make("lilongmenu1.png")), this, "longOn2Menu");
		menuButton.setClickScale(1.2f);
		menuButton.setPosition(winSize.width / 2 - 160f, winSize.height / 2 - 115f);
		this.addChild(menuButton);
		
		this.starLeft = Sprite.make(Texture2D.make("lilongxing.png"));
		this.starLeft.setPosition(winSize.width / 2 - 123f, winSize.height / 2 - 32f);
		this.addChild(this.starLeft);
		// All three stars start hidden; onStop reveals the middle and right ones as the bounce
		// chain advances.
		this.starLeft.setVisible(false);
				
		this.starMiddle = Sprite.make(Texture2D.make("lilongxing.png"));
		this.starMiddle.setPosition(winSize.width / 2 - 2f, winSize.height / 2 - 32f);
		this.addChild(this.starMiddle);
		this.starMiddle.setVisible(false);
		
		this.starRight = Sprite.make(Texture2D.make("lilongxing.png"));
		this.starRight.setPosition(winSize.width / 2 + 107f, winSize.height / 2 - 32f);
		this.addChild(this.starRight);
		this.starRight.setVisible(false);
		
	}
	
	// Drops the sprite in from 200 above with a bounce; the first move reports back through onStop.
	private void bounceSprite(Sprite s)
	{		
		// jumpup travels from 200 above the current point down to it. jumpdown starts and ends at
		// the same point, so it is a one-second hold rather than a move. Both are wrapped in
		// EaseBounceIn and run in sequence, about two seconds in total.
		IntervalAction jumpup = (IntervalAction) MoveTo.make(1.0f, s.getPositionX(), s.getPositionY() + 200f, s.getPositionX(), s.getPositionY()).autoRelease();
		IntervalAction jumpdown = (IntervalAction) MoveTo.make(1.0f, s.getPositionX(), s.getPositionY(), s.getPositionX(), s.getPositionY()).autoRelease();
		IntervalAction action = (IntervalAction) Sequence.make(EaseBounceIn.make(jumpup), EaseBounceIn.make(jumpdown)).autoRelease();			
		((MoveTo)jumpup).setCallback(this);
		s.runAction(action);			
	}
	
	/**
	 * This must be called after construction, since it writes to the labels built there. Slot 1 is
	 * not touched here.
	 */
	public final void updateScore(int gainedScores, int totalScores){	
		this.scoreLabels[0].setText(String.valueOf(gainedScores));	
		this.scoreLabels[2].setText(String.valueOf(totalScores));
		
		
		// The preference flag is persisted, so the sign-in handler fires only on the first call
		// while it is still 0 and is skipped after it is stored as 1.
		if (PrefUtil.getIntPref("li_ShuiGuoYiDaoQieLogin", 0) == 0) {
			MainActivity.pubAd.of_signin_handler();			
			PrefUtil.setIntPref("li_ShuiGuoYiDaoQieLogin", 1);
		}

		
	}
	/**
	 * Unlike retry, this increments the static stage before the new Li_TimeMainScene is built, so
	 * the next round uses the following stage.
	 */
	public void longOn2Continue(){
	
		Director.getInstance().resumeUI();
		Li_TimeMainScene.paused = false;
		Li_TimeMainScene.stopTimer();
		this.setVisible(false);
		Scene scene = Scene.make();		
		Li_TimeMainScene.stage += 1;
		scene.addChild(new Li_TimeMainScene(), 0);
		Director.getInstance().replaceScene(scene);
		((Activity) Director.getInstance().getContext()).runOnUiThread(
				new ContinueUiTask(this)
				);
		
	}
	/**
	 * This returns to Li_Main_Menu instead of a game scene, after the same resume, unpause and
	 * timer reset as the other buttons.
	 */
	public void longOn2Menu(){
		Director.getInstance().resumeUI();
		Li_TimeMainScene.paused = false;
		Li_TimeMainScene.stopTimer();
		this.setVisible(false);
		Scene scene = Scene.make();
		
		scene.addChild(new Li_Main_Menu(), 0);
		Director.getInstance().replaceScene(scene);		
		
		((Activity) Director.getInstance().getContext()).runOnUiThread(
				new MenuUiTask(this)
				);
	}

	/**
	 * The stage is left unchanged, so the new Li_TimeMainScene replays the same stage. No
	 * UI-thread task is posted here.
	 */
	public void longOn2Restart()
	{				
		Director.getInstance().resumeUI();
		Li_TimeMainScene.paused = false;
		Li_TimeMainScene.stopTimer();
		this.setVisible(false);
		Scene scene = Scene.make();	
		scene.addChild(new Li_TimeMainScene(), 0);
		Director.getInstance().replaceScene(scene);
	}

	
	/**
	 * Only onStop carries logic; start and per-frame progress notifications from the move are
	 * ignored.
	 */
	@Override
	public void onStart(int i) {		
	}

	
	@Override
	public void onStop(int i) {
		// Trace from 3: the first stop makes it 2 and bounces the middle star. The middle star's
		// stop makes it 1, and since middle is now visible, the right star bounces. The right
		// star's stop makes it 0, which matches neither branch, so the chain ends. Any later stops
		// drive it negative with no effect.
		this.stopsLeft--;
		
		if(this.stopsLeft == 1)
		{
			if(this.starMiddle.isVisible() == false)
			{
				this.starMiddle.setVisible(true);
				this.bounceSprite(this.starMiddle);
			}
			else
			{
				this.starRight.setVisible(true);	
				this.bounceSprite(this.starRight);
			}	
		}
		
		if(this.stopsLeft == 2)
		{
			this.starMiddle.setVisible(true);		
			this.bounceSprite(this.starMiddle);
		}
	}

	
	@Override
	public void onUpdate(int actionTag, float effect) {		
	}
	
	/**
	 * The button is bound to this method by name; it only asks the activity's shared handler to
	 * show the leaderboard.
	 */
	public void on_Rank() {
		MainActivity.pubAd.of_show_leaderboard_handler();
	}
}
