/*
 * Builds a help screen whose layout is chosen by the default language ("fr" gets the French
 * layout, any other language the second one), with typefaces from the app assets and text sizes
 * set by screen size class. On creation it copies a PDF from the assets to external storage when
 * no copy is there yet. Two buttons then open that file in a PDF viewer or hand it to a send
 * intent, showing a toast in the user's language when no app can take it. The file is set once in
 * onCreateView and shared by both click listeners. A separate method saves every image found in a
 * given PDF to external storage through an inner render listener.
 */
package tornevio.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfImageObject;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;
import com.sydevik.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class Screen2_Fragment extends Fragment {
	
	/**
	 * Text sizes for the title, the body paragraphs and the buttons, set at the start of
	 * onCreateView before any view reads them; setTextSize(float) treats them as scaled pixels.
	 */
	Integer font1size, font2size, font3size;
	// Name pattern of the images extractImages saves: the image's object number, then its file type
	public static final String RESULT = Environment.getExternalStorageDirectory().toString() + "/MagicApps/Img%s.%s";
	/**
	 * Kept as a field because the click listeners look up the view button through it after
	 * onCreateView has returned.
	 */
	View rootView;
	/**
	 * The PDF copy on external storage, read by both button listeners and by the copy check at the
	 * end of onCreateView.
	 */
	File pdfFile;
	String filepath;
	Button viewpdf, emailpdf;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			 
		// Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves only the size class: xlarge and
		// large get 38/30/25, while normal, small and an undefined size all fall through to
		// 28/22/20.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE){
			font1size = 38;
			font2size = 30;
			font3size = 25;
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
			font1size = 38;
			font2size = 30;
			font3size = 25;
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL){
			font1size = 28;
			font2size = 22;
			font3size = 20;
		}else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
			font1size = 28;
			font2size = 22;
			font3size = 20;
		}else{
			font1size = 28;
			font2size = 22;
			font3size = 20;
		}
		// The two layouts use different view ids (_fr_ or _uk_), so each branch must look up the
		// ids that belong to the layout it inflated.
		if(Locale.getDefault().getLanguage().equals("fr")){
			rootView = inflater.inflate(R.layout.help_screen_2_fr, container, false);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt = (TextView) rootView.findViewById(R.id.screen2_title_fr_1);
			// The title uses the light face; the five paragraphs below share the thin face loaded
			// as font2.
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Neue-LT-Com-47-Light-Condensed.ttf");
			txt.setTypeface(font);
			txt.setTextSize(font1size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt2 = (TextView) rootView.findViewById(R.id.screen2_text_fr_p1);
			Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf");
			txt2.setTypeface(font2);
			txt2.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt3 = (TextView) rootView.findViewById(R.id.screen2_text_fr_p2);
			txt3.setTypeface(font2);
			txt3.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt4 = (TextView) rootView.findViewById(R.id.screen2_text_fr_p3);
			txt4.setTypeface(font2);
			txt4.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt5 = (TextView) rootView.findViewById(R.id.screen2_text_fr_p4);
			txt5.setTypeface(font2);
			txt5.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt6 = (TextView) rootView.findViewById(R.id.screen2_text_fr_p5);
			txt6.setTypeface(font2);
			txt6.setTextSize(font2size);
		}else{
			rootView = inflater.inflate(R.layout.help_screen_2_uk, container, false);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt = (TextView) rootView.findViewById(R.id.screen2_title_uk_1);
			Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Neue-LT-Com-47-Light-Condensed.ttf");
			txt.setTypeface(font);
			txt.setTextSize(font1size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt2 = (TextView) rootView.findViewById(R.id.screen2_text_uk_p1);
			Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf");
			txt2.setTypeface(font2);
			txt2.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt3 = (TextView) rootView.findViewById(R.id.screen2_text_uk_p2);
			txt3.setTypeface(font2);
			txt3.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt4 = (TextView) rootView.findViewById(R.id.screen2_text_uk_p3);
			txt4.setTypeface(font2);
			txt4.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt5 = (TextView) rootView.findViewById(R.id.screen2_text_uk_p4);
			txt5.setTypeface(font2);
			txt5.setTextSize(font2size);
			///////////////////////////////////////////////////////////////////////////////////////
			TextView txt6 = (TextView) rootView.findViewById(R.id.screen2_text_uk_p5);
			txt6.setTypeface(font2);
			txt6.setTextSize(font2size);
		}
		
		//////////////////////////////BUTTONS//////////////////////////////////////////////////////////
		Typeface font3 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Helvetica-Neue-LT-Com-37-Thin-Condensed.ttf");
		viewpdf = (Button) rootView.findViewById(R.id.btnview);
		viewpdf.setTypeface(font3);
		viewpdf.setTextSize(font3size);
		emailpdf = (Button) rootView.findViewById(R.id.btnemail);
		emailpdf.setTypeface(font3);
		emailpdf.setTextSize(font3size);
		////////////////////////////////////////////////////////////////////////////////////////
		filepath = Environment.getExternalStorageDirectory().toString() + "/MagicApps/SydeVik.pdf";
		pdfFile = new File(filepath);
		viewpdf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rootView.findViewById(R.id.btnview).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// When the file is absent this click does nothing beyond the haptic pulse.
				if(pdfFile.exists()){
					Uri path = Uri.fromFile(pdfFile);
					
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Setting the data and the MIME type together lets the system offer only
					// activities that declare they view PDFs.
					intent.setDataAndType(path, "application/pdf");
					try {
					    // startActivity throws ActivityNotFoundException when no installed
					    // activity matches the intent, which the catch turns into a short toast.
					    startActivity(intent);
					}catch (ActivityNotFoundException err) {
					    //PDF Viewer is not installed
						if(Locale.getDefault().getLanguage().equals("fr")){
							Toast.makeText(getActivity(), 
								"Aucune application disponible pour voir le fichier PDF.",
								Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(getActivity(), 
									"No Application available to view the PDF file.", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}
		});
		
		emailpdf.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rootView.findViewById(R.id.btnview).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
				// Unlike the view button, this listener sends the URI without first checking that
				// the file exists.
				Intent i=new Intent(android.content.Intent.ACTION_SEND);
				i.setType("application/pdf");
				i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFile));
				try {
					startActivity(i);
				} catch (ActivityNotFoundException err) {
					Toast.makeText(getActivity(), Locale.getDefault().getLanguage().equals("fr")
							? "Aucune application disponible pour envoyer le fichier PDF."
							: "No Application available to send the PDF file.", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// An existing copy is never overwritten, so a changed asset only reaches storage once the
		// old file is gone.
		if(!pdfFile.exists()){
			 CopyAssets();
		} 
		
		return rootView;
	}
	
	/**
	 * Copies only the asset named "SydeVik.pdf" from the asset root into /MagicApps/, which it
	 * creates if needed; every other listed asset is skipped. A failure on one file is logged and
	 * the loop moves on.
	 */
	private void CopyAssets() {
	    AssetManager assetManager = getActivity().getAssets();
	    String[] files = null;
	    try {
	        // An empty path lists the top level of the assets folder.
	        files = assetManager.list("");
	    } catch (IOException e) {
	    	e.printStackTrace();
	        Log.e("tag", e.getMessage());
	    }

	    for(String filename : files) {
	        System.out.println("File name => "+filename);
	        InputStream in = null;
	        OutputStream out = null;
	        try {
	        	// Both streams are opened only for the matching name, so for other names the
	        	// finally block has nothing to close.
	        	if(filename.equals("SydeVik.pdf")){
	        		in = assetManager.open(filename);
		            // Creates the directory and any missing parents; if it already exists this is
		            // a no-op and the result is not checked.
		            new File(Environment.getExternalStorageDirectory().toString() + "/MagicApps/").mkdirs();
		            out = new FileOutputStream(Environment.getExternalStorageDirectory().toString() + "/MagicApps/"+filename);
		            copyFile(in, out);
		            in.close();
		            out.flush();
		            out.close();
	        	}
	        } catch(Exception e) {
	            Log.e("tag", e.getMessage());
	        } finally {
	        	try {
	        		if (in != null) in.close();
	        		if (out != null) out.close();
	        	} catch (IOException e) {
	        		Log.e("tag", e.getMessage());
	        	}
	        }
	    }
	}
	
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    // Copies in 1024-byte chunks and writes only the count actually read, since the last chunk
	    // may be short: a 2500-byte file goes out as 1024, 1024 and 452 bytes, and read then
	    // returns -1 to end the loop.
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }

	}

	// Passes every page of the PDF to MyImageRenderListener, which saves the images it finds
	public void extractImages(String path) throws IOException, DocumentException {
		// Pages are numbered from 1, which is why the loop starts at 1 and includes
		// getNumberOfPages().
		PdfReader reader = new PdfReader(path);
		PdfReaderContentParser parser = new PdfReaderContentParser(reader);
		// A single listener serves every page, so all images land under the same RESULT pattern.
		MyImageRenderListener listener = new MyImageRenderListener(RESULT);
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            parser.processContent(i, listener);
        }
        reader.close();
	}

	/**
	 * Only renderImage does any work; the three text callbacks are empty because text is ignored.
	 */
	private class MyImageRenderListener implements RenderListener {
		
		String path;

		public MyImageRenderListener(String path) {
			this.path = path;
		}

		@Override
		public void beginTextBlock() {}
        
		@Override
        public void endTextBlock() {}
        
		@Override
        public void renderText(TextRenderInfo renderInfo) {}

		@Override
		public void renderImage(ImageRenderInfo renderInfo) {
			try {
				PdfImageObject image = renderInfo.getImage();
				// When getImage returns null the image is skipped without writing a file.
				if(image != null){
					// path is the RESULT pattern, filled with the object reference number and the
					// image file type.
					String filename = String.format(path, renderInfo.getRef().getNumber(), image.getFileType());
					Log.d("filename",filename);
					// With reference number 12 and file type "jpg" the file is Img12.jpg under the
					// storage directory; an image met again under the same reference truncates and
					// rewrites that file.
					FileOutputStream os = new FileOutputStream(filename);
					os.write(image.getImageAsBytes());
					os.flush();
					os.close();
				}
			} catch (IOException e) {
				// A failed image is only printed, and parsing goes on with the rest of the page.
				System.out.println(e.getMessage());
			}
		}
	}
}
