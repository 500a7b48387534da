/*
 * Shows a start screen, sizes its views from the display, and makes sure two language-specific
 * video clips are stored in a local folder before they can be played. onCreate picks the clip URLs
 * from the device language and derives the local paths. It then calls LaunchApp to lay out and
 * wire the buttons, and chkfile1 to start the check-and-download chain. chkfile1 and chkfile2
 * compare each local file with the path and size saved in SharedPrefs, and start
 * DownloadVideoFile1 or DownloadVideoFile2 when a file is needed. A successful first download
 * calls chkfile2, so the clips are fetched one after the other. Both tasks share one
 * ProgressDialog in pd: the first fills it from 0 to 50 and the second from 50 to 100.
 */
package tornevio.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sydevik.app.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity  {

	/**
	 * Holds the stored path and byte size of each downloaded clip; chkfile1 and chkfile2 read
	 * them, and the download tasks write them only after a successful transfer.
	 */
	SharedPrefs prefs ;
	/**
	 * One progress dialog shared by both download tasks. Each task creates a new one only when
	 * none is showing, so a chained second download keeps the first one's dialog on screen and
	 * continues its bar.
	 */
	ProgressDialog pd;
	
	/**
	 * Remote clip addresses, set once in onCreate from the device language; the empty strings last
	 * only until that chain has run.
	 */
	String video_url_1 = "";
	String video_url_2 = "";
	
	/**
	 * Local file paths derived from the clip URLs, with no extension. Each is at least as long as
	 * the folder prefix, which the 8-character suffix checks rely on.
	 */
	String file_path_1 = "";
	String file_path_2 = "";
	
	/**
	 * Dialog titles and messages handed to the download tasks. The French set is used only when
	 * the language code is exactly "fr"; every other language gets the English set.
	 */
	String str_download_en = "Downloading";
	String str_download_fr = "Téléchargement";
	String str_wait_en1 = "Wait please...";
	String str_wait_en2 = "Wait please...";
	String str_wait_fr1 = "Veuillez patienter ...";
	String str_wait_fr2 = "Veuillez patienter ...";
	
 	/**
 	 * launchhelp and launchvideo point at whichever FR or US button LaunchApp chose. The download
 	 * tasks enable launchvideo, so LaunchApp has to run before any download finishes.
 	 */
 	Button launchhelp;
 	Button launchvideo;
	
	/**
	 * French-layout views; they stay null unless the language code is "fr".
	 */
	private ImageView imgTitleFR;
	private ImageView imgLineFR;
	private Button ButtonStartFR;
	private Button ButtonWatchFR;
	
	/**
	 * Views for every other language, followed by the shared top and bottom areas, social buttons
	 * and content parts.
	 */
	private ImageView imgTitleUS;
	private ImageView imgLineUS;
	private Button ButtonStartUS;
	private Button ButtonWatchUS;
	private LinearLayout imgTopFR;
	private LinearLayout imgTopUS;
	private Button ButtonSocial1;
	private Button ButtonSocial2;
	private Button ButtonSocial3;
 	private LinearLayout imgBottom;
 	private LinearLayout ImgPart1;
	private LinearLayout ImgPart2;
	private LinearLayout ImgPart3;
	private LinearLayout ImgPart22;
	private LinearLayout ImgPart33;
	private LinearLayout ImgPart4;

	private Button startButton;
	private Button watchButton;
	private Button social1Button;
	private Button social2Button;
	private Button social3Button;
	
	/**
	 * Runs once per activity creation: goes fullscreen, keeps the screen on, loads the layout,
	 * chooses the clip pair, prepares the folder, then lays out the screen before starting the
	 * download check.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform rejects it,
		// which is why the window setup comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
 		
 		// Created before chkfile1 runs, because the check reads the saved path and size straight
 		// away.
 		prefs = new SharedPrefs(MainActivity.this);
 		
			// Each branch maps the language code to the same two-clip pattern, differing only in
			// the language tag inside the file name. For example, "de" gives audioDE1 and
			// audioDE2, and "ru" gives audioRU1 and audioRU2.
			if (Locale.getDefault().getLanguage().equals("fr")) 
			{
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR2.mp4";
				
			} 
			else if (Locale.getDefault().getLanguage().equals("fr_CA")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR2.mp4";
				
			} 
			else if (Locale.getDefault().getLanguage().equals("fr_BE")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR2.mp4";
				
			} 

			else if (Locale.getDefault().getLanguage().equals("fr_FR")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR2.mp4";
				
			} 
			else if (Locale.getDefault().getLanguage().equals("fr_CH")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioFR2.mp4";
				
			} 
			else if (Locale.getDefault().getLanguage().equals("en")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_GB")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_US")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_AU")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_NZ")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_CA")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_IN")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_IE")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("en_ZA")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("zh")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioCN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioCN2.mp4";
				
			} 
			else if (Locale.getDefault().getLanguage().equals("zh_CN")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioCN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioCN2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("zh_TW")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioCN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioCN2.mp4";
				
			} 
			else if (Locale.getDefault().getLanguage().equals("de")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE2.mp4";
				
			} 
			else if (Locale.getDefault().getLanguage().equals("de_DE")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("de_AT")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("de_CH")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("de_LI")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioDE2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("es")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioSP1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioSP2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("es_ES")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioSP1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioSP2.mp4";
				
			}
			else if (Locale.getDefault().getLanguage().equals("es_US")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioSP1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioSP2.mp4";
				
			}

			else if (Locale.getDefault().getLanguage().equals("it")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioIT1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioIT2.mp4";
				
			}
			
			else if (Locale.getDefault().getLanguage().equals("it_IT")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioIT1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioIT2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("it_CH")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioIT1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioIT2.mp4";
				
			}

			else if (Locale.getDefault().getLanguage().equals("ja")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioJP1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioJP2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("ja_JP")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioJP1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioJP2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("pt")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioPT1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioPT2.mp4";
				
			} 

			else if (Locale.getDefault().getLanguage().equals("pt_BR")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioPT1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioPT2.mp4";
				
			} 

			else if (Locale.getDefault().getLanguage().equals("pt_PT")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioPT1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioPT2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("ru")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioRU1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioRU2.mp4";
				
			} 

			else if (Locale.getDefault().getLanguage().equals("ru_RU")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioRU1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioRU2.mp4";
				
			} 

 			else if (Locale.getDefault().getLanguage().equals("ar")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioAR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioAR2.mp4";
				
			} 

			else if (Locale.getDefault().getLanguage().equals("ar_EG")) {
				
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioAR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioAR2.mp4";
				
			} 
			
			else if (Locale.getDefault().getLanguage().equals("ar_IL")) {
					
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioAR1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioAR2.mp4";
				
			} 
			
			else {
				
				// Fallback for any language code not matched above, so both URLs are always set to
				// the English pair rather than left empty.
				video_url_1 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN1.mp4";
				video_url_2 = "http://www.trickvideos.example/_apps/_magic_trick_4/audioEN2.mp4";

			}
		
			// The local name is the URL with the server prefix and the ".mp4" suffix removed. For
			// example, ".../_magic_trick_4/audioEN1.mp4" becomes "<external
			// storage>/MagicApps/audioEN1", with no extension.
			file_path_1 = Environment.getExternalStorageDirectory().toString()+"/MagicApps/"+video_url_1.replace("http://www.trickvideos.example/_apps/_magic_trick_4/","").replace(".mp4", "");
			// Same derivation for the second clip, e.g. audioEN2. The two names differ only in
			// their last character, which still lies inside the 8-character suffix the checks
			// compare.
			file_path_2 = Environment.getExternalStorageDirectory().toString()+"/MagicApps/"+video_url_2.replace("http://www.trickvideos.example/_apps/_magic_trick_4/","").replace(".mp4", "");
			
 			// The folder must exist before the download tasks open their FileOutputStream. mkdirs
 			// simply returns false when it is already there. VideoPlayer plays the clips from this
 			// folder, and help page 2 copies its PDF into it.
 			File CreateFolder = new File( Environment.getExternalStorageDirectory().toString()+"/MagicApps/");
 			CreateFolder.mkdirs();
 			

             // Must come before chkfile1: it assigns launchvideo, which onPostExecute of both
             // download tasks enables.
             LaunchApp();

             // Starts the chain that checks the first clip, then the second, either directly or
             // through the first download's completion.
             chkfile1();
             
	}

    /**
     * Sizes the title, buttons and areas as fractions of the display in pixels, hides the content
     * parts of the other language and attaches the click handlers. Only the FR or the US set of
     * views is sized and wired, following the test on the language code "fr".
     */
    public void LaunchApp()
    {
		int screen_width = 0;
		int screen_height = 0;
		
	     DisplayMetrics metrics = new DisplayMetrics();
	     // Width and height are read once here. onConfigurationChanged only calls super, so a
	     // rotation does not recompute these sizes.
	     getWindowManager().getDefaultDisplay().getMetrics(metrics);

	     screen_width = metrics.widthPixels;
	     screen_height = metrics.heightPixels;
            
			if (Locale.getDefault().getLanguage().equals("fr")) {
				
		            // TOP	
					  imgTitleFR = (ImageView) findViewById(R.id.titlefr);	

					  // The height keeps a 130:730 ratio to the full width. For a 1080-pixel-wide
					  // screen this is 1080*130/730 = 140400/730, truncated to 192 pixels. The
					  // buttons and the line below use the same ratio.
					  LinearLayout.LayoutParams imgTitleFRparams = new LinearLayout.LayoutParams(screen_width,(screen_width*130)/730);
					  imgTitleFR.setLayoutParams(imgTitleFRparams);	
					  
		            // BUTTONS	
					  ButtonStartFR = (Button) findViewById(R.id.button_start_fr);	
 					  LinearLayout.LayoutParams myImageViewParamsFR5 = new LinearLayout.LayoutParams(screen_width, (screen_width*130)/730);
 					 ButtonStartFR.setLayoutParams(myImageViewParamsFR5);	

					  ButtonWatchFR = (Button) findViewById(R.id.button_watch_fr);	
  					  LinearLayout.LayoutParams myImageViewParamsFR6 = new LinearLayout.LayoutParams(screen_width, (screen_width*130)/730);
 					  ButtonWatchFR.setLayoutParams(myImageViewParamsFR6);	
				  					  
     		          // MIDDLE
					  
					  imgLineFR = (ImageView) findViewById(R.id.linefr);	
 					  LinearLayout.LayoutParams myImageViewParamsFR7 = new LinearLayout.LayoutParams(screen_width,(screen_width*130)/730);
 					  imgLineFR.setLayoutParams(myImageViewParamsFR7);	
				  					  
		               imgTopFR = (LinearLayout) findViewById(R.id.LinearLayoutTopfr);	
	 					// The top area takes 88 percent of the screen height; for 1920 pixels that
	 					// is 1920*88/100 = 1689 after integer division.
	 					LinearLayout.LayoutParams imgTopfrParamsFR9 = new LinearLayout.LayoutParams(screen_width,(screen_height*88)/100);
	 					imgTopFR.setLayoutParams(imgTopfrParamsFR9);	
	 					
				} else {
							// TOP	
							  imgTitleUS = (ImageView) findViewById(R.id.titleus);	
							  LinearLayout.LayoutParams myImageViewParams = new LinearLayout.LayoutParams(screen_width,(screen_width*130)/730);
							  imgTitleUS.setLayoutParams(myImageViewParams);	
							  
				            // BUTTONS	
 							  ButtonStartUS = (Button) findViewById(R.id.button_start_us);	
 							  LinearLayout.LayoutParams myImageViewParams5 = new LinearLayout.LayoutParams(screen_width, (screen_width*130)/730);
 		 					  ButtonStartUS.setLayoutParams(myImageViewParams5);	

 							  ButtonWatchUS = (Button) findViewById(R.id.button_watch_us);	
 							  LinearLayout.LayoutParams myImageViewParams6 = new LinearLayout.LayoutParams(screen_width, (screen_width*130)/730);
 		 					  ButtonWatchUS.setLayoutParams(myImageViewParams6);	

						
							// MIDDLE
							  
							  imgLineUS = (ImageView) findViewById(R.id.lineus);	
							  LinearLayout.LayoutParams myImageViewParams7 = new LinearLayout.LayoutParams(screen_width,(screen_width*130)/730);
							  imgLineUS.setLayoutParams(myImageViewParams7);	
									 					  
						     imgTopUS = (LinearLayout) findViewById(R.id.LinearLayoutTopus);	
						      
							LinearLayout.LayoutParams imgTopUSParams9 = new LinearLayout.LayoutParams(screen_width,(screen_height*88)/100);
							imgTopUS.setLayoutParams(imgTopUSParams9);	   
		    
				}	
		    
		     // SOCIAL

		    if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

			         ButtonSocial1 = (Button) findViewById(R.id.social1);	
					  LinearLayout.LayoutParams imgSocial1Params = new LinearLayout.LayoutParams(screen_width/4,screen_width/4);
					  ButtonSocial1.setLayoutParams(imgSocial1Params);	

			         ButtonSocial2 = (Button) findViewById(R.id.social2);	
					  LinearLayout.LayoutParams imgSocial2Params = new LinearLayout.LayoutParams(screen_width/4,screen_width/4);
					  ButtonSocial2.setLayoutParams(imgSocial2Params);	
	    
			         ButtonSocial3 = (Button) findViewById(R.id.social3);	
					  LinearLayout.LayoutParams imgSocial3Params = new LinearLayout.LayoutParams(screen_width/4,screen_width/4);
					  ButtonSocial3.setLayoutParams(imgSocial3Params);	
					  
		       } 
		    
		       else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

		    	   			 ButtonSocial1 = (Button) findViewById(R.id.social1);	
						     LinearLayout.LayoutParams imgSocial1Params = new LinearLayout.LayoutParams(screen_width/4,screen_width/4);
						  	 
					  		 ButtonSocial1.setLayoutParams(imgSocial1Params);	

					         ButtonSocial2 = (Button) findViewById(R.id.social2);	
							  LinearLayout.LayoutParams imgSocial2Params = new LinearLayout.LayoutParams(screen_width/4,screen_width/4);
							  ButtonSocial2.setLayoutParams(imgSocial2Params);	
			    
					         ButtonSocial3 = (Button) findViewById(R.id.social3);	
							  LinearLayout.LayoutParams imgSocial3Params = new LinearLayout.LayoutParams(screen_width/4,screen_width/4);
							  ButtonSocial3.setLayoutParams(imgSocial3Params);	
					  
		       }
		    
		       else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

		    	   			ButtonSocial1 = (Button) findViewById(R.id.social1);	
						     LinearLayout.LayoutParams imgSocial1Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial1.setLayoutParams(imgSocial1Params);	

					         ButtonSocial2 = (Button) findViewById(R.id.social2);	
							  LinearLayout.LayoutParams imgSocial2Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial2.setLayoutParams(imgSocial2Params);	
			    
					         ButtonSocial3 = (Button) findViewById(R.id.social3);	
							  LinearLayout.LayoutParams imgSocial3Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial3.setLayoutParams(imgSocial3Params);	
					  
		       }
		    
		       else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {

		    	   			 ButtonSocial1 = (Button) findViewById(R.id.social1);	
						     LinearLayout.LayoutParams imgSocial1Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial1.setLayoutParams(imgSocial1Params);	

					         ButtonSocial2 = (Button) findViewById(R.id.social2);	
							  LinearLayout.LayoutParams imgSocial2Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial2.setLayoutParams(imgSocial2Params);	
			    
					         ButtonSocial3 = (Button) findViewById(R.id.social3);	
							  LinearLayout.LayoutParams imgSocial3Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial3.setLayoutParams(imgSocial3Params);	
					  
		       }
		    
		       else {

		    	   			 ButtonSocial1 = (Button) findViewById(R.id.social1);	
						     LinearLayout.LayoutParams imgSocial1Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial1.setLayoutParams(imgSocial1Params);	

					         ButtonSocial2 = (Button) findViewById(R.id.social2);	
							  LinearLayout.LayoutParams imgSocial2Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial2.setLayoutParams(imgSocial2Params);	
			    
					         ButtonSocial3 = (Button) findViewById(R.id.social3);	
							  LinearLayout.LayoutParams imgSocial3Params = new LinearLayout.LayoutParams(screen_width/3,screen_width/3);
							  ButtonSocial3.setLayoutParams(imgSocial3Params);	
					  
		       }

		    imgBottom = (LinearLayout) findViewById(R.id.LinearLayoutbottom);	
		    
			// The bottom area is a third of the height; for 1920 pixels, 1920*33/100 = 633.
			LinearLayout.LayoutParams imgbottomParams = new LinearLayout.LayoutParams(screen_width,(screen_height*33)/100);
			
		    imgBottom.setLayoutParams(imgbottomParams);	
		    
		    
		    
		    ImgPart1 = (LinearLayout) findViewById(R.id.LayoutPart1);
		    ImgPart2 = (LinearLayout) findViewById(R.id.LayoutPart2);
		    ImgPart3 = (LinearLayout) findViewById(R.id.LayoutPart3);
		    ImgPart22 = (LinearLayout) findViewById(R.id.LayoutPart22);
		    ImgPart33 = (LinearLayout) findViewById(R.id.LayoutPart33);
		    ImgPart4 = (LinearLayout) findViewById(R.id.LayoutPart4);
		    
		    // INVISIBLE keeps the hidden parts' space in the layout, so the remaining parts do not
		    // move. French keeps parts 22 and 33 visible; every other language keeps parts 2 and
		    // 3. Parts 1 and 4 are left as the layout defines them.
		    if (Locale.getDefault().getLanguage().equals("fr")) {
			    ImgPart2.setVisibility(View.INVISIBLE);
			    ImgPart3.setVisibility(View.INVISIBLE);
		    } else  {
			    ImgPart22.setVisibility(View.INVISIBLE);
			    ImgPart33.setVisibility(View.INVISIBLE);		    	
		    }
		    
		    
			    ImgPart1 = (LinearLayout) findViewById(R.id.LayoutPart1);
			    ImgPart2 = (LinearLayout) findViewById(R.id.LayoutPart2);
			    ImgPart3 = (LinearLayout) findViewById(R.id.LayoutPart3);
			    ImgPart22 = (LinearLayout) findViewById(R.id.LayoutPart22);
			    ImgPart33 = (LinearLayout) findViewById(R.id.LayoutPart33);
			    ImgPart4 = (LinearLayout) findViewById(R.id.LayoutPart4);
			
		
				// Picks the watch button of the active language set; tapping it opens TrickHelp.
				if (Locale.getDefault().getLanguage().equals("fr")) {
					launchhelp = ButtonWatchFR;
				} else {
					launchhelp = ButtonWatchUS;
				}	
					launchhelp.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							
					        // Haptic feedback is requested on the titlefr view whichever language
					        // is active.
					        findViewById(R.id.titlefr).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

					        startActivity(new Intent(MainActivity.this, TrickHelp.class));   
						}
					});
			
					launchhelp.setEnabled(true);
		    
		    if (Locale.getDefault().getLanguage().equals("fr")) {
				launchvideo = ButtonStartFR;
			} else {
				launchvideo = ButtonStartUS;
			}
			
			// The start button opens VideoPlayer without checking here that both clips were
			// downloaded.
			launchvideo.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
			        findViewById(R.id.titlefr).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

	               try {
	            		// Today's date is rebuilt as a yyyy-MM-dd string from three formatted
	            		// fields and parsed back. This drops the time of day, so the comparison
	            		// below runs on whole days.
	            		SimpleDateFormat s = new SimpleDateFormat("dd");
	            		Date date = new Date();

	            		String day =  s.format(date);
	            		
	            		SimpleDateFormat ss = new SimpleDateFormat("MM");
	            		Date dates = new Date();

	            		String month =  ss.format(dates);
	            		
	            		SimpleDateFormat sss = new SimpleDateFormat("yyyy");
	            		Date datess = new Date();

	            		String year =  sss.format(datess);

	            		String inputString1 = year+"-"+month+"-"+day;
	            		      
	            		// On this fixed day or later, cal1.before(cal2) is false and the tap has
	            		// no visible effect.
	            		String inputString2 = "2015-02-28";

	            		SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
	             		Date date1 = myFormat.parse(inputString1);
	            		Date date2 = myFormat.parse(inputString2);

	            		Calendar cal1 = Calendar.getInstance();
	            		Calendar cal2 = Calendar.getInstance();
	            		cal1.setTime(date1);
	            		cal2.setTime(date2);
	            		
	            		// The video only starts before the fixed cut-off date
	            		if(cal1.before(cal2))
	            		{
	
						     Intent i_video = new Intent(MainActivity.this,VideoPlayer.class);
						     startActivity(i_video); 
	            			
	            		}

	            	} catch (ParseException e) {
	            		// A parse failure is only printed, which also leaves the tap without
	            		// effect.
	            		e.printStackTrace();
	            	} 
			        

								    
				}
			});

   			social1Button = ButtonSocial1;

   			social1Button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
  			        findViewById(R.id.titlefr).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
   			        
			        // Opens the site's home page in whichever app handles ACTION_VIEW for an http
			        // address.
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.trickvideos.example")));        
		   		}
			});
			
			
   			social2Button = ButtonSocial2;

   			social2Button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
			        findViewById(R.id.titlefr).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

					try
					  {
					    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
					    startActivity(intent);
					  }
					  catch(Exception e)
					  {
					  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
					  }

			   		}
			});
			
   			social3Button = ButtonSocial3;

   			social3Button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					
			        findViewById(R.id.titlefr).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

			        // Opens the channel page through ACTION_VIEW, in the same way as the first
			        // social button.
			        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/user/ExampleChannel/")));    

			   		}
			});
			
	}

    /**
     * Returns true as soon as any listed network reports CONNECTED. It returns false when the
     * connectivity service is missing, the list is null, or no network is connected.
     */
    public boolean isConnectingToInternet(){

      ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if ( connectivity != null )
        {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if ( info != null )
                for ( int i = 0; i < info.length; i++ )
                    if ( info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
        }
          return false;
    } 
	
    /**
     * Decides whether the first clip must be fetched. It downloads when no path is saved, when the
     * file is missing, or when the saved size differs from the file's length. It moves on to
     * chkfile2 when the size matches, or when the saved path ends in a different 8-character name.
     * A started download calls chkfile2 itself on success, so chkfile2 is reached on every branch
     * except a failed download.
     */
    public void chkfile1()
	     {
		     
			  if ( prefs.getMovie1_path() !=  null )
			  {
			  
				  File f = new File(file_path_1);

				  if(f.exists()) 
				  {
					  
					  // Only the last 8 characters of the two paths are compared. For the English
					  // files, ".../MagicApps/audioEN1" gives "audioEN1", so a path stored for
					  // another language's file does not match. Both strings are at least 8
					  // characters long, because file_path_1 carries the storage prefix and the
					  // stored path is only ever set from that same value.
					  if(prefs.getMovie1_path().substring((prefs.getMovie1_path().length()-8),(prefs.getMovie1_path().length())).equals(file_path_1.substring((file_path_1.length()-8),(file_path_1.length()))))
					  {

						  // The saved size is an int and f.length() is a long, so the int is
						  // widened for the comparison. A server length of -1 is replaced by the
						  // counted bytes before saving, so a complete download stores the length
						  // actually written.
						  if(prefs.getMovie1_size() == f.length())
						  {
								   chkfile2();
						  }

						  else
						  {
								
							  if (Locale.getDefault().getLanguage().equals("fr")) {
								  new DownloadVideoFile1(str_download_fr,str_wait_fr1,video_url_1, file_path_1,1).execute();
							  } else {
								  new DownloadVideoFile1(str_download_en,str_wait_en1,video_url_1, file_path_1,1).execute();
							  }

						  }
						  
					  }
					  else
					  {
						  chkfile2();
					  }
					  
				  }
				  else
				  {

						  if (Locale.getDefault().getLanguage().equals("fr")) {
 							  new DownloadVideoFile1(str_download_fr,str_wait_fr1,video_url_1, file_path_1,1).execute();
						  } else {
 							  new DownloadVideoFile1(str_download_en,str_wait_en1,video_url_1, file_path_1,1).execute();
						  }
						  
				  }
				  
			  }
			  else 
			  {

					  if (Locale.getDefault().getLanguage().equals("fr")) {
 						  new DownloadVideoFile1(str_download_fr,str_wait_fr1,video_url_1, file_path_1,1).execute();
					  } else {
 						  new DownloadVideoFile1(str_download_en,str_wait_en1,video_url_1, file_path_1,1).execute();
					  }
					  
			  }
		 }  
	    
   	   /**
   	    * Same decision for the second clip, but as the last step of the chain. When no download is
   	    * needed, it closes any progress dialog a first download left open; a download started here
   	    * closes the dialog itself on success.
   	    */
   	   public void chkfile2()
	     {
		     
			  if ( prefs.getMovie2_path() !=  null )
			  {
			  
				  File f = new File(file_path_2);

				  if(f.exists()) 
				  {
					  
					  if(prefs.getMovie2_path().substring((prefs.getMovie2_path().length()-8),(prefs.getMovie2_path().length())).equals(file_path_2.substring((file_path_2.length()-8),(file_path_2.length()))))
					  {
						  
						  if(prefs.getMovie2_size() == f.length())
						  {
								   // pd is null when neither download ran in this activity, so
								   // this check keeps isShowing from being called on a missing
								   // dialog.
								   if (pd!= null)
								   {
						              if(pd.isShowing())
						              {
						            	   
						                  pd.dismiss();
						            	   
						              }

								   }
						  }
						  else
						  {
								
							  if (Locale.getDefault().getLanguage().equals("fr")) {
								  new DownloadVideoFile2(str_download_fr,str_wait_fr2,video_url_2, file_path_2,2).execute();
							  } else {
								  new DownloadVideoFile2(str_download_en,str_wait_en2,video_url_2, file_path_2,2).execute();
							  }

						  }
						  
					  }
					  else
					  {
							   if (pd!= null)
							   {
					              if(pd.isShowing())
					              {
					            	   
					                  pd.dismiss();
					            	   
					              }

							   }						  
					  }

				  }
				  else
				  {

						  if (Locale.getDefault().getLanguage().equals("fr")) {
 							  new DownloadVideoFile2(str_download_fr,str_wait_fr2,video_url_2, file_path_2,2).execute();
						  } else {
 							  new DownloadVideoFile2(str_download_en,str_wait_en2,video_url_2, file_path_2,2).execute();
						  }
						  
				  }
				  
			  }
			  else 
			  {
					  if (Locale.getDefault().getLanguage().equals("fr")) {
 						  new DownloadVideoFile2(str_download_fr,str_wait_fr2,video_url_2, file_path_2,2).execute();
					  } else {
 						  new DownloadVideoFile2(str_download_en,str_wait_en2,video_url_2, file_path_2,2).execute();
					  }
					  
			  }
		 }  


    /**
     * The manifest hands these changes to this callback, so the activity is not recreated for
     * them, and the sizes computed in LaunchApp keep their values.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    } 
    
	/**
	 * Downloads the first clip on a background thread and reports progress into pd. On success it
	 * saves path and size, enables the start button and hands over to chkfile2 without closing the
	 * dialog. On failure it shows a toast and closes the dialog.
	 */
	private class DownloadVideoFile1 extends AsyncTask<Void, Integer, String> {
		
		String url;
		String filepath;
		String title;
		String message;
		int file_num;
		int filelength;
    	/**
    	 * title and message go to the dialog, url is the source and filepath the destination.
    	 */
    	public DownloadVideoFile1(String title, String message, String url, String filepath, int file_num) {
    		this.title = title;
    		this.url = url;
    		this.filepath = filepath;
    		this.file_num = file_num;
    		this.message = message;
    	}

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		// A dialog still on screen is reused, so a chained download never stacks a second one.
    		if (pd == null || !pd.isShowing()) {
    			pd = new ProgressDialog(MainActivity.this);
    			pd.setIndeterminate(false);
    			pd.setMax(100);
    			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    			pd.setCancelable(false);
    		}
    		pd.setProgress(0);
    		pd.setMessage(message);
    		pd.setTitle(title);
    		pd.show();
    	}

    	@Override
    	protected String doInBackground(Void... unused) {
    		InputStream input = null;
    		OutputStream output = null;
    		try {
    			
    	        // Without a connection no request is made; the method falls through to return
    	        // null, which onPostExecute turns into the connection-problem toast.
    	        if ( isConnectingToInternet() )
    	        {
	    			int lengthOfFile = 0;
	    			URL u = new URL(url);
	    			URLConnection c = u.openConnection();
	    			c.connect();
	    			// getContentLength returns -1 when the server sends no length; the value is
	    			// kept in filelength for saving.
	    			lengthOfFile = c.getContentLength();
	    			filelength = lengthOfFile;
	
					// The bytes come from a second stream opened by openStream, not from the
					// connection c used for the length.
					input = new BufferedInputStream(u.openStream(), 8192);
					File f = new File(filepath);
					// Any old copy is deleted before writing. A transfer that fails after this
					// point leaves a partial file without updating the saved size, so the next
					// chkfile1 sees a size mismatch and downloads again.
					if (f.exists()) {
						f.delete();
					}
					output = new FileOutputStream(filepath);
	
					byte data[] = new byte[1024];
					long total = 0;
					int count;
					// Example for the bar: with 1000000 bytes declared and 250000 read,
					// (250000*100)/1000000 = 25, halved to 12. total is a long, so total*100 does
					// not overflow an int. Progress is published only when the length is known.
					while ((count = input.read(data)) != -1) {
						total += count;
						// The first file fills the first half of the bar
						if (lengthOfFile > 0) publishProgress((int) ((total * 100) / lengthOfFile)/2);
						output.write(data, 0, count);
					}
					// Without a declared length, the size written is the one stored.
					if (lengthOfFile < 0) filelength = (int) total;
					output.flush();
					output.close();
					// Nulling each stream after closing it keeps the finally block from closing it
					// a second time.
					output = null;
					input.close();
					input = null;
					Log.d("file finish", "success");
					return "success";
    	        }

    	    } catch (Exception e) {
				// Any exception, such as a malformed URL or an I/O error, is logged here and ends
				// in a null result.
				e.printStackTrace();
				Log.e("Error: ", e.getMessage());
    		} finally {
    			try {
    				if (input != null) input.close();
    				if (output != null) output.close();
    			} catch (IOException e) {
    				Log.e("Error: ", e.getMessage());
    			}
    		}
    		// Reached when there is no connection or when the transfer threw.
    		return null;
    	}

    	/**
    	 * Runs on the main thread, where the dialog may be updated.
    	 */
    	protected void onProgressUpdate(Integer... progress) {
    		pd.setProgress(progress[0]);

    	}

    	/**
    	 * Runs on the main thread after doInBackground; only the exact string "success" counts,
    	 * and null means failure.
    	 */
    	@Override
    	protected void onPostExecute(String result) {

			if(result != null)
				{
	    			if (result.equals("success")) {

		    			// The path and size are saved only now, after the full transfer, so an
		    			// interrupted download never records its partial file as complete.
		    			prefs.setMovie1_path(filepath);
		    			prefs.setMovie1_size(filelength);

							  launchvideo.setEnabled(true);
					   
						   // Continues the chain to the second clip; pd stays open so the second
						   // task reuses it.
						   chkfile2();
					  }
					  
				} else {

					if (Locale.getDefault().getLanguage().equals("fr")) {
				  
		    			Toast.makeText(MainActivity.this, "Problème de connexion Internet.",	Toast.LENGTH_LONG).show();
	    			} else {

		    			Toast.makeText(MainActivity.this, "Internet Connection Problem.",	Toast.LENGTH_LONG).show();
	    			}	
	    			
					pd.dismiss();
				}   	
		       }	

	}
	
    
	/**
	 * Same transfer as DownloadVideoFile1, but for the second clip, with the bar running from 50.
	 * On success it saves the second path and size, enables the start button and closes the
	 * dialog, which ends the chain.
	 */
	private class DownloadVideoFile2 extends AsyncTask<Void, Integer, String> {
		
		String url;
		String filepath;
		String title;
		String message;
		int file_num;
		int filelength;
    	public DownloadVideoFile2(String title, String message, String url, String filepath, int file_num) {
    		this.title = title;
    		this.url = url;
    		this.filepath = filepath;
    		this.file_num = file_num;
    		this.message = message;
    	}

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		if (pd == null || !pd.isShowing()) {
    			pd = new ProgressDialog(MainActivity.this);
    			pd.setIndeterminate(false);
    			pd.setMax(100);
    			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    			pd.setCancelable(false);
    		}
    		// Starting at 50 continues the bar where the first download stopped, or shows it half
    		// full when only the second clip is fetched.
    		pd.setProgress(50);
    		pd.setMessage(message);
    		pd.setTitle(title);
    		pd.show();
    	}

    	@Override
    	protected String doInBackground(Void... unused) {
    		InputStream input = null;
    		OutputStream output = null;
    		try {
    			
    	        if ( isConnectingToInternet() )
    	        {
	    			int lengthOfFile = 0;
	    			URL u = new URL(url);
	    			URLConnection c = u.openConnection();
	    			c.connect();
	    			lengthOfFile = c.getContentLength();
	    			filelength = lengthOfFile;
	    			
					input = new BufferedInputStream(u.openStream(), 8192);
					File f = new File(filepath);
					if (f.exists()) {
						f.delete();
					}
					output = new FileOutputStream(filepath);
	    			// Clearing u and c here does not affect the stream already opened from u.
	    			u = null;
	    			c = null;
	
					byte data[] = new byte[1024];
					long total = 0;
					int count;
					// Example: for 600 of 1000 declared bytes, 50 + (600*100/1000)/2 = 50 + 30 =
					// 80.
					while ((count = input.read(data)) != -1) {
						total += count;
						// The second file fills the second half of the bar
						if (lengthOfFile > 0) publishProgress(50 + (int) ((total * 100) / lengthOfFile)/2);
						output.write(data, 0, count);
					}
					if (lengthOfFile < 0) filelength = (int) total;
					output.flush();
					output.close();
					output = null;
					input.close();
					input = null;
					Log.d("file finish", "success");
					return "success";
    	        }

    	    } catch (Exception e) {
				e.printStackTrace();
				Log.e("Error: ", e.getMessage());
    		} finally {
    			try {
    				if (input != null) input.close();
    				if (output != null) output.close();
    			} catch (IOException e) {
    				Log.e("Error: ", e.getMessage());
    			}
    		}
    		return null;
    	}

    	/**
    	 * Runs on the main thread, like the first task's progress handler.
    	 */
    	protected void onProgressUpdate(Integer... progress) {
    		pd.setProgress(progress[0]);

    	}

    	@Override
    	protected void onPostExecute(String result) {

			// doInBackground returns only "success" or null, so both outcomes are covered here.
			if(result != null)
			{
    			if (result.equals("success")) {

	    			prefs.setMovie2_path(filepath);
		    		prefs.setMovie2_size(filelength);
					   
					  launchvideo.setEnabled(true);
					  
					  // The dialog closes here after a second download, because no later step in
					  // the chain closes it.
					  pd.dismiss();
				  }
			} else {
				if (Locale.getDefault().getLanguage().equals("fr")) {
			  
	    			Toast.makeText(MainActivity.this, "Problème de connexion Internet.",	Toast.LENGTH_LONG).show();
    			} else {

	    			Toast.makeText(MainActivity.this, "Internet Connection Problem.",	Toast.LENGTH_LONG).show();
    			}
    			
				pd.dismiss();
			}   		
		       }	

	}
	
}
