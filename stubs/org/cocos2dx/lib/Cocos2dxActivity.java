// Stand-in for the Cocos2d-x engine's host activity (org.cocos2dx.lib): only what Checker calls.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
	private Cocos2dxGLSurfaceView mGLSurfaceView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 게임 화면 만들기
		mGLSurfaceView = onCreateView();
		// The engine instead places this view inside a FrameLayout.
		setContentView(mGLSurfaceView);
	}

	public Cocos2dxGLSurfaceView onCreateView()
	{
		return new Cocos2dxGLSurfaceView(this);
	}

	public Cocos2dxGLSurfaceView getGLSurfaceView()
	{
		return mGLSurfaceView;
	}
}
