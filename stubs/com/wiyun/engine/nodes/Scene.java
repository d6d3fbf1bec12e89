// Stand-in for the native game engine: a scene, the root the Director runs.
package com.wiyun.engine.nodes;

public class Scene extends Layer {
	public Scene() {
	}

	public static Scene make() {
		return new Scene();
	}
}
