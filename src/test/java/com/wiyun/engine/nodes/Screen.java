package com.wiyun.engine.nodes;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what the engine stand-in and the activity show, for the launcher and the tests. */
public final class Screen {
	private Screen() {
	}

	/** The visible nodes under root, parents first. */
	public static List<Node> visible(Node root) {
		List<Node> out = new ArrayList<Node>();
		if (root != null && root.visible) {
			out.add(root);
			for (Node child : root.children)
				out.addAll(visible(child));
		}
		return out;
	}

	/** The first visible node of the running scene that shows name, or null. */
	public static Node find(String name) {
		for (Node n : visible(Director.getInstance().getRunningScene()))
			if (n.shows.equals(name))
				return n;
		return null;
	}

	/** The engine's surface view in the activity. */
	public static View surface(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Touches the surface at window points given in GL coordinates (x, y, x, y, ...): down at the first, moves, up at the last. */
	public static void touch(Activity activity, float... points) {
		View view = surface(activity);
		long down = SystemClock.uptimeMillis();
		int last = points.length - 2;
		for (int i = 0; i <= last; i += 2) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(down, down, action, points[i], 480 - points[i + 1], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, points[last], 480 - points[last + 1], 0));
	}

	/** Taps the middle of a node. */
	public static void tap(Activity activity, Node node) {
		float[] c = node.toWorld(node.width / 2, node.height / 2);
		touch(activity, c[0], c[1]);
	}

	/** The running scene and its visible nodes, else the activity's views with text. */
	public static String describe(Activity activity) {
		StringBuilder sb = new StringBuilder();
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null) {
			Object game = scene.getClass() == Scene.class && !scene.children.isEmpty() ? scene.children.get(0) : scene;
			sb.append("running scene ").append(game.getClass().getSimpleName()).append('\n');
			for (Node n : visible(scene))
				if (!n.shows.isEmpty())
					sb.append("  ").append(n).append('\n');
		} else
			describe(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void describe(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			sb.append("  ").append(view.getClass().getSimpleName()).append(" \"").append(((TextView) view).getText()).append("\"\n");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), sb);
	}
}
