/*
 * Runs one timed round of a tile game: tiles of random types drop into a grid, the player drags
 * across tiles to select them, and on release each run of three or more equal types in the
 * selection is cleared and scored, while the tiles above slide down and new ones fall in. A
 * one-second timer counts the round down, and when it runs out the score is saved to preferences
 * and the win layer is shown. Action end callbacks in onStop, told apart by the names set on the
 * actions, drive the board state: they count landed tiles to enable touches, remove cleared tiles
 * and floating score sprites, and deal a fresh board after one with no possible match is thrown
 * away. The touch handlers build a selection only while boardReady is true and the static paused
 * flag is false; the pause button, the back key and time-up set paused.
 */
package com.lantavik.fruitsblitz2;

import android.app.Activity;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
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
import com.wiyun.engine.nodes.Node;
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

import unnamed.ShowPauseDialogTask;
import unnamed.ShowWinDialogTask;
import unnamed.HidePauseDialogTask;
import unnamed.ShowPauseOverlayTask;

/**
 * Implements Action.Callback so that every action given setCallback(this) reports to this scene;
 * only onStop does any work.
 */
public class Li_TimeMainScene extends Scene
  implements Action.Callback
{
  /**
   * Static so that stopTimer can unschedule it without an instance; each new scene's constructor
   * overwrites it with its own timer.
   */
  private static Timer updateTimer;
  /**
   * The constructor derives stageIndex from this and takes tile types from row stage - 1 of
   * tileTypeSequences, so its table lookups stay in range only for stages 1 to 47.
   */
  public static int stage = 1;
  /**
   * Sets the round length to 60 seconds per level, picks the preference key for the level best,
   * and is the number drawn in the corner.
   */
  public static int levelNumber = 1;
  /**
   * Shared by all instances and read by the timer and every touch handler; the constructor leaves
   * its current value as it is.
   */
  public static Boolean paused;
  /**
   * Tile type per cell, indexed [column][row] with row 0 at the bottom; -1 marks a cell cleared in
   * wyTouchesEnded until the refill loop writes a new type there.
   */
  private int[][] colorGrid = null;
  /**
   * Native pointer of the sprite in each cell, turned back into a Sprite with Sprite.from; every
   * write here is paired with a write to colorGrid for the same cell.
   */
  private int[][] spriteGrid = null;
  private int gridColumns = 6;
  private int gridRows = 4;
  /**
   * Columns and rows for each stageIndex from 1 to 12; tileSizes, tileImages, highlightImages and
   * tileOrigins are indexed the same way.
   */
  private int[][] gridSizes = { {6, 4}, { 7, 4 }, { 8, 4 }, { 6, 5 }, { 7, 5 }, { 8, 5 }, { 9, 5 }, { 10, 5 }, { 10, 6 }, { 11, 6 }, { 12, 6 }, { 13, 6 } };
  /**
   * Cell pitch in pixels, and also the width and height of each tile's frame in the tile texture.
   */
  private int[] tileSizes = { 80, 80, 80, 64, 64, 64, 64, 64, 50, 50, 50, 50 };
  private String[] tileImages = { "lilongshuiguo1.png", "lilongshuiguo1.png", "lilongshuiguo1.png", "lilongshuiguo2.png", "lilongshuiguo2.png", "lilongshuiguo2.png", "lilongshuiguo2.png", "lilongshuiguo2.png", "lilongshuiguo.png", "lilongshuiguo.png", "lilongshuiguo.png", "lilongshuiguo.png" };
  private String[] highlightImages = { "lilonggebackground1.png", "lilonggebackground1.png", "lilonggebackground1.png", "lilonggebackground2.png", "lilonggebackground2.png", "lilonggebackground2.png", "lilonggebackground2.png", "lilonggebackground2.png", "lilonggebackground.png", "lilonggebackground.png", "lilonggebackground.png", "lilonggebackground.png" };
  /**
   * X and Y of cell (0,0) for each stageIndex; the Y value becomes gridOriginY.
   */
  private int[][] tileOrigins = { { 210, 120 }, { 175, 120 }, { 130, 120 }, { 240, 121 }, { 200, 121 }, { 180, 121 }, { 150, 121 }, { 105, 121 }, { 180, 120 }, { 160, 120 }, { 140, 120 }, { 95, 120 } };
  /**
   * Tile types allowed per stage. The constructor takes the type count from row stageIndex - 1,
   * but every tile draws its type from row stage - 1 at an index below that count. For example,
   * stage 5 gives stageIndex 2, a count of 4 and types from {1, 3, 5, 7}; type t shows the texture
   * frame starting at x = t * tileSize.
   */
  private int[][] tileTypeSequences = { { 4, 1, 2, 3 }, { 3, 4, 5, 6 }, { 6, 7, 8, 9 }, { 9, 10, 7, 8 }, { 1, 3, 5, 7 }, { 2, 4, 6, 8 }, { 7, 9, 8, 5 }, { 6, 8, 10, 3, 5 }, { 1, 3, 5, 7, 9 }, { 2, 4, 6, 8, 10 }, { 7, 9, 1, 5, 3 }, { 6, 8, 10, 2, 6 }, { 4, 1, 2, 3 }, { 3, 4, 5, 6 }, { 6, 7, 8, 9 }, { 9, 10, 1, 8 }, { 1, 3, 5, 7, 2 }, { 2, 4, 6, 8, 5 }, { 7, 9, 1, 5, 10 }, { 6, 8, 10, 2, 4 }, { 1, 3, 5, 7, 9 }, { 2, 4, 6, 8, 10 }, { 7, 9, 1, 5, 3 }, { 6, 8, 10, 2, 6 }, { 1, 3, 5, 7, 10 }, { 2, 4, 6, 8, 2 }, { 7, 9, 1, 5, 2 }, { 6, 8, 10, 2, 1 }, { 1, 3, 5, 7, 9, 2 }, { 2, 4, 6, 8, 10, 3 }, { 7, 9, 1, 5, 3, 4 }, { 6, 8, 10, 2, 6, 8 }, { 1, 3, 5, 7, 2 }, { 2, 4, 6, 8, 5 }, { 7, 9, 1, 5, 10 }, { 6, 8, 10, 2, 4 }, { 1, 3, 5, 7, 9, 4 }, { 2, 4, 6, 8, 10, 5 }, { 7, 9, 1, 5, 3, 6 }, { 6, 8, 10, 2, 6, 7 }, { 1, 3, 5, 7, 10, 4 }, { 2, 4, 6, 8, 12, 5 }, { 7, 9, 1, 5, 2, 6 }, { 6, 8, 10, 2, 1, 7 }, { 1, 3, 5, 7, 9, 2, 6 }, { 2, 4, 6, 8, 10, 3, 7 }, { 7, 9, 1, 5, 3, 4, 8 }, { 6, 8, 10, 2, 6, 8, 1 } };
  private int stageIndex = 1;
  public int extraCount = 0;
  /**
   * Every tile sprite on the board, plus those still jumping away; the touch handlers hit-test
   * against it, and onStop removes a tile when its clear or throw-away jump ends.
   */
  private ArrayList spriteList = new ArrayList();
  /**
   * The four selection lists grow and shrink together, one entry per selected tile, so one index
   * refers to the same tile in each.
   */
  private ArrayList highlightSprites = new ArrayList();
  private ArrayList selectedSprites = new ArrayList();
  private ArrayList selectedTypes = new ArrayList();
  private ArrayList selectedPoints = new ArrayList();
  private Random random = new Random();
  private int typeCount = 4;
  private int tileSize = 50;
  private Texture2D tileTexture = null;
  private int gridOriginX = 95;
  private int gridOriginY = 90;
  /**
   * Counts landed 'Begin' drops; reaching gridRows * gridColumns opens the board to touches.
   */
  private int beginCount = 0;
  /**
   * Counts finished throw-away jumps; reaching gridRows * gridColumns deals a new board.
   */
  private int chongCount = 0;
  private Boolean boardReady;
  /**
   * Makes the time-up handling in longUpdate2Label run only once.
   */
  private Boolean timeUp;
  private int score = 0;
  private int totalSeconds = 120;
  /**
   * Starts at 3 so that the hidden time label reads 3:0 until the first tick overwrites it.
   */
  private int minutesLeft = 3;
  private int secondsLeft = 0;
  private Label scoreLabel = null;
  private Label timeLabel = null;
  private ProgressTimer timeProgress = null;
  private Li_TimeZhanTing pauseLayer = null;
  private Li_TimeWinScene winLayer = null;
  private TargetSelector updateSelector;

  static
  {
    paused = Boolean.valueOf(false);
    updateTimer = null;
  }

  /**
   * Builds the whole scene: it reads the stage tables, creates the HUD and the pause and win
   * layers, deals the first board and starts the one-second timer. The grid fields are set first
   * because tile size, origin and texture come from them; stage 1, for example, gives stageIndex 1
   * and a 6 by 4 grid of 80-pixel tiles with cell (0,0) at (210,120).
   */
  public Li_TimeMainScene()
  {
    this.boardReady = Boolean.valueOf(false);
    this.timeUp = Boolean.valueOf(false);
    WYSize winSize = Director.getInstance().getWindowSize();
    setTouchEnabled(true);
    // Level 2, for example, gives a 120-second round.
    this.totalSeconds = (60 * levelNumber);
    // Integer division: stages 1 to 3 give 1, stages 4 to 7 give 2, and so on.
    this.stageIndex = (1 + stage / 4);
    this.typeCount = this.tileTypeSequences[(-1 + this.stageIndex)].length;
    this.gridColumns = this.gridSizes[(-1 + this.stageIndex)][0];
    this.gridRows = this.gridSizes[(-1 + this.stageIndex)][1];
    this.tileTexture = Texture2D.make(this.tileImages[(-1 + this.stageIndex)]);
    this.tileSize = this.tileSizes[(-1 + this.stageIndex)];
    this.gridOriginX = this.tileOrigins[(-1 + this.stageIndex)][0];
    this.gridOriginY = this.tileOrigins[(-1 + this.stageIndex)][1];
    this.colorGrid = new int[this.gridColumns][this.gridRows];
    this.spriteGrid = new int[this.gridColumns][this.gridRows];
    Sprite background = Sprite.make(Texture2D.make("lilongbackground1.jpg"));
    background.setPosition(winSize.width / 2.0F, winSize.height / 2.0F);
    background.setAutoFit(true);
    background.setBlend(false);
    background.autoRelease();
    addChild(background);
    Sprite topBar = Sprite.make(Texture2D.make("lilongtiaozhan.png"));
    topBar.setPosition(topBar.getWidth() / 2.0F, winSize.height - topBar.getHeight() / 2.0F);
    addChild(topBar, 1);
    this.scoreLabel = Label.make("0", 25.0F);
    this.scoreLabel.setPosition(160.0F, winSize.height - 34.0F);
    addChild(this.scoreLabel, 2);
    // Shows the stored best for this level, or 0 when none is saved.
    Label bestLabel = Label.make(String.valueOf(PrefUtil.getIntPref("LongShuiGuoXingLevTime" + String.valueOf(levelNumber), 0)), 25.0F);
    bestLabel.setPosition(winSize.width - 120.0F, winSize.height - 32.0F);
    addChild(bestLabel, 2);
    this.timeLabel = Label.make(String.valueOf(String.valueOf(this.minutesLeft)) + ":" + String.valueOf(this.secondsLeft), 25.0F);
    this.timeLabel.setPosition(winSize.width - 90.0F, winSize.height - 25.0F);
    addChild(this.timeLabel, 2);
    // Only the progress bar shows the time left; the label is still updated each tick.
    this.timeLabel.setVisible(false);
    Sprite progressSprite = Sprite.make(Texture2D.make("lilongjindu4.png"));
    progressSprite.autoRelease();
    this.timeProgress = ProgressTimer.make(progressSprite);
    this.timeProgress.setStyle(3);
    // Starts full; longUpdate2Label lowers it in step with the remaining seconds.
    this.timeProgress.setPercentage(100.0F);
    this.timeProgress.setAnchor(0.0F, 0.0F);
    this.timeProgress.setPosition(winSize.width / 2.0F - 122.0F, winSize.height - 42.0F);
    addChild(this.timeProgress, 3);
    // The string names the method on this scene that the button calls, so it must match
    // loneOn2Pause.
    Button pauseButton = Button.make(Sprite.make(Texture2D.make("lilongzhanting.png")), Sprite.make(Texture2D.make("lilongzhanting.png")), Sprite.make(Texture2D.make("lilongzhanting.png")), Sprite.make(Texture2D.make("lilongzhanting.png")), this, "loneOn2Pause");
    pauseButton.setClickScale(1.2F);
    pauseButton.setPosition(winSize.width - 33.0F, winSize.height - 33.0F);
    addChild(pauseButton, 3);
    CharMap localCharMap = CharMap.make();
    localCharMap.autoRelease();
    // Maps codes 48 to 57, the ASCII digits '0' to '9', to strips of the digit texture so that the
    // atlas label can draw the level number.
    localCharMap.mapChar(WYRect.make(1.0F, 0.0F, ResolutionIndependent.resolveDp(32.0F), ResolutionIndependent.resolveDp(36.0F)), 48);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(35.0F), 0.0F, ResolutionIndependent.resolveDp(27.0F), ResolutionIndependent.resolveDp(36.0F)), 49);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(72.0F), 0.0F, ResolutionIndependent.resolveDp(32.0F), ResolutionIndependent.resolveDp(36.0F)), 50);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(107.0F), 0.0F, ResolutionIndependent.resolveDp(30.0F), ResolutionIndependent.resolveDp(36.0F)), 51);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(143.0F), 0.0F, ResolutionIndependent.resolveDp(30.0F), ResolutionIndependent.resolveDp(36.0F)), 52);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(179.0F), 0.0F, ResolutionIndependent.resolveDp(29.0F), ResolutionIndependent.resolveDp(36.0F)), 53);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(213.0F), 0.0F, ResolutionIndependent.resolveDp(30.0F), ResolutionIndependent.resolveDp(36.0F)), 54);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(247.0F), 0.0F, ResolutionIndependent.resolveDp(29.0F), ResolutionIndependent.resolveDp(36.0F)), 55);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(284.0F), 0.0F, ResolutionIndependent.resolveDp(30.0F), ResolutionIndependent.resolveDp(36.0F)), 56);
    localCharMap.mapChar(WYRect.make(ResolutionIndependent.resolveDp(321.0F), 0.0F, ResolutionIndependent.resolveDp(30.0F), ResolutionIndependent.resolveDp(36.0F)), 57);
    Texture2D localTexture2D = Texture2D.make("lilonglevelnumber.png");
    AtlasLabel localAtlasLabel = AtlasLabel.make(String.valueOf(levelNumber), localTexture2D, localCharMap);
    localAtlasLabel.setAnchor(0.0F, 0.0F);
    // Numbers of two digits start further left so that they still fit in the corner.
    if (levelNumber < 10)
      localAtlasLabel.setPosition(28.0F, winSize.height - 48.0F);
    else
      localAtlasLabel.setPosition(8.0F, winSize.height - 48.0F);
    addChild(localAtlasLabel, 2);
    // The pause layer (z 11) and the win layer (z 12) sit above the tiles (z 10) and stay hidden
    // until used.
    this.pauseLayer = new Li_TimeZhanTing();
    addChild(this.pauseLayer, 11);
    this.pauseLayer.setVisible(false);
    this.winLayer = new Li_TimeWinScene();
    addChild(this.winLayer, 12);
    this.winLayer.setVisible(false);
    AudioManager.preloadEffect(R.raw.li_topple, 3);
    AudioManager.preloadEffect(R.raw.li_advance, 3);
    AudioManager.preloadEffect(R.raw.li_select, 3);
    // Deals the first board: each cell gets a random type and a sprite placed above the top edge
    // in its column, which drops to its cell in one second and then holds there for another
    // second.
    for (int i = 0; i < this.gridColumns; i++)
      for (int j = 0; j < this.gridRows; j++)
      {
        // nextInt() can be negative, so the remainder is made positive with abs, giving an index
        // from 0 to typeCount - 1.
        int cellNum = Math.abs(this.random.nextInt() % this.typeCount);
        int cellType = this.tileTypeSequences[(-1 + stage)][cellNum];
        this.colorGrid[i][j] = cellType;
        Sprite tile = Sprite.make(this.tileTexture, WYRect.make(cellType * this.tileSize, 0.0F, this.tileSize, this.tileSize));
        tile.setPosition(this.gridOriginX + i * this.tileSize, winSize.height + j * this.tileSize);
        addChild(tile, 10);
        this.spriteList.add(tile);
        this.spriteGrid[i][j] = tile.getPointer();
        // Only the fall carries the callback and the 'Begin' name, so onStop counts exactly one
        // landing per tile.
        IntervalAction fall = (IntervalAction)MoveTo.make(1.0F, tile.getPositionX(), tile.getPositionY(), tile.getPositionX(), this.gridOriginY + j * this.tileSize).autoRelease();
        IntervalAction hold = (IntervalAction)MoveTo.make(1.0F, tile.getPositionX(), this.gridOriginY + j * this.tileSize, tile.getPositionX(), this.gridOriginY + j * this.tileSize).autoRelease();
        IntervalAction drop = (IntervalAction)Sequence.make(EaseBounceIn.make(fall), EaseBounceIn.make(hold)).autoRelease();
        fall.setName("Begin");
        tile.runAction(drop);
        fall.setCallback(this);
      }
    // The signature string must match longUpdate2Label; argument 1 is the tick, which starts at 1
    // and is raised by longUpdate2Label itself through setArgument.
    this.updateSelector = new TargetSelector(this, "longUpdate2Label(float,int)", new Object[] { Float.valueOf(0.0F), Integer.valueOf(1) });
    updateTimer = new Timer(this.updateSelector, 1.0F);
    updateTimer.autoRelease();
    Scheduler.getInstance().schedule(updateTimer);
  }

  /**
   * Unschedules the timer of the most recently built scene, since updateTimer is static.
   */
  public static void stopTimer()
  {
    Scheduler.getInstance().unschedule(updateTimer);
  }

  // Returns while three equal tiles still stand in a row, a column or within a 2x2 block;
  // otherwise every tile jumps off the board so a new one can be dealt.
  private void shuffleIfDeadlocked()
  {
    // The column loop starts at 1 and stops before the last column so that both horizontal
    // neighbours exist.
    for (int i = 1; i < -1 + this.gridColumns; i++)
      for (int j = 0; j < this.gridRows; j++)
      {
        int middle = this.colorGrid[i][j];
        int right = this.colorGrid[(i + 1)][j];
        int left = this.colorGrid[(i - 1)][j];
        if ((middle == right) && (right == left))
          return;
      }
    for (int i = 0; i < this.gridColumns; i++)
      for (int j = 1; j < -1 + this.gridRows; j++)
      {
        int middle = this.colorGrid[i][j];
        int above = this.colorGrid[i][(j + 1)];
        int below = this.colorGrid[i][(j - 1)];
        if ((middle == above) && (above == below))
          return;
      }
    for (int i = 0; i < -1 + this.gridColumns; i++)
      for (int j = 0; j < -1 + this.gridRows; j++)
      {
        int bottomLeft = this.colorGrid[i][j];
        int bottomRight = this.colorGrid[(i + 1)][j];
        int topRight = this.colorGrid[(i + 1)][(j + 1)];
        int topLeft = this.colorGrid[i][(j + 1)];
        // Any three equal corners of the 2x2 block count; the four tests each leave out a
        // different corner.
        if (((bottomLeft == bottomRight) && (bottomRight == topRight)) || ((bottomLeft == bottomRight) && (bottomRight == topLeft)) || ((bottomRight == topRight) && (bottomRight == topLeft)) || ((bottomLeft == topRight) && (topRight == topLeft)))
          return;
      }
    // Touches stay off while the board is thrown away, until the new tiles have all landed.
    this.boardReady = Boolean.valueOf(false);
    Director.getInstance().getWindowSize();
    // Each tile leaves with a 0.4-second jump that ends at y -80, shifted sideways by up to 149
    // pixels either way; its tag carries the sprite pointer so that onStop can remove it and count
    // it.
    for (int column = -1 + this.gridColumns; column >= 0; column--)
      for (int row = -1 + this.gridRows; row >= 0; row--)
      {
        Sprite tile = Sprite.from(this.spriteGrid[column][row]);
        // Z order 50 puts the jumping tile above the grid and both overlay layers.
        tile.setZOrder(50);
        int side = this.random.nextInt(2);
        int distance = this.random.nextInt(150);
        int shift = side == 1 ? -distance : distance;
        IntervalAction jump = (IntervalAction)JumpTo.make(0.4F, tile.getPositionX(), tile.getPositionY(), shift + tile.getPositionX(), -80.0F, tile.getPositionY(), 1).autoRelease();
        jump.setName("Chong");
        jump.setTag(tile.getPointer());
        jump.setCallback(this);
        tile.runAction(jump);
      }
  }

  /**
   * Does nothing when the game is already paused; otherwise it shows the pause layer, sets the
   * shared flag checked by the timer and touch handlers, and posts ShowPauseDialogTask to the
   * activity's UI thread.
   */
  public void loneOn2Pause()
  {
    if (!paused.booleanValue())
    {
      Director.getInstance();
      this.pauseLayer.setVisible(true);
      paused = Boolean.valueOf(true);
      ((Activity)Director.getInstance().getContext()).runOnUiThread(new ShowPauseDialogTask(this));
    }
  }

  /**
   * tick counts only the ticks taken while not paused, so paused time does not use up the
   * clock. The round ends on tick totalSeconds + 1; at level 1 that is tick 61, where the
   * remaining time is -1.
   */
  public void longUpdate2Label(float delta, int tick)
  {
    if (!paused.booleanValue())
    {
      // Level 1 at tick 15, for example, leaves 45 seconds.
      int remaining = this.totalSeconds - tick;
      if (!this.timeUp.booleanValue())
      {
        if (remaining < 0)
        {
          this.timeUp = Boolean.valueOf(true);
          // The overall best across all levels is kept under its own key and raised whenever this
          // score beats it.
          int overallBest = PrefUtil.getIntPref("LongShuiGuoYiDaoQie", 0);
          if (this.score > overallBest)
            PrefUtil.setIntPref("LongShuiGuoYiDaoQie", this.score);
          String bestKey = "LongShuiGuoXingLevTime" + String.valueOf(levelNumber);
          if (PrefUtil.getIntPref(bestKey, 0) < this.score)
          {
            PrefUtil.setIntPref(bestKey, this.score);
            int board;
            // Maps the level to a board number for the score submission; levels other than 1, 2, 5
            // and 10 use board 0.
            switch (levelNumber)
            {
            case 1:
              board = 2;
              break;
            case 2:
              board = 3;
              break;
            case 5:
              board = 4;
              break;
            case 10:
              board = 5;
              break;
            default:
              board = 0;
              break;
            }
            MainActivity.pubAd.of_submit_score_handler(board, this.score);
          }
          // Read back after the possible write, so it equals the score whenever a new best was
          // just stored.
          int levelBest = PrefUtil.getIntPref(bestKey, 0);
          this.winLayer.updateScore(this.score, levelBest);
          this.winLayer.setVisible(true);
          // With paused set, later ticks and touches are ignored as well.
          paused = Boolean.valueOf(true);
          ((Activity)Director.getInstance().getContext()).runOnUiThread(new ShowWinDialogTask(this));
        }
        else
        {
          // Remaining 75 gives 1 and 15, shown as 1:15; seconds are not zero-padded, so 65 shows
          // as 1:5.
          this.minutesLeft = (remaining / 60);
          this.secondsLeft = (remaining % 60);
          this.timeLabel.setText(String.valueOf(String.valueOf(this.minutesLeft)) + ":" + String.valueOf(this.secondsLeft));
          // Equals remaining / totalSeconds; level 2 with 90 seconds left gives 75 percent.
          float fraction = remaining / (60.0F * levelNumber);
          this.timeProgress.setPercentage(100.0F * fraction);
          // Only this branch stores the next tick, so a paused or finished round keeps the same
          // tick value.
          this.updateSelector.setArgument(1, 1 + tick);
        }
      }
    }
  }

  @Override
  public void onStart(int actionPointer)
  {
  }

  /**
   * Every action given this callback ends here and is read through MoveTo.from, whatever its real
   * type. The branch is chosen by a substring of the action name; the 'DanB' drops made in
   * wyTouchesEnded match no branch.
   */
  @Override
  public void onStop(int actionPointer)
  {
    MoveTo action = MoveTo.from(actionPointer);
    String name = action.getName();
    if (name.contains("Begin"))
    {
      // After the last landing, the board opens to touches and is checked for a possible match,
      // which may throw it away again at once.
      this.beginCount = (1 + this.beginCount);
      if (this.beginCount == this.gridRows * this.gridColumns)
      {
        this.boardReady = Boolean.valueOf(true);
        AudioManager.playEffect(R.raw.li_advance);
        this.beginCount = 0;
        shuffleIfDeadlocked();
      }
    }
    if (name.contains("XIAO"))
    {
      // The tag holds the pointer of the tile whose clear jump just ended.
      Sprite tile = Sprite.from(action.getTag());
      removeChild(tile, true);
      this.spriteList.remove(tile);
      AudioManager.playEffect(R.raw.li_advance);
    }
    if (name.contains("Chong"))
    {
      this.chongCount = (1 + this.chongCount);
      Sprite tile = Sprite.from(action.getTag());
      removeChild(tile, true);
      this.spriteList.remove(tile);
      // Once every tile has been thrown away, a new board is dealt exactly as in the constructor;
      // its 'Begin' landings make the board ready again.
      if (this.chongCount == this.gridRows * this.gridColumns)
      {
        this.boardReady = Boolean.valueOf(true);
        this.chongCount = 0;
        AudioManager.playEffect(R.raw.li_advance);
        this.boardReady = Boolean.valueOf(false);
        WYSize winSize = Director.getInstance().getWindowSize();
        for (int i = 0; i < this.gridColumns; i++)
          for (int j = 0; j < this.gridRows; j++)
          {
            int cellNum = Math.abs(this.random.nextInt() % this.typeCount);
            int cellType = this.tileTypeSequences[(-1 + stage)][cellNum];
            this.colorGrid[i][j] = cellType;
            Sprite newTile = Sprite.make(this.tileTexture, WYRect.make(cellType * this.tileSize, 0.0F, this.tileSize, this.tileSize));
            newTile.setPosition(this.gridOriginX + i * this.tileSize, winSize.height + j * this.tileSize);
            addChild(newTile, 10);
            this.spriteList.add(newTile);
            this.spriteGrid[i][j] = newTile.getPointer();
            IntervalAction fall = (IntervalAction)MoveTo.make(1.0F, newTile.getPositionX(), newTile.getPositionY(), newTile.getPositionX(), this.gridOriginY + j * this.tileSize).autoRelease();
            IntervalAction hold = (IntervalAction)MoveTo.make(1.0F, newTile.getPositionX(), this.gridOriginY + j * this.tileSize, newTile.getPositionX(), this.gridOriginY + j * this.tileSize).autoRelease();
            IntervalAction drop = (IntervalAction)Sequence.make(EaseBounceIn.make(fall), EaseBounceIn.make(hold)).autoRelease();
            fall.setName("Begin");
            newTile.runAction(drop);
            fall.setCallback(this);
          }
      }
    }
    if (name.contains("FenDongHua"))
    {
      // The floating points sprite is removed once its rise ends.
      Sprite points = Sprite.from(action.getTag());
      removeChild(points, true);
    }
  }

  @Override
  public void onUpdate(int actionPointer, float progress)
  {
  }

  @Override
  public boolean wyKeyDown(KeyEvent event)
  {
    // The back key toggles pause unless the win layer is showing, and
    // the key is always consumed.
    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (!this.winLayer.isVisible()))
    {
      // Resuming hides the pause layer and posts HidePauseDialogTask; pausing here posts
      // ShowPauseOverlayTask rather than the task used by the pause button.
      if (paused.booleanValue())
      {
        paused = Boolean.valueOf(false);
        this.pauseLayer.setVisible(false);
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new HidePauseDialogTask(this));
      }
      else
      {
        Director.getInstance();
        this.pauseLayer.setVisible(true);
        paused = Boolean.valueOf(true);
        ((Activity)Director.getInstance().getContext()).runOnUiThread(new ShowPauseOverlayTask(this));
      }
    }
    return true;
  }

  /**
   * Starts a new selection with whatever grid tiles lie under the touch point; the touch is
   * consumed in every case.
   */
  @Override
  public boolean wyTouchesBegan(MotionEvent event)
  {
    if ((this.boardReady.booleanValue()) && (!paused.booleanValue()))
    {
      // The lists are cleared without removing any highlights from the scene; wyTouchesEnded and
      // the off-tile case in wyTouchesMoved remove them.
      this.selectedTypes.clear();
      this.selectedSprites.clear();
      this.highlightSprites.clear();
      this.selectedPoints.clear();
      // Converts to GL coordinates, with y growing upward, to match the sprite positions.
      WYPoint touch = Director.getInstance().convertToGL(event.getX(), event.getY());
      Iterator tiles = this.spriteList.iterator();
      while (tiles.hasNext())
      {
        Sprite tile = (Sprite)tiles.next();
        if (tile.getBoundingBoxRelativeToParent().containsPoint(touch))
        {
          // With stage 1's origin (210,120) and 80-pixel tiles, a tile at (370,200) is column 2,
          // row 1. The cast truncates toward zero, so an offset just below zero still gives 0.
          int column = (int)((tile.getPositionX() - this.gridOriginX) / this.tileSize);
          int row = (int)((tile.getPositionY() - this.gridOriginY) / this.tileSize);
          // A tile still falling in or jumping away may lie off the grid, and is not picked.
          if ((column < 0) || (column >= this.gridColumns) || (row < 0) || (row >= this.gridRows))
            continue;
          Sprite highlight = Sprite.make(Texture2D.make(this.highlightImages[(-1 + this.stageIndex)]));
          highlight.setPosition(tile.getPositionX(), tile.getPositionY());
          addChild(highlight, 5);
          this.highlightSprites.add(highlight);
          this.selectedSprites.add(tile);
          int type = this.colorGrid[column][row];
          this.selectedTypes.add(Integer.valueOf(type));
          Point cell = new Point(column, row);
          this.selectedPoints.add(cell);
          AudioManager.playEffect(R.raw.li_select);
        }
      }
    }
    return true;
  }

  /**
   * On release, clears the runs in the selection, refills the emptied cells and checks the board
   * again.
   */
  @Override
  public boolean wyTouchesEnded(MotionEvent event)
  {
    if ((this.boardReady.booleanValue()) && (!paused.booleanValue()))
    {
      Director.getInstance().convertToGL(event.getX(), event.getY());
      // The highlights leave the scene, but the lists keep their entries until the next touch
      // begins.
      Iterator highlights = this.highlightSprites.iterator();
      while (highlights.hasNext())
        removeChild((Sprite)highlights.next(), true);
      // A selection of fewer than three tiles ends the gesture with no change to the board.
      if (this.selectedTypes.size() > 2)
      {
        // Each run of three or more equal tiles in the selection is cleared; the longer
        // the selection is of a single type, the more every tile scores.
        int runLength;
        // runLength always ends at least 1, because position k = i matches itself, so i always
        // advances. The inner loop ends a run by setting k to the list size.
        for (int i = 0; i < this.selectedTypes.size(); i += runLength)
        {
          runLength = 0;
          for (int k = i; k < this.selectedTypes.size(); k++)
          {
            // == compares Integer objects; equal types still match because Integer.valueOf returns
            // shared instances for values from -128 to 127, which covers every type in the tables.
            if (this.selectedTypes.get(i) == this.selectedTypes.get(k))
              runLength++;
            else
              k = this.selectedTypes.size();
          }
          if (runLength > 2)
          {
            // Walks the run from its last tile back to its first, using the cells recorded in
            // selectedPoints.
            for (int offset = runLength - 1; offset >= 0; offset--)
            {
              Point cell = (Point)this.selectedPoints.get(i + offset);
              Sprite tile = Sprite.from(this.spriteGrid[cell.x][cell.y]);
              tile.setZOrder(50);
              // -1 marks the cell for the refill loop below; the sprite itself is removed by
              // onStop when its 'XIAO' jump ends.
              this.colorGrid[cell.x][cell.y] = -1;
              int side = this.random.nextInt(2);
              int distance = this.random.nextInt(150);
              int shift = side == 1 ? -distance : distance;
              WYPoint start = WYPoint.make(tile.getPositionX(), tile.getPositionY());
              IntervalAction jump = (IntervalAction)JumpTo.make(0.4F, tile.getPositionX(), tile.getPositionY(), shift + tile.getPositionX(), -80.0F, tile.getPositionY(), 1).autoRelease();
              jump.setName("XIAO");
              jump.setTag(tile.getPointer());
              jump.setCallback(this);
              tile.runAction(jump);
              // Points per tile depend on how many selected tiles lie outside this run: none gives
              // 20, one gives 10, two gives 5, and more gives nothing, though the tiles are still
              // cleared. For example, four equal tiles score 4 x 20 = 80, and four equal tiles
              // followed by one other score 4 x 10 = 40.
              if (this.selectedTypes.size() - runLength == 0)
              {
                Sprite points = Sprite.make(Texture2D.make("lilongfen20.png"));
                points.setPosition(start);
                addChild(points, 999);
                // The points sprite rises 100 pixels over 0.6 seconds, and the 'FenDongHua'
                // callback then removes it.
                MoveTo rise = (MoveTo)MoveTo.make(0.6F, start.x, start.y, start.x, start.y + 100.0F).autoRelease();
                rise.setTag(points.getPointer());
                rise.setName("FenDongHua");
                points.runAction(rise);
                rise.setCallback(this);
                this.score += 20;
              }
              if (this.selectedTypes.size() - runLength == 1)
              {
                Sprite points = Sprite.make(Texture2D.make("lilongfen10.png"));
                points.setPosition(start);
                addChild(points, 999);
                MoveTo rise = (MoveTo)MoveTo.make(0.6F, start.x, start.y, start.x, start.y + 100.0F).autoRelease();
                rise.setTag(points.getPointer());
                rise.setName("FenDongHua");
                points.runAction(rise);
                rise.setCallback(this);
                this.score += 10;
              }
              if (this.selectedTypes.size() - runLength == 2)
              {
                Sprite points = Sprite.make(Texture2D.make("lilongfen5.png"));
                points.setPosition(start);
                addChild(points, 999);
                MoveTo rise = (MoveTo)MoveTo.make(0.6F, start.x, start.y, start.x, start.y + 100.0F).autoRelease();
                rise.setTag(points.getPointer());
                rise.setName("FenDongHua");
                points.runAction(rise);
                rise.setCallback(this);
                this.score += 5;
              }
              this.scoreLabel.setText(String.valueOf(this.score));
            }
          }
        }
        // Every cleared cell is closed by moving the tiles above it down one place
        // and dropping a new tile into the top cell of the column.
        for (int column = -1 + this.gridColumns; column >= 0; column--)
          for (int row = -1 + this.gridRows; row >= 0; row--)
          {
            // Rows are scanned from the top down, so gaps close correctly. For example, with rows
            // 1 and 2 of a 4-row column cleared, row 2 first takes the old row 3 and a new tile
            // fills row 3; then row 1 takes that tile, row 2 takes the new one, and a second new
            // tile fills row 3.
            if (this.colorGrid[column][row] < 0)
            {
              for (int source = row + 1; source < 1 + this.gridRows; source++)
              {
                float x = this.gridOriginX + column * this.tileSize;
                float y = this.gridOriginY + (source - 1) * this.tileSize;
                // A source equal to gridRows lies past the top, so a new tile is made for the top
                // cell; it starts at y 550 rather than at the window height.
                if (source > -1 + this.gridRows)
                {
                  int cellNum = Math.abs(this.random.nextInt() % this.typeCount);
                  int cellType = this.tileTypeSequences[(-1 + stage)][cellNum];
                  this.colorGrid[column][(source - 1)] = cellType;
                  Sprite newTile = Sprite.make(this.tileTexture, WYRect.make(cellType * this.tileSize, 0.0F, this.tileSize, this.tileSize));
                  newTile.setPosition(x, 550.0F);
                  addChild(newTile, 10);
                  IntervalAction fall = (IntervalAction)MoveTo.make(1.0F, newTile.getPositionX(), newTile.getPositionY(), x, y).autoRelease();
                  IntervalAction hold = (IntervalAction)MoveTo.make(1.0F, x, y, x, y).autoRelease();
                  IntervalAction drop = (IntervalAction)Sequence.make(EaseBounceIn.make(fall), EaseBounceIn.make(hold)).autoRelease();
                  // 'DanB' drops are not counted in onStop, so the board stays open to touches
                  // while they run.
                  fall.setName("DanB");
                  newTile.runAction(drop);
                  fall.setCallback(this);
                  this.spriteList.add(newTile);
                  this.spriteGrid[column][(source - 1)] = newTile.getPointer();
                }
                else
                {
                  // Otherwise the tile one place up moves into source - 1 and both grids copy its
                  // entries; the source cell is then overwritten by the next step or by the new
                  // top tile.
                  Sprite tile = Sprite.from(this.spriteGrid[column][source]);
                  IntervalAction fall = (IntervalAction)MoveTo.make(1.0F, tile.getPositionX(), tile.getPositionY(), x, y).autoRelease();
                  IntervalAction hold = (IntervalAction)MoveTo.make(1.0F, x, y, x, y).autoRelease();
                  IntervalAction drop = (IntervalAction)Sequence.make(EaseBounceIn.make(fall), EaseBounceIn.make(hold)).autoRelease();
                  fall.setName("DanB");
                  tile.runAction(drop);
                  fall.setCallback(this);
                  this.colorGrid[column][(source - 1)] = this.colorGrid[column][source];
                  this.spriteGrid[column][(source - 1)] = this.spriteGrid[column][source];
                }
              }
            }
          }
        // The board is checked after each refill and thrown away when no match is possible.
        shuffleIfDeadlocked();
        return true;
      }
      return true;
    }
    return true;
  }

  /**
   * Adds each new grid tile under the finger to the selection, steps back one tile when the finger
   * returns to the previous one, and cancels the whole selection when the finger is over no tile.
   */
  @Override
  public boolean wyTouchesMoved(MotionEvent event)
  {
    if ((this.boardReady.booleanValue()) && (!paused.booleanValue()))
    {
      WYPoint touch = Director.getInstance().convertToGL(event.getX(), event.getY());
      Boolean offTiles = Boolean.valueOf(true);
      Iterator tiles = this.spriteList.iterator();
      while (tiles.hasNext())
      {
        Sprite tile = (Sprite)tiles.next();
        if (tile.getBoundingBoxRelativeToParent().containsPoint(touch))
        {
          offTiles = Boolean.valueOf(false);
          Sprite highlight = Sprite.make(Texture2D.make(this.highlightImages[(-1 + this.stageIndex)]));
          highlight.setPosition(tile.getPositionX(), tile.getPositionY());
          int column = (int)((tile.getPositionX() - this.gridOriginX) / this.tileSize);
          int row = (int)((tile.getPositionY() - this.gridOriginY) / this.tileSize);
          if ((column < 0) || (column >= this.gridColumns) || (row < 0) || (row >= this.gridRows))
            continue;
          Point cell = new Point(column, row);
          // Point compares by x and y, so each cell is added at most once per selection.
          if (!this.selectedPoints.contains(cell))
          {
            addChild(highlight, 5);
            this.highlightSprites.add(highlight);
            this.selectedSprites.add(tile);
            int type = this.colorGrid[column][row];
            this.selectedTypes.add(Integer.valueOf(type));
            this.selectedPoints.add(cell);
            AudioManager.playEffect(R.raw.li_select);
          }
          // Moving back onto the previous tile drops the last one from the selection.
          if (this.selectedPoints.size() > 1)
          {
            // For example, with the selection (0,0),(1,0), returning to (0,0) matches the
            // second-to-last entry, so (1,0) is dropped.
            Point previous = (Point)this.selectedPoints.get(-2 + this.selectedPoints.size());
            if ((cell.x == previous.x) && (cell.y == previous.y))
            {
              // A single index is used for all four lists, which relies on them always having the
              // same length.
              int last = -1 + this.highlightSprites.size();
              removeChild((Node)this.highlightSprites.get(last), true);
              this.highlightSprites.remove(last);
              this.selectedSprites.remove(last);
              this.selectedTypes.remove(last);
              this.selectedPoints.remove(last);
            }
          }
        }
      }
      // The touch point lies outside every tile, for example off the board, so every highlight is
      // removed and the selection is emptied.
      if (offTiles.booleanValue())
      {
        Iterator highlights = this.highlightSprites.iterator();
        while (highlights.hasNext())
          removeChild((Sprite)highlights.next(), true);
        this.selectedTypes.clear();
        this.selectedSprites.clear();
        this.highlightSprites.clear();
        this.selectedPoints.clear();
        return true;
      }
      return true;
    }
    return true;
  }
}
