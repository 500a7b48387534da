/*
 * Shows a full-screen player for one of two locally stored clips, picked by the device language
 * and by the display rotation. onCreate builds both file paths from the language, wires the play
 * button and prepares the delayed exit task. Between onResume and onPause, orientation sensor
 * events only prompt onSensorChanged to read the display rotation. The first reading, and later
 * rotation changes, call setVideoPlayer, which loads the matching clip behind a preview image and
 * play button. Pressing play sets isplay, after which rotation changes no longer reload the
 * player, and holding back for LONG_PRESS_TIME closes the activity.
 */
package tornevio.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.sydevik.app.R;

import java.util.Locale;

public class VideoPlayer extends Activity implements SensorEventListener
{
	Button play;
	VideoView videoplayer;
	ImageView videoimage;
	SensorManager mSensorManager;
	Sensor mOrientation;
	
	Handler handler;
	/**
	 * Posted by onKeyDown and cancelled by onKeyUp, so it runs only if back is still held when
	 * LONG_PRESS_TIME has passed.
	 */
	Runnable longPressed;
	/**
	 * Delay in milliseconds given to postDelayed, so back must be held for 1.5 seconds to exit.
	 */
	int LONG_PRESS_TIME = 1500;

	/**
	 * Set by the play button and read by onSensorChanged; while true, a rotation change updates
	 * prevorient but leaves the loaded clip and the visibility of the views as they are.
	 */
	boolean isplay = false;
	/**
	 * Remote addresses for the chosen language; in this class they only serve as the source of the
	 * local file names built at the end of onCreate.
	 */
	String video_url_1 = "";
	String video_url_2 = "";
	String file_path_1 = "";
	String file_path_2 = "";
	/**
	 * Last display rotation handled. -1, which no rotation takes, is read in onSensorChanged as
	 * "player not set up yet".
	 */
	int prevorient = -1;
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				
		// getLanguage gives the language part of the default locale, and every matched branch sets
		// both addresses together; a code with no branch falls through to the final else and gets
		// the English pair.
		if (Locale.getDefault().getLanguage().equals("fr"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioFR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioFR2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("fr_CA"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioFR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioFR2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("fr_BE"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioFR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioFR2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("fr_FR"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioFR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioFR2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("fr_CH"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioFR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioFR2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_GB"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_US"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_AU"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_NZ"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_CA"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_IN"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_IE"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("en_ZA"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("zh"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioCN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioCN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("zh_CN"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioCN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioCN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("zh_TW"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioCN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioCN2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("de"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioDE1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioDE2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("de_DE"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioDE1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioDE2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("de_AT"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioDE1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioDE2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("de_CH"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioDE1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioDE2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("de_LI"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioDE1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioDE2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("es"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioSP1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioSP2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("es_ES"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioSP1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioSP2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("es_US"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioSP1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioSP2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("it"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioIT1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioIT2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("it_IT"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioIT1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioIT2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("it_CH"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioIT1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioIT2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("ja"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioJP1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioJP2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("ja_JP"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioJP1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioJP2.mp4";
		}		
		else if (Locale.getDefault().getLanguage().equals("pt"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioPT1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioPT2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("pt_BR"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioPT1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioPT2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("pt_PT"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioPT1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioPT2.mp4";
		}        
		else if (Locale.getDefault().getLanguage().equals("ru"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioRU1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioRU2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("ru_RU"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioRU1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioRU2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("ar"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioAR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioAR2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("ar_EG"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioAR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioAR2.mp4";
		}
		else if (Locale.getDefault().getLanguage().equals("ar_IL"))
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioAR1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioAR2.mp4";
		}
		else
		{
			video_url_1 = "http://www.videos.example/_apps/_magic_trick_4/audioEN1.mp4";
			video_url_2 = "http://www.videos.example/_apps/_magic_trick_4/audioEN2.mp4";
		}

			// Strips the shared base address and the .mp4 suffix and prefixes the external storage
			// folder, e.g. audioFR1.mp4 becomes <external storage>/MagicApps/audioFR1 with no
			// extension; setVideoPlayer hands VideoView these paths, not the URLs.
			file_path_1 = Environment.getExternalStorageDirectory().toString() + "/MagicApps/" + video_url_1.replace("http://www.videos.example/_apps/_magic_trick_4/","").replace(".mp4","");
			file_path_2 = Environment.getExternalStorageDirectory().toString() + "/MagicApps/" + video_url_2.replace("http://www.videos.example/_apps/_magic_trick_4/","").replace(".mp4","");
		
		// The layout must be inflated before the findViewById calls below, otherwise they find no
		// views.
		setContentView(R.layout.player);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The sensor's own values are never read; its events only serve as ticks that make
        // onSensorChanged check the display rotation.
        mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		
		play = (Button)findViewById(R.id.btnplay);
		videoimage = (ImageView)findViewById(R.id.videoimage);
		videoplayer = (VideoView)findViewById(R.id.videoplayer);

		play.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Puts the video surface on top of the window so the preview image does not cover
				// it, then shows and starts the clip that setVideoPlayer loaded before hiding the
				// image and the button.
				videoplayer.setZOrderOnTop(true);
				videoplayer.setVisibility(VideoView.VISIBLE);
				videoplayer.start();
				videoimage.setVisibility(ImageView.GONE);
				play.setVisibility(Button.GONE);
				// From here on, rotation changes only update prevorient and no longer call
				// setVideoPlayer.
				isplay = true;
			}
		});
				
		// Created on the main thread in onCreate, so the delayed exit task also runs on the UI
		// thread.
		handler = new Handler();
		longPressed = new Runnable()
		{
			public void run()
			{
			    // Haptic feedback on the video view marks the long press, then finish closes the
			    // activity.
			    VideoPlayer.this.findViewById(R.id.videoplayer).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			    finish();
			}
		};
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        // Each back key-down, including auto-repeats while the key is held, posts the task
	        // again; the first post fires 1.5 seconds after the press.
	        handler.postDelayed(longPressed, LONG_PRESS_TIME);
	        // Returning true consumes back, so a short press does not close the activity the usual
	        // way.
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        // removeCallbacks drops every pending post of the task, so releasing before the delay
	        // expires cancels the exit; a 1 second press leaves the activity open.
	        handler.removeCallbacks(longPressed);
	        return true;
	    }
	    return super.onKeyUp(keyCode, event);
	}
	
		@Override
	protected void onResume() 
	{
	    // prevorient keeps its value across pause and resume, so on return the player is reloaded
	    // only if the rotation differs and play has not been pressed.
	    super.onResume();

	    // listener for the sensor to detect the orientation
	    mSensorManager.registerListener(this, mOrientation ,SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
	    // The rotation comes from the display, one of the Surface.ROTATION_ constants, not from
	    // the event values.
	    int rotation = getWindowManager().getDefaultDisplay().getRotation();	        

	    // First event after creation: load the player for the current rotation whatever isplay
	    // holds; since prevorient then equals rotation, the check below does nothing for this
	    // event.
	    if (prevorient == -1)
	    {
	    	prevorient = rotation;
	    	setVideoPlayer(rotation);
	    }
	    // Later events act only on a real change, e.g. ROTATION_0 to ROTATION_90; prevorient is
	    // updated even during playback, so a change seen then is not acted on afterwards.
	    if (prevorient != rotation)
	    {
	    	prevorient = rotation;
	    	// Reloading while playing would stop the running clip, so it is skipped once play was
	    	// pressed.
	    	if (isplay == false)
	    	{
	    		Log.d("diff", "diff");
	    		setVideoPlayer(rotation);
	    	}
	    }
	}
	
	@Override
	protected void onPause() 
	{
	    super.onPause();

	    // to stop the listener
	    mSensorManager.unregisterListener(this);
	}
	
	public void setVideoPlayer(int rotation)
	{	 
		Log.d("rot",rotation+"");
	   	// ROTATION_90 selects the first clip. Every other rotation, including ROTATION_0,
	   	// ROTATION_180 and ROTATION_270, selects the second clip.
	   	if (rotation == Surface.ROTATION_90)
	   	{	    	  	    		
		    // Stopping first releases any clip already loaded before the new path is set; the new
		    // clip is not started here but waits for the play button.
		    videoplayer.stopPlayback(); 
		    videoplayer.setVideoPath(file_path_1);
		    // A fresh MediaController is attached on every reload, so the controls belong to the
		    // newly set clip.
		    videoplayer.setMediaController(new MediaController(this));
		    // The preview bitmap is decoded again on each call and shown in place of the video
		    // view, which is hidden until play is pressed.
		    Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.preview);
		    videoimage.setImageBitmap(bMap);
		    videoplayer.setVisibility(VideoView.GONE);	
		    videoimage.setVisibility(ImageView.VISIBLE);	
		    play.setVisibility(Button.VISIBLE);
	   	}
	   	else
	   	{	    	  	    		
			// Same steps as the ROTATION_90 branch, differing only in loading the second file
			// path.
			videoplayer.stopPlayback(); 
		    videoplayer.setVideoPath(file_path_2);
		    videoplayer.setMediaController(new MediaController(this));
 		    Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.preview);
		    videoimage.setImageBitmap(bMap);
		    // Hiding the video and showing the image and button returns the screen to the pre-play
		    // state, so the user must press play again for the new clip.
		    videoplayer.setVisibility(VideoView.GONE);	    		
		    videoimage.setVisibility(ImageView.VISIBLE);	
		    play.setVisibility(Button.VISIBLE);
	    }
	}
}
