/*
 * Bridges the game to a Google Play games helper reached through MainActivity, for signing in,
 * submitting scores and opening leaderboards. Requests are posted to myHandler as messages, so
 * they run on the looper of the thread that created this object. of_subimit_score maps a mode from
 * 1 to 5 to a leaderboard ID that the constructor reads from string resources. The ggs_ fields
 * hold the sign-in state set by onSignInSucceeded and onSignInFailed. While not connected, the
 * *_handler methods show an engine Dialog instead. Its button calls back by method signature and
 * then starts sign-in or opens the leaderboard on the UI thread.
 */
package com.lantavik.fruitsblitz2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class PubAD {
	
	/**
	 * Both scores are only logged, by of_submit_score_all; nothing in this class submits them.
	 */
	public int MY_Score_Easy = 100;
	public int MY_Score_High = 100;
	
	/**
	 * of_subimit_score replaces any score above MY_MAX_FLOORS with MY_DEFAULT_FLOORS, so 150000 is
	 * sent as 1000 while 100000 is sent unchanged.
	 */
	public static final int MY_DEFAULT_FLOORS = 1000;
	public static final int MY_MAX_FLOORS = 100000;
	
	/**
	 * Message codes dispatched by myHandler; each must stay distinct for the switch to route
	 * correctly.
	 */
	public static final int MESSAGE_SUBMIT_SCORE = 80001;
	public static final int MESSAGE_SIGNIN = 80002;
	public static final int MESSAGE_SHOW_LEADERBOARD = 80003;
	
	public String leader_name1;
	public String leader_name2;
	public String leader_name3;
	public String leader_name4;
	public String leader_name5;
	private MainActivity activity;

	/**
	 * Reads the five leaderboard IDs at once, so activity must be non-null and its resources
	 * available at construction.
	 */
	public PubAD(
			int m,
			MainActivity activity ) {

		this.activity = activity;
		leader_name1 = this.activity.getResources().getString( R.string.leaderboard_easy );
		leader_name2 = this.activity.getResources().getString( R.string.leaderboard_middleclass );
		leader_name3 = this.activity.getResources().getString( R.string.leaderboard_advanced );
		leader_name4 = this.activity.getResources().getString( R.string.leaderboard_upper_class );
		leader_name5 = this.activity.getResources().getString( R.string.leaderboard_tower_of_babel );

	}

	// ---------------------------------------------------
	// Google 相关
	// ---------------------------------------------------
	// 消息机制

	public Handler myHandler = new Handler()
	{
		// Routes by message.what; any other code is ignored.
		public void handleMessage(
				Message message )
		{
			switch ( message.what )
			{
				case MESSAGE_SUBMIT_SCORE:
					Bundle b = message.getData();
					of_subimit_score(b);
					break;

				case MESSAGE_SIGNIN:
					of_signin();
					break;

				case MESSAGE_SHOW_LEADERBOARD:
					of_show_leaderboard_private();
					break;
			}
		}
	};

	protected void of_submit_score_all()
	{
		Log.i( "XXXXX", "XXXXX of_submit_score_all s1=" + MY_Score_Easy + " s2=" + MY_Score_High + "" );

	}
	
	/**
	 * The Bundle keys "model" and "score" must match what of_subimit_score reads back, or it gets
	 * 0 for both and returns early.
	 */
	public void of_submit_score_handler( int pmodel,
			int pvalue )
	{
		Bundle nB = new Bundle();
		nB.putInt( "model", pmodel );
		nB.putInt( "score", pvalue );
		Message msg = new Message();
		msg.setData( nB );
		msg.what = MESSAGE_SUBMIT_SCORE;
		myHandler.sendMessage( msg );
	}
	
	public void of_signin()
	{
		try
		{
			activity.adHelper.signIn();
		}
		catch ( Exception e )
		{
			Log.e( "XXXXX", "XXXXX of_signin " + e.toString() );
			e.printStackTrace();
		}
	}

	/**
	 * When already connected, the sign-in is posted directly; otherwise the dialog asks the user
	 * first and its button starts sign-in.
	 */
	public void of_signin_handler()
	{
		if ( ggs_connect_succed )
		{
			myHandler.sendEmptyMessage( MESSAGE_SIGNIN );
		}
		else
		{
			ShowSignDialog();
		}

	}
	
	/**
	 * Posts sign-in without checking ggs_connect_succed, because of_show_leaderboard has already
	 * found that the helper is not signed in.
	 */
	public void of_signin_handlerFromPaiHangBang()
	{
		myHandler.sendEmptyMessage( MESSAGE_SIGNIN );
	}

	protected void of_show_leaderboard_private()
	{
		try
		{
			activity.startActivityForResult( activity.getHelper().gamesClient.getAllLeaderboardsIntent(), 9002 );
		}
		catch ( Exception e )
		{
			Log.e( "XXXXX", "XXXXX of_show_leaderboard_private "
					+ e.toString() );
			e.printStackTrace();
		}
	}
	
	/**
	 * Setting ggs_connect_succ_do to 1 before posting sign-in makes onSignInSucceeded open the
	 * leaderboard once the sign-in completes.
	 */
	public void of_show_leaderboard()
	{
		if ( !activity.adHelper.isSignedIn() )
		{
			ggs_connect_succ_do = 1;
			of_signin_handlerFromPaiHangBang();
			of_toast_signingoogle();
		}
		else
		{
			of_show_leaderboard_private();
		}
	}

	public void of_show_leaderboard_handler()
	{
		if ( ggs_connect_succed )
		{
			myHandler.sendEmptyMessage( MESSAGE_SHOW_LEADERBOARD );
		}
		else
		{
			ShowPaiHangBangDialog();
		}
	}
	
	public void of_toast_signingoogle()
	{
	}
	
	/**
	 * The TargetSelector names onSignOKButton by its signature string, so renaming or changing
	 * that method's parameters breaks the button silently. The dialog itself is passed as data so
	 * the callback can dismiss it.
	 */
	private void ShowSignDialog()
	{
	
		Director.getInstance().getWindowSize();

		Sprite sp1 = Sprite.make( Texture2D.make( "signindlg.png" ) );
		sp1.autoRelease();

		Sprite sp2 = Sprite.make( Texture2D.make( "sign_in_with_google.png" ) );
		sp2.autoRelease();

		final Dialog dialog = Dialog.make();
		dialog.a( sp1 )
				.a( DP( 40 ), DP( 40 ), DP( 40 ), DP( 40 ) )
				.a( sp2,
						null, //
						new TargetSelector( this, //
								"onSignOKButton(float,Object)", //
								new Object[] { 0.0f, dialog } ) )

				.a( DialogPopupTransition.make() )
				.a( 1 )
				.a( true );
		dialog.autoRelease();

		final float yy = 20;
		// Lifts the background sprite by 20 units and places the button at a fixed (180, 80).
		sp1.setPosition( sp1.getPositionX(), sp1.getPositionY() + yy );
		sp2.setPosition( 180, 80 );

	}
	
	/**
	 * Same layout as ShowSignDialog, but the button routes to onPaiHangBangOKButton, which also
	 * opens the leaderboard when already signed in.
	 */
	private void ShowPaiHangBangDialog()
	{
		Director.getInstance().getWindowSize();

		Sprite sp1 = Sprite.make( Texture2D.make( "ranksdlg.png" ) );
		sp1.autoRelease();

		Sprite sp2 = Sprite.make( Texture2D.make( "sign_in_with_google.png" ) );
		sp2.autoRelease();

		final Dialog dialog = Dialog.make();
		dialog.a( sp1 )
				.a( DP( 40 ), DP( 40 ), DP( 40 ), DP( 40 ) )
				.a( sp2,
						null, //
						new TargetSelector( this, //
								"onPaiHangBangOKButton(float,Object)", //
								new Object[] { 0.0f, dialog } ) )

				.a( DialogPopupTransition.make() )
				.a( 1 )
				.a( true );
		dialog.autoRelease();

		final float yy = 20;
		sp1.setPosition( sp1.getPositionX(), sp1.getPositionY() + yy );
		sp2.setPosition( 180, 80 );
	}

	/**
	 * For example, mode 3 with score 250 submits 250 to leader_name3. Mode 0 or 6 returns without
	 * submitting. Helper failures are logged, not thrown.
	 */
	public void of_subimit_score( Bundle b )
	{
		int mod = b.getInt( "model" );
		int sco = b.getInt( "score" );

		if ( sco > MY_MAX_FLOORS )
			sco = MY_DEFAULT_FLOORS;

		String ls_score_name = "";
		Log.i( "XXXXX", "XXXXX ls_score_name0:" + this.leader_name1 );
		switch ( mod )
		{
		case 1:
			ls_score_name = leader_name1;
			break;
		case 2:
			ls_score_name = leader_name2;

			break;
		case 3:
			ls_score_name = leader_name3;
			break;
		case 4:
			ls_score_name = leader_name4;
			break;
		case 5:
			ls_score_name = leader_name5;
			break;
		default:
			return;

		}

		Log.i( "XXXXX", "XXXXX ls_score_name:" + ls_score_name );
		try
		{
			activity.getHelper().gamesClient.submitScore( null, ls_score_name, sco );
			Log.i( "XXXXX", "XXXXX of_subimit_score - 单独提交 " );

		}
		catch ( Exception e )
		{
			Log.e( "XXXXX", "XXXXX of_subimit_score " + e.toString() );

			e.printStackTrace();
		}

	}

	/**
	 * A value of 1 means the next successful sign-in should open the leaderboard;
	 * onSignInSucceeded resets it to 0.
	 */
	public int ggs_connect_succ_do = 0;

	public boolean ggs_connect_succed = false;

	public int ggs_signin_count = 0; // 记录登录次数

	public  void onSignInFailed()
	{
		Log.i( "XXXXX", "XXXXX  onSignInFailed () called "
				+ ggs_signin_count );

		ggs_connect_succed = false;
		ggs_signin_count++;
		// Only the first failure triggers the toast call; later failures only increase the count.
		if ( ggs_signin_count == 1 )
		{
			of_toast_signingoogle();
		}
	}
	
	public void onSignInSucceeded()
	{
		Log.i( "XXXXX", "XXXXX  onSignInSucceeded () called " );

		of_submit_score_all();

		if ( ggs_connect_succ_do == 1 ) // 自动显示
		{
			of_show_leaderboard_private();
			Log.i( "XXXXX", "XXXXX  onSignInSucceeded () called："
					+ "of_submit_score_all of_show_leaderboard_private " );
		}

		// Reset after use so later reconnects do not reopen the leaderboard unasked.
		ggs_connect_succ_do = 0;
		ggs_connect_succed = true;

	}
	
	/**
	 * Called by the engine through the TargetSelector. Sign-in is posted to the UI thread of the
	 * Director's activity, and only runs if the helper is still not signed in. data is the Dialog
	 * passed in the selector arguments; it is hidden and dismissed right away, without waiting for
	 * the posted work.
	 */
	public void onSignOKButton(
			float value,
			Object data )
	{
		Log.e( "Touch", "onOkButton" );

		Activity a = (Activity) Director.getInstance().getContext();

		a.runOnUiThread( new Runnable() {
			public void run()
			{
				if ( !activity.adHelper.isSignedIn() )
				{
					of_signin();
				}
			}
		} );

		Dialog d = (Dialog) data;
		d.setVisible( false );
		d.dismiss( true );

	}

	public void onPaiHangBangOKButton(
			float value,
			Object data )
	{
		Log.e( "Touch", "onOkButton" );

		Activity a = (Activity) Director.getInstance().getContext();

		a.runOnUiThread( new Runnable() {
			public void run()
			{
				if ( !activity.adHelper.isSignedIn() )
				{
					of_signin();
				}
				else
				{
					of_show_leaderboard_private();
				}
			}
		} );

		Dialog d = (Dialog) data;
		d.setVisible( false );
		d.dismiss( true );

	}

	/**
	 * Converts a dp value to pixels for the current screen using the engine's resolution helper.
	 */
	float DP( float v )
	{
		return ResolutionIndependent.resolveDp( v );
	}

	float SP( float v )
	{
		return ResolutionIndependent.resolveSp( v );
	}
}
