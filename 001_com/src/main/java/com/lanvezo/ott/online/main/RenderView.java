/*
 * A GLSurfaceView that is its own renderer and draws nothing per frame. Both constructors install
 * a config chooser that asks for a multisampled RGBA config with depth and stencil and falls back
 * to any config. On surface creation it switches to render-on-request mode, sets fixed GL state
 * and clears to transparent black; focus changes and key presses request a redraw.
 */
package com.lanvezo.ott.online.main;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class RenderView extends GLSurfaceView implements GLSurfaceView.Renderer{  

	public RenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Asks for 16 samples and 8-bit colour, alpha, depth and stencil; if none match, it
		// retries with an empty attribute list and returns the first config found, or null if
		// still none.
		setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
				int[] configSpec = { EGL10.EGL_SAMPLES, 16,
						EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
						EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
						EGL10.EGL_DEPTH_SIZE, 8,
						EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_NONE };
				final EGLConfig[] config = new EGLConfig[1];
				final int[] config_num = new int[1];
				if (!egl.eglChooseConfig(display, configSpec, config, 1,config_num) || (config_num[0] <= 0)) {
					// If this fails, accept any available config
					configSpec = new int[] { EGL10.EGL_NONE };

					egl.eglChooseConfig(display, configSpec, config, 1,config_num);
				}
				return config[0];
			}
		});

		getHolder().setFormat(257);
		// setRenderer starts the GL thread; GLSurfaceView requires the config chooser to be set
		// before this call.
		this.setRenderer(this);
	}
	
	/**
	 * Same setup as the attribute constructor, for views created in code.
	 */
	public RenderView(Context context) {
		super(context);
		setEGLConfigChooser(new GLSurfaceView.EGLConfigChooser() {
			public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
				int[] configSpec = { EGL10.EGL_SAMPLES, 16,
						EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
						EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
						EGL10.EGL_DEPTH_SIZE, 8,
						EGL10.EGL_STENCIL_SIZE, 8, EGL10.EGL_NONE };
				final EGLConfig[] config = new EGLConfig[1];
				final int[] config_num = new int[1];
				if (!egl.eglChooseConfig(display, configSpec, config, 1,config_num) || (config_num[0] <= 0)) {
					// If this fails, accept any available config
					configSpec = new int[] { EGL10.EGL_NONE };
					egl.eglChooseConfig(display, configSpec, config, 1,config_num);
				}
				return config[0];
			}
		});

		getHolder().setFormat(257);
		this.setRenderer(this);
	}
	
	 @Override
	 public void onResume() {  
         super.onResume();  
     }  
	 
	 @Override
	 public void onPause() {  
         super.onPause();  
     }
	
	@Override
	protected void onFocusChanged(boolean gainFocus,int direction,Rect previouslyFocusedRect){
		Log.d("renderview", "###onFocusChanged1");
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Needed because the view renders only on request after surface creation.
		requestRender();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
    	requestRender();
    	return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Nothing is drawn, so each requested frame leaves the surface as it was.
	 */
	public void onDrawFrame(GL10 gl)  
    {  

    } 

     public void onSurfaceChanged(GL10 gl, int width, int height){  
     } 

     public void onSurfaceCreated(GL10 gl, EGLConfig config) {  
		 // Until this runs the view is in the default continuous mode.
		 setRenderMode(RENDERMODE_WHEN_DIRTY);
		
		gl.glEnable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,  GL10.GL_REPLACE);
		// Enable Vertex Buffer
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		// ONE with ONE_MINUS_SRC_ALPHA is the blend for premultiplied alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Set the clear color to transparent black
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f); 

		
		// The surface is cleared to transparent black once, at creation.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT); 
		
     }

     @Override
      public void surfaceDestroyed(SurfaceHolder holder) {
	 super.surfaceDestroyed(holder);
      } 
     
     @Override
     protected void onAttachedToWindow() {

             super.onAttachedToWindow();

     }
     @Override
     protected void onDetachedFromWindow() {
             super.onDetachedFromWindow();
     }

}
