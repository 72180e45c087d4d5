/*
 * Builds a photo editing screen where the user places cropped face images over a chosen suit
 * picture, changes the background pattern or color, adds styled text as movable clip art, and
 * saves the composed layout as a JPEG. onCreate sizes every control from the screen width and
 * builds the suit and pattern thumbnail lists. Four suits start locked; a rewarded ad unlocks
 * them, and their lock state is kept in shared preferences. Choosing a side opens a camera or
 * gallery dialog, whose result starts the cropping activity; onResume then places the cropped
 * bitmap on that side. Many views are static so the static helpers can reach them, and they are
 * usable only after onCreate has assigned them.
 */
package com.midevex.coupletraditionaldresses;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.midevex.coupletraditionaldresses.color.ColorListAdapter;
import com.midevex.coupletraditionaldresses.color.ColorPickerDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Single activity that owns the whole editing canvas (mainLayout) and its bottom toolbar, gallery
 * strip and text panel; static members are overwritten by each new instance's onCreate.
 */
@SuppressLint("NewApi") public class EditingActivity extends AppCompatActivity
{
	/**
	 * Most recent text rendered by the Done button, handed either to a new ClipArt or to
	 * doubleclcick for an edit.
	 */
	Bitmap textBitmap;
	/**
	 * Holds the activity itself, set in onCreate, and is used as the Context for dialogs,
	 * inflaters and adapters, including from static methods.
	 */
	static Context appContext;
	static RelativeLayout mainLayout;
	static LinearLayout textDialogLayout;
	static EditText textEditor;
	static TextView suitLabel,patternLabel,textLabel,saveLabel;
	static Button suitButton,saveButton,patternButton,textButton;
	public static RelativeLayout galleryLayout;
	/**
	 * screenWidth and screenHeight come from the window's display, displayWidth and displayHeight
	 * from the application resources; nearly every size on this screen is a fraction of
	 * screenWidth.
	 */
	public static int screenWidth, screenHeight,displayWidth, displayHeight;
	/**
	 * isSuitMode is set by the suit button and cleared by the pattern button; cropPending is
	 * raised when the cropping activity is started and cleared by onResume once the cropped bitmap
	 * is applied.
	 */
	public static boolean isSuitMode, cropPending;
	private ProgressDialog loadingDialog;
	AlertDialog.Builder rateDialogBuilder,galleryDialogBuilder;
	AlertDialog rateDialog,galleryDialog;
	Dialog exitBox;
	RelativeLayout manLayout,womanLayout,fontFaceLayout,fontStyleLayout;
	LinearLayout bottomBar,topLayout;
	// Done & Cancel Button.
	ImageView doneButton,cancelButton,womanImage,manImage,suitsView,cropManImage,cropWomanImage;
	ClipArt currentClipArt;
	private int dragOffsetX,dragOffsetY;//This is x and y offset between finger and where the view is located
	float[] touchPoints = null;
	TextView dragText;
	Typeface fallbackTypeface;
	// temp variables used in application
	int actionCount=0,selectedSuitIndex,textSize = 20,dragTextSize=30,cameraRequest=121,galleryRequest=212,pickedSide,textStyle=0;
	/**
	 * manSide and womanSide are the two values pickedSide is compared with in onResume to route
	 * the cropped face.
	 */
	int initialIndex=0,initialScale=1,manSide=1,womanSide=2;
	String currentCategory;
	String savedPath;
	/**
	 * firstReveal stays true until the first tap on the suit image reveals the bars; suitsOpen and
	 * patternsOpen record which category the gallery strip shows, so a second tap on the same
	 * button closes it.
	 */
	boolean rated=false,firstReveal=true,suitsOpen,patternsOpen;
	Spinner fontSpinner, styleSpinner;
	/**
	 * fontIndex indexes fontAssets and is shared by the font spinner, the style spinner and new
	 * text; textColor is the last color chosen from the color row or picker.
	 */
	static int fontIndex=0,textColor=Color.BLUE;
	/**
	 * Target file for the camera capture, created in onCreate with a timestamped name;
	 * onActivityResult reads it back.
	 */
	public static File cameraFile;
	File savedFile,appFolder;
	/**
	 * Position of the locked suit whose rewarded ad is loading; onRewarded uses it to pick the
	 * preference key and the item to unlock.
	 */
	int rewardedSuitIndex=0;
	Uri cameraUri;
	/**
	 * Rebuilt each time the gallery strip switches between suits and patterns; the reward callback
	 * refreshes whichever instance is current.
	 */
	public ThumbnailAdapter backgroundAdapter;
	ColorListAdapter colorAdapter;
	RecyclerView colorRecycler,backgroundRecycler;
	boolean isOnline;
	ConnectionDetector connectionDetector;
	public static InterstitialAd splashInterstitial;
	InterstitialAd interstitialAd;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private RewardedVideoAd rewardedAd;
	/**
	 * Backs the text color row. The click handler never parses entry 0; tapping position 0 opens
	 * the color picker dialog instead, and every later entry is a hex string passed to
	 * Color.parseColor.
	 */
	String[] colorCodes = {"","#293375","#4f70b0","#489ebf","#87ccde","#a4cde3","#ef5a24","#f5911e","#000000","#333333","#65b200"};


	/**
	 * One TextItem per text clip art, in the order they were added; SharedData.selectedTextIndex
	 * indexes this list when existing text is edited.
	 */
	static ArrayList<TextItem> textItems;
	int backgroundColor= Color.GREEN;
	/**
	 * Renders one line of text into a bitmap cut tightly to it: the baseline sits at -ascent, the
	 * width is the measured text width and the height is ascent plus descent, each with 1.5 added
	 * before truncation so fractional glyph edges fit. For example, an ascent of -15, a descent of
	 * 4 and a width of 80.2 give a 81 by 20 bitmap with text drawn at y=15.
	 */
	public static Bitmap textAsBitmap(String text, float textSize, int textColor, Typeface typeface)
	{
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		paint.setTypeface(typeface);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setAntiAlias(true);
		float baseline = -paint.ascent(); // ascent() is negative
		int width = (int) (paint.measureText(text) + 1.5f); // round
		int height = (int) (baseline + paint.descent() + 1.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 0, baseline,paint);
		return image;
	}
	/**
	 * Calls disableAll on every ClipArt child of mainLayout, clearing their selection state; it
	 * reads the static mainLayout, so several callers wrap it in a try block.
	 */
	public static void disableall()
	{
		for (int i = 0; i < mainLayout.getChildCount(); i++)
		{
			if (mainLayout.getChildAt(i) instanceof ClipArt)
			{
				((ClipArt) mainLayout.getChildAt(i)).disableAll();
			}
		}
	}
	/**
	 * Spinner adapter over fontAssets: each row is inflated fresh, ignoring convertView, and its
	 * TextView gets the font at that position, so the row shows the layout's own text in that
	 * font.
	 */
	public class FontAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return fontAssets.length;
		}

		@Override
		public Object getItem(int position)
		{
			return fontAssets[position];
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.fonstylelayout, parent, false);
			TextView name = (TextView) rowView.findViewById(R.id.fontstyle);
			// Each time a row is shown its font is loaded from assets again.
			Typeface font = Typeface.createFromAsset(getAssets(), fontAssets[position]);
			name.setTypeface(font);
			return rowView;
		}
	}

	/**
	 * Shows the text panel. With newText it resets the editor to the default text, blue, in the
	 * font at fontIndex; otherwise it loads the TextItem at SharedData.selectedTextIndex, which
	 * must be a valid index into textItems.
	 */
	public static void textClick(boolean newText)
	{
		Typeface font;
		textDialogLayout.setVisibility(View.VISIBLE);
		if (newText)
		{
			textEditor.setText("App Basic");
			// Puts the cursor after the last character so typing appends.
			textEditor.setSelection(textEditor.getText().toString().length());
			textEditor.setTextColor(Color.BLUE);
			font = Typeface.createFromAsset(appContext.getAssets(), fontAssets[fontIndex]);
			textEditor.setTypeface(font);
		}
		else
		{
			TextItem item = textItems.get(SharedData.selectedTextIndex);
			textEditor.setText(item.text);
			textEditor.setSelection(item.text.length());
			textEditor.setTextColor(item.getColor());
			textEditor.setTypeface(item.getTypeface());
		}
	}
	/**
	 * Builds and shows a fresh camera or gallery chooser each time a side is tapped. Sizes follow
	 * screenWidth: on a 1080 pixel screen the two tiles are 360 high, the icons 180 and the close
	 * icon 67. Closing it puts both side icons back to their plain images, since the tap that
	 * opened it switched one to its highlighted image.
	 */
	public void createDialog()
	{
		galleryDialogBuilder = new AlertDialog.Builder(appContext);
		LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.opencaremagarllerylayout1, null);

		galleryDialogBuilder.setView(view);

		LinearLayout open_camera = (LinearLayout) view.findViewById(R.id.OpenCamera);
		open_camera.getLayoutParams().height = screenWidth / 3;

		LinearLayout open_gallery = (LinearLayout) view.findViewById(R.id.OpenGallery);
		open_gallery.getLayoutParams().height = screenWidth / 3;

		ImageView camera = (ImageView) view.findViewById(R.id.cameraimg);
		camera.getLayoutParams().width = screenWidth / 6;
		camera.getLayoutParams().height = screenWidth / 6;

		ImageView gallery = (ImageView) view.findViewById(R.id.galleryimg);
		gallery.getLayoutParams().width = screenWidth / 6;

		ImageView canceldialog = (ImageView) view.findViewById(R.id.cancelimagegall);
		canceldialog.getLayoutParams().width = screenWidth / 16;
		canceldialog.getLayoutParams().height = screenWidth / 16;
		canceldialog.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				galleryDialog.dismiss();
				manImage.setImageResource(R.drawable.man);
				womanImage.setImageResource(R.drawable.woman);
			}
		});
		// Only needs to be set before the dialog is shown two lines below.
		gallery.getLayoutParams().height = screenWidth / 6;
		galleryDialog = galleryDialogBuilder.create();
		galleryDialog.setCanceledOnTouchOutside(false);
		galleryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		galleryDialog.show();
		open_camera.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				galleryDialog.dismiss();
				// cameraUri must be assigned before launchCamera, which reads it.
				cameraUri = Uri.fromFile(cameraFile);
				launchCamera();
			}
		});
		open_gallery.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				galleryDialog.dismiss();
				// The picked image comes back in onActivityResult under galleryRequest.
				Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(pickIntent, galleryRequest);
			}
		});
	}
	/**
	 * Fonts offered by the spinner; FontAdapter reports this array's length as its count, so every
	 * spinner position is a valid index here and in fontIndex.
	 */
	static String[] fontAssets = {"font/f4.ttf","font/f2.otf","font/f3.ttf","font/f1.otf","font/f5.ttf","font/f6.ttf","font/f7.ttf","font/f8.ttf","font/f9.ttf","font/f10.ttf","font/f11.ttf","font/f12.ttf","font/f13.ttf","font/f14.ttf","font/f15.ttf"};
	/**
	 * Like disable, but it leaves ClipArt selection alone and hides the text panel whatever its
	 * state; save calls it so no panel or highlighted icon remains on screen.
	 */
	public static void disableAllOnClickClipArt()
	{
		galleryLayout.setVisibility(View.GONE);
		textDialogLayout.setVisibility(View.GONE);
		suitLabel.setTextColor(Color.parseColor("#666972"));
		patternLabel.setTextColor(Color.parseColor("#666972"));
		textLabel.setTextColor(Color.parseColor("#666972"));
		saveLabel.setTextColor(Color.parseColor("#666972"));
		patternButton.setBackgroundResource(R.drawable.pattern_off);
		textButton.setBackgroundResource(R.drawable.text_off);
		saveButton.setBackgroundResource(R.drawable.save_icon);
		suitButton.setBackgroundResource(R.drawable.suits_off);
	}
	/**
	 * For every ClipArt whose selection border is visible, writes the editor's text, color and
	 * typeface into the TextItem at SharedData.selectedTextIndex and swaps the clip art's image
	 * for bmp. If several are selected, each gets the same bitmap and the same TextItem is written
	 * again.
	 */
	public static void doubleclcick(Bitmap bmp)
	{
		TextItem item;
		for (int i = 0; i < mainLayout.getChildCount(); i++)
		{
			if (mainLayout.getChildAt(i) instanceof ClipArt)
			{
				if(((ClipArt) mainLayout.getChildAt(i)).selectionBorder.getVisibility()==View.VISIBLE)
				{
					item = textItems.get(SharedData.selectedTextIndex);
					item.setText(textEditor.getText().toString());
					item.setColor(textEditor.getCurrentTextColor());
					item.setTypeface(textEditor.getTypeface());
					textItems.set(SharedData.selectedTextIndex,item);
					((ClipArt) mainLayout.getChildAt(i)).image.setImageBitmap(bmp);
				}
			}
		}   }
	/**
	 * Clears ClipArt selection, hides the text panel and gallery strip and resets all four toolbar
	 * icons and labels to their off look; the tool buttons call it first so only one tool appears
	 * active.
	 */
	public void disable()
	{
		try
		{
			disableall();
		}
		catch(Exception e)
		{

		}
		if (textDialogLayout.getVisibility() == View.VISIBLE)
		{
			textDialogLayout.setVisibility(View.GONE);
		}
		galleryLayout.setVisibility(View.GONE);
		suitLabel.setTextColor(Color.parseColor("#666972"));
		patternLabel.setTextColor(Color.parseColor("#666972"));
		textLabel.setTextColor(Color.parseColor("#666972"));
		saveLabel.setTextColor(Color.parseColor("#666972"));
		patternButton.setBackgroundResource(R.drawable.pattern_off);
		textButton.setBackgroundResource(R.drawable.text_off);
		saveButton.setBackgroundResource(R.drawable.save_icon);
		suitButton.setBackgroundResource(R.drawable.suits_off);
	}
	/**
	 * Back-press confirmation. It is not cancelable, so only its two buttons close it; its width
	 * is screenWidth/1.2, 900 on a 1080 pixel screen.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void exitDialog()
	{
		exitBox = new Dialog(appContext);
		exitBox.requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitBox.setContentView(R.layout.dialog_title);

		exitBox.getWindow().setLayout((int) (screenWidth / 1.2), ViewGroup.LayoutParams.WRAP_CONTENT);

		exitBox.getWindow().setBackgroundDrawableResource(R.drawable.dialog_round);

		exitBox.setCancelable(false);
		Button btn_exit = (Button)exitBox.findViewById(R.id.btn_exit);
		Button btn_cancel = (Button)exitBox.findViewById(R.id.btn_cancel);

		btn_exit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				exitBox.cancel();
			}
		});
		exitBox.show();
	}
	/**
	 * A failure is only printed; the ad then never reports loaded, and save falls through to its
	 * other branches.
	 */
	private void loadInterstitial()
	{
		try
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Hides the soft keyboard only when some view holds focus, since the window token comes from
	 * that view.
	 */
	public void keypadHide()
	{
		View v = getCurrentFocus();
		if ( v!= null)
		{
			InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}   }
	/**
	 * Starts the camera to write into cameraUri. From Android N on, a file Uri cannot be handed to
	 * another app, so the path is wrapped in a FileProvider content Uri with the authority
	 * packageName + ".provider". If no app can take the intent, nothing happens.
	 */
	public void launchCamera()
	{
		Intent intentLaunchCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
		{
			intentLaunchCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		}
		else
		{
			File newfile = new File(cameraUri.getPath());
			Uri contentUri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", newfile);
			intentLaunchCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
		}
		// Lets the camera app open the content Uri passed as its output.
		intentLaunchCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (intentLaunchCamera.resolveActivity(appContext.getPackageManager()) != null)
		{
			startActivityForResult(intentLaunchCamera, cameraRequest);
		}
	}
	/**
	 * Resets both side icons on any result. On success it stores the image Uri in PickedImage,
	 * raises cropPending and opens CutingActivity, so the next onResume applies the crop. For the
	 * camera the Uri is rebuilt from cameraFile because the output location was set in advance.
	 * Any exception is swallowed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		try
		{

			manImage.setImageResource(R.drawable.man);
			womanImage.setImageResource(R.drawable.woman);
			if (resultCode == RESULT_OK)
			{
				if (requestCode == galleryRequest)
				{
					PickedImage.uri = intent.getData();
					Intent i = new Intent(this, CutingActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					cropPending = true;
					startActivity(i);
				} else if (requestCode == cameraRequest)
				{
					PickedImage.uri = Uri.fromFile(cameraFile);
					Intent i = new Intent(this, CutingActivity.class);
					cropPending = true;

					startActivity(i);
				}
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Back asks for confirmation in exitDialog instead of finishing at once.
	 */
	@Override
	public void onBackPressed()
	{
		exitDialog();
	}
	/**
	 * suitItems holds one SampleData per entry of suitDrawables in the same order, so a thumbnail
	 * position indexes both lists.
	 */
	ArrayList<Object>suitItems;
	ArrayList<Object>backgroundItems;
	public static ArrayList<Object>loggedItems= new ArrayList<Object>();
	/**
	 * Wires the whole screen; the order matters only where a value is read during this method,
	 * such as screenWidth before any sizing and suitItems before the gallery adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Locked to portrait so sizes computed once from screenWidth stay valid.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_edit);
		// textItems is static, so it is reset here to drop items from an earlier instance.
		textItems = new ArrayList<TextItem>();
		appContext = this;
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		displayWidth = displayMetrics.widthPixels;
		displayHeight = displayMetrics.heightPixels;
		connectionDetector = new ConnectionDetector(this.getApplicationContext());
		// Connectivity is sampled once here; the rewarded ad and save both rely on this value.
		isOnline = connectionDetector.isConnectingToInternet();
		if(isOnline)
		{
			// The exit interstitial exists only when SplashScreen.adConfig is set; otherwise
			// interstitialAd stays null, and save checks for that.
			if (SplashScreen.adConfig != null)
			{
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(getResources().getString(R.string.Interstitial_Ad_id_exit));
				loadInterstitial();
				interstitialAd.setAdListener(new AdListener()
				{
					@Override
					public void onAdClosed()
					{
						Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
						// Dropped after closing so save cannot show it again; startIntent then
						// opens the final screen.
						interstitialAd = null;
						startIntent();
					}

					@Override
					public void onAdLoaded()
					{
						super.onAdLoaded();
					}
				});
			}
		}
		suitButton = (Button) findViewById(R.id.suit);
		saveButton = (Button) findViewById(R.id.txtsave);
		patternButton = (Button) findViewById(R.id.pattern);
		textButton = (Button) findViewById(R.id.text);
		suitLabel=(TextView)findViewById(R.id.suittext);
		patternLabel=(TextView)findViewById(R.id.ptext);
		textLabel=(TextView)findViewById(R.id.ttext);
		saveLabel=(TextView)findViewById(R.id.stext);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		topLayout=(LinearLayout)findViewById(R.id.topLayout);
		topLayout.bringToFront();
		// Top bar height is screenWidth/7, 154 on a 1080 pixel screen; its background alpha is 80
		// of 255.
		topLayout.getLayoutParams().height = screenWidth/7;
		topLayout.getBackground().setAlpha(80);

		manLayout = (RelativeLayout) findViewById(R.id.imgManLayout);
		womanLayout = (RelativeLayout) findViewById(R.id.imgWomanLayout);

		manImage = (ImageView) findViewById(R.id.imgMan);
		womanImage = (ImageView) findViewById(R.id.imgWoman);
		manImage.getLayoutParams().width = screenWidth/10;
		manImage.getLayoutParams().height = screenWidth/10;
		womanImage.getLayoutParams().width = screenWidth/10;
		womanImage.getLayoutParams().height = screenWidth/10;

        bottomBar = (LinearLayout) findViewById(R.id.mainline);
        bottomBar.getLayoutParams().width = screenWidth;
        // Bottom bar height is screenWidth/5, 216 on a 1080 pixel screen.
        bottomBar.getLayoutParams().height = screenWidth/5;

        suitButton.getLayoutParams().width = screenWidth/10;
        suitButton.getLayoutParams().height = screenWidth/10;

        saveButton.getLayoutParams().width = screenWidth/10;
        saveButton.getLayoutParams().height = screenWidth/10;

        patternButton.getLayoutParams().width = screenWidth/10;
        patternButton.getLayoutParams().height = screenWidth/10;

        textButton.getLayoutParams().width = screenWidth/10;
        textButton.getLayoutParams().height = screenWidth/10;
		galleryLayout=(RelativeLayout)findViewById(R.id.gallery_layout);
        galleryLayout.getLayoutParams().width = screenWidth;
        // Gallery strip height is displayWidth/2.45, so 1080 gives 440 after truncation.
        galleryLayout.getLayoutParams().height = (int) (displayWidth / 2.45F);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		suitsView = (ImageView) findViewById(R.id.suits);
		// Movable TextView used by the Done button's branch for systems older than Honeycomb.
		dragText = new TextView(this);
		dragText.setTextSize(dragTextSize);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 10;
		layoutParams.topMargin = 10;
		// Negative right and bottom margins let the view keep its size instead of being squeezed
		// when its left or top margin pushes it toward the parent's edge.
		layoutParams.bottomMargin = -10;
		layoutParams.rightMargin = -10;
		dragText.setLayoutParams(layoutParams);
		mainLayout.addView(dragText);
		// Drag handling: down and up store the offset between the finger's raw position and the
		// margins, and move sets the margins so the grabbed point stays under the finger. Example:
		// down at raw X 300 with leftMargin 10 stores 290; moving to 400 sets leftMargin to 110.
		dragText.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				final int X = (int) event.getRawX();
				final int Y = (int) event.getRawY();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
				switch (event.getAction() & MotionEvent.ACTION_MASK)
				{
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						// We just calculate the ‘touch offset’.
						dragOffsetX = X - layoutParams.leftMargin;
						dragOffsetY = Y - layoutParams.topMargin;
						break;
					case MotionEvent.ACTION_POINTER_UP:
						// We no longer need this.
						touchPoints = null;
						break;
					case MotionEvent.ACTION_MOVE:
						// Each time the user moves his finger around, update the
						// params of the TextView.
						layoutParams.leftMargin = X - dragOffsetX;
						layoutParams.topMargin = Y - dragOffsetY;
						// Same reason as the margins set at creation, with more room for longer
						// drags.
						layoutParams.rightMargin = -250;
						layoutParams.bottomMargin = -250;
						view.setLayoutParams(layoutParams);
						break;
				}
				mainLayout.invalidate();
				// Consuming every event keeps move events coming to this view.
				return true;
			}
		});

		// Suits 2, 7, 12 and 17 read their lock flag from preferences under these keys, defaulting
		// to locked; all others are always unlocked. onRewarded writes false under the same keys,
		// so the keys and indices in both places must match.
		suitItems= new ArrayList<Object>();
		for(int i=0;i<suitDrawables.size();i++) {
			SampleData s=null;
			if(i==2) {
				s = new SampleData(suitDrawables.get(2), prefs.getBoolean("two", true));
			}
			else if(i==7) {
				s = new SampleData(suitDrawables.get(7), prefs.getBoolean("seven", true));
			}
			else if(i==12) {
				s = new SampleData(suitDrawables.get(12), prefs.getBoolean("twelve", true));
			}
			else if(i==17) {
				s = new SampleData(suitDrawables.get(17), prefs.getBoolean("seventheen", true));
			}
			else{
				s = new SampleData(suitDrawables.get(i), false);
			}
			suitItems.add(s);
		}
		backgroundItems= new ArrayList<Object>();
		for(int i=0;i<backgroundDrawables.size();i++)
		{
			SampleData s = new SampleData(backgroundDrawables.get(i),true);
			backgroundItems.add(s);
		}
		// SharedData.suitIndex chooses the starting suit and must lie within suitDrawables' 30
		// entries.
		selectedSuitIndex = SharedData.suitIndex;
		suitsView.setImageResource(suitDrawables.get(selectedSuitIndex));
		// The first tap on the suit picture reveals both bars, animated only while firstReveal is
		// true. The listeners are then removed, so later taps on the picture do nothing here.
		suitsView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			 	if (firstReveal)
				{
					bottomBar.setVisibility(View.VISIBLE);
					topLayout.setVisibility(View.VISIBLE);
					Animation bottomAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
					bottomBar.setAnimation(bottomAni);
					Animation upAni = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
					topLayout.setAnimation(upAni);
					firstReveal = false;
				}
				else
				{
					bottomBar.setVisibility(View.VISIBLE);
					topLayout.setVisibility(View.VISIBLE);
				}
				suitsView.setOnTouchListener(null);
				suitsView.setOnClickListener(null);
				suitsView.setClickable(false);
			}
		});
		cropManImage = (ImageView) findViewById(R.id.crpImageMan);
		cropManImage.setOnTouchListener(new TouchClass.DragTouchListener());
		cropWomanImage = (ImageView) findViewById(R.id.crpImageWoman);
		cropWomanImage.setOnTouchListener(new TouchClass.DragTouchListener());

		// Any existing folder is deleted first, which succeeds for a directory only when it is
		// empty, and then created again; the camera file inside gets a timestamped name.
		File savedImageFolder = new File(Environment
				.getExternalStorageDirectory()
				+ File.separator
				+ "/"
				+ getString(R.string.hello_world)
				+ File.separator);
		if (savedImageFolder.exists())
			savedImageFolder.delete();
		savedImageFolder.mkdirs();
		cameraFile = new File(savedImageFolder,String.valueOf(System.currentTimeMillis())+ "suites"+".jpg");

		// Saved images go into a folder named after the app on external storage.
		appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/"+ getString(R.string.app_name));
		if(!appFolder.exists())
		{
			appFolder.mkdirs();
		}
		Log.e("msg", "file name" + appFolder);
		// pickedSide is recorded before the chooser opens, because onResume reads it after the
		// crop to pick which face image to fill.
		manLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pickedSide = manSide;
				manImage.setImageResource(R.drawable.man_on);

				createDialog();
			}
		});
		womanLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pickedSide = womanSide;
				womanImage.setImageResource(R.drawable.woman_on);
				createDialog();

	   		}
		});
		// Toggle: with the strip hidden it opens showing suits. With the strip shown it closes,
		// unless patterns were showing, in which case it switches straight to suits.
		suitButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v)
			{
		  		isSuitMode = true;//Marks the suits category as selected; the pattern click clears it.
				if (!galleryLayout.isShown())
				{
					disable();
					suitLabel.setTextColor(Color.parseColor("#FFFFFF"));
					suitButton.setBackgroundResource(R.drawable.suits_on);
					galleryLayout.setVisibility(View.VISIBLE);
					currentCategory = "suits";
					Log.e("Size of"," Array  In Suti Click "+loggedItems.size());
					backgroundAdapter= new ThumbnailAdapter(appContext, suitItems,screenWidth,screenHeight,true);
					backgroundRecycler.setAdapter(backgroundAdapter);
					suitsOpen = true;
					patternsOpen = false;
				}
				else
				{
					suitsOpen = false;
					disable();
					if(patternsOpen)
					{
		  				galleryLayout.setVisibility(View.VISIBLE);
						suitLabel.setTextColor(Color.parseColor("#FFFFFF"));
						suitButton.setBackgroundResource(R.drawable.suits_on);
		  				currentCategory = "suits";
						backgroundAdapter= new ThumbnailAdapter(appContext, suitItems,screenWidth,screenHeight,true);
						backgroundRecycler.setAdapter(backgroundAdapter);
						Log.e("Size of"," Array  In Suti Click "+loggedItems.size());
						suitsOpen = true;
						patternsOpen = false;
					}
				}
			}
		});
		// Highlights the save label, hides the gallery strip so it is not captured, then saves.
		saveButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				saveLabel.setTextColor(Color.parseColor("#FFFFFF"));
				if (galleryLayout.isShown())
				{
					galleryLayout.setVisibility(View.GONE);
				}
				save();
			}
		});
		// Mirror of the suit button's toggle for patterns; the check at the end turns the pattern
		// icon off whenever the strip ended up not showing patterns.
		patternButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				isSuitMode = false;

				if (!galleryLayout.isShown())
				{
					disable();
					patternLabel.setTextColor(Color.parseColor("#FFFFFF"));

					patternButton.setBackgroundResource(R.drawable.pattern_on);
					galleryLayout.setVisibility(View.VISIBLE);
					currentCategory = "bgs";
					backgroundAdapter= new ThumbnailAdapter(appContext, backgroundItems,screenWidth,screenHeight,true);
					backgroundRecycler.setAdapter(backgroundAdapter);
					Log.e("Size of"," Array  In Pattern Click "+loggedItems.size());
					patternsOpen = true;
					suitsOpen = false;
				}
				else
				{
					patternsOpen = false;
					disable();
					if(suitsOpen)
					{
						galleryLayout.setVisibility(View.VISIBLE);
						patternLabel.setTextColor(Color.parseColor("#FFFFFF"));
						patternButton.setBackgroundResource(R.drawable.pattern_on);
						currentCategory = "bgs";
						backgroundAdapter= new ThumbnailAdapter(appContext, backgroundItems,screenWidth,screenHeight,true);
						backgroundRecycler.setAdapter(backgroundAdapter);
						Log.e("Size of"," Array  In Pattern Click "+loggedItems.size());
						suitsOpen=false;
						patternsOpen=true;
					}
				}
				if (!patternsOpen)
				{
					patternButton.setBackgroundResource(R.drawable.pattern_off);
					patternLabel.setTextColor(Color.parseColor("#666972"));
				}
			}
		});
		// Marks the next Done as adding new text rather than editing; tapping again while the
		// panel is open just closes it.
		textButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				SharedData.newText=true;
				if (textDialogLayout.getVisibility() == View.VISIBLE)
				{
					disable();
				}
				else
				{
					disable();
					textButton.setBackgroundResource(R.drawable.text_on);
					textLabel.setTextColor(Color.parseColor("#FFFFFF"));
					textClick(true);
				}
			}
		});
		// Assigned after the button listeners above, which only read it once clicked, after
		// onCreate has returned.
		textDialogLayout= (LinearLayout) findViewById(R.id.textdialoglinlay);
		textDialogLayout.getLayoutParams().width = screenWidth;

		ColorDrawable bg = new ColorDrawable(Color.WHITE);
		// Alpha 80 of 255 leaves the canvas visible behind the text panel.
		bg.setAlpha(80);
		textDialogLayout.setBackgroundDrawable(bg);

		textEditor = (EditText) findViewById(R.id.nameeditext);
		textEditor.setTextSize(textSize);
		textEditor.setText("App Basic");

		colorRecycler = (RecyclerView)findViewById(R.id.colorrecyclerview);

		colorAdapter = new ColorListAdapter(appContext,colorCodes,screenWidth,screenHeight);
		colorRecycler.setAdapter(colorAdapter);
		colorRecycler.setHasFixedSize(true);
		StaggeredGridLayoutManager gridLayoutManager=new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
		colorRecycler.setLayoutManager(gridLayoutManager);
		// A tap on positions 1 and up applies that color code to the editor; position 0 opens the
		// color picker.
		colorRecycler.addOnItemTouchListener(
				new RecyclerItemClickListener(appContext, colorRecycler, new RecyclerItemClickListener.OnItemClickListener() {
					@SuppressLint("NewApi")
					@Override public void onClick(View view, int position) {
						Log.i("8****","Position==>"+position);
						if(position>0){
							textColor=Color.parseColor(colorCodes[position]);
							textEditor.setTextColor(textColor);
						}
						else{
							pickTextColor();
						}
					}
				}));
		// The strip starts out showing suits; the view cache holds as many items as there are
		// suits, 30.
		backgroundRecycler = (RecyclerView)findViewById(R.id.backroundrecyclerview);
		backgroundAdapter= new ThumbnailAdapter(this, suitItems,screenWidth,screenHeight,true);
		backgroundRecycler.setHasFixedSize(true);
		backgroundRecycler.setItemViewCacheSize(suitItems.size());
		GridLayoutManager gridManager=new GridLayoutManager(this,1,GridLayoutManager.HORIZONTAL,false);
		backgroundRecycler.setLayoutManager(gridManager);
		backgroundRecycler.setAdapter(backgroundAdapter);
		backgroundRecycler.addOnItemTouchListener(
				new RecyclerItemClickListener(appContext, colorRecycler, new RecyclerItemClickListener.OnItemClickListener() {
					@SuppressLint("NewApi")
					@Override public void onClick(View view, int position) {
						if(currentCategory.equalsIgnoreCase("suits"))
						{
							// A locked suit, when online, remembers its position, shows the
							// loading dialog and requests a rewarded ad, which the listener shows
							// once loaded; an unlocked suit is applied at once.
							if(((SampleData) suitItems.get(position)).locked){
								if(isOnline)
								{
									rewardedSuitIndex = position;
									loadingDialog.show();
									rewardedAd.loadAd(getString(R.string.reward_id), new AdRequest.Builder().build());
						 		}
								else
								{
									Toast.makeText(getApplicationContext(),"Network Error Please Try Again.",Toast.LENGTH_SHORT).show();
								}
							}
							else
							{
								suitsView.setImageResource(suitDrawables.get(position));
							}
							disable();
						}
						else if(currentCategory.equalsIgnoreCase("bgs"))
						{
							disable();
							// Pattern position 0 is the color picker tile, so it opens the
							// background color picker instead of setting a drawable.
							if(position==0)
							{
								pickBackgroundColor();
							}
							else
							{
								mainLayout.setBackgroundResource(backgroundDrawables.get(position));
							}
						}
						// The strip closes after any pick in either category.
						galleryLayout.setVisibility(View.GONE);
					}
				}));
		fontFaceLayout=(RelativeLayout)findViewById(R.id.fontstylelayoutface);
		fontSpinner = (Spinner) findViewById(R.id.textfontstyle);
		fontSpinner.setSelection(fontIndex);
		fontStyleLayout=(RelativeLayout)findViewById(R.id.fontstylelayout);
		styleSpinner = (Spinner) findViewById(R.id.textfontstyleboldoritealic);
		fontFaceLayout.getLayoutParams().width=screenWidth/2;
		fontStyleLayout.getLayoutParams().width=(screenWidth/2)-50;
		fontSpinner.getLayoutParams().width=(screenWidth/2)-5;
		styleSpinner.getLayoutParams().width=(screenWidth/2);
		FontAdapter fontAdapter=new FontAdapter();
		fontSpinner.setAdapter(fontAdapter);
		fontSpinner.setSelection(0);
		// Applies the chosen font with the current style and stores fontIndex, so the style
		// spinner and new text reuse it.
		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				textEditor.setTypeface(Typeface.createFromAsset(getAssets(), fontAssets[position]),textStyle);
				fontIndex = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		// Style positions follow choiceStyle's order, which the switch below maps to Typeface
		// constants.
		ArrayAdapter adapter = new ArrayAdapter<String>(this,android.R.layout.simple_gallery_item, choiceStyle);
		styleSpinner.setAdapter(adapter);
		styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
			{
				switch (pos)
				{
					case 0:
						textStyle = Typeface.NORMAL;
						break;
					case 1:
						textStyle = Typeface.BOLD;
						break;
					case 2:
						textStyle = Typeface.ITALIC;
						break;
					case 3:
						textStyle = Typeface.BOLD_ITALIC;
						break;
				}
				// setTypeface with a style makes the TextView fake bold or italic when the font
				// file lacks that variant.
				textEditor.setTypeface(Typeface.createFromAsset(getAssets(), fontAssets[fontIndex]),textStyle);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});
		doneButton = (ImageView) findViewById(R.id.donetext);
		cancelButton = (ImageView) findViewById(R.id.canceltext);
		// Done and cancel are screenWidth/8 square, 135 on a 1080 pixel screen.
		doneButton.getLayoutParams().width = screenWidth/8;
		doneButton.getLayoutParams().height = screenWidth/8;
		cancelButton.getLayoutParams().width = screenWidth/8;
		cancelButton.getLayoutParams().height = screenWidth/8;
		// Renders the editor's text at textSize*2, 40 pixels, since Paint text size is in pixels.
		// From Honeycomb on, new text deselects all clip art, records a TextItem and adds a
		// ClipArt whose id is actionCount, while an edit goes through doubleclcick. Older systems
		// re-add dragText with the text instead. Empty text only shows a toast.
		doneButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (textEditor.length() > 0)
				{
					textDialogLayout.setVisibility(View.GONE);
					textBitmap = textAsBitmap(textEditor.getText().toString(), textSize * 2,
							textEditor.getCurrentTextColor(), textEditor.getTypeface());
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						if (SharedData.newText)
						{
							try
							{
								disableall();
							}
							catch (Exception e)
							{

							}
							// Appended in creation order, so an index into textItems matches the
							// order the clip art was added.
							textItems.add(new TextItem(textEditor.getText().toString(), textEditor.getCurrentTextColor(),
									textEditor.getTypeface()));
							currentClipArt = new ClipArt(EditingActivity.this, textBitmap);
							currentClipArt.setId(actionCount);
							actionCount = actionCount + 1;
							mainLayout.addView(currentClipArt);
						}
						else
						{
							doubleclcick(textBitmap);
						}
						keypadHide();
						// The listener goes on currentClipArt, the most recently added text,
						// whichever branch ran.
						currentClipArt.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								disableall();
							}
						});
					}
					else
					{
						// dragText is removed before being added again so it never has two
						// parents.
						try
						{
							mainLayout.removeView(dragText);
						}
						catch (Exception e)
						{

						}
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = 10;
						layoutParams.topMargin = 10;
						layoutParams.bottomMargin = -10;
						layoutParams.rightMargin = -10;
						dragText.setLayoutParams(layoutParams);
						dragText.setText(textEditor.getText());

						dragText.setTextColor(textColor);
						dragText.setTypeface(fallbackTypeface);
						mainLayout.addView(dragText);
					}
					textButton.setBackgroundResource(R.drawable.text_off);
					textLabel.setTextColor(Color.parseColor("#666972"));
				}
				else
				{
					Toast.makeText(getApplicationContext(),"please enter text",Toast.LENGTH_SHORT).show();
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				keypadHide();
				textDialogLayout.setVisibility(View.GONE);
				textButton.setBackgroundResource(R.drawable.text_off);
				textLabel.setTextColor(Color.parseColor("#666972"));
			}
		});
		// The rewarded ad instance is paused, resumed and destroyed along with this activity's
		// lifecycle below.
		rewardedAd = MobileAds.getRewardedVideoAdInstance(getApplicationContext());

		// Not cancelable; it closes only when the ad loads, fails to load or pays out.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Please Wait .. .");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
		{
			@Override
			public void onRewarded(RewardItem reward)
			{
				Log.e("click Position", "" + rewardedSuitIndex);
				loadingDialog.dismiss();
				// Maps the rewarded position to the same preference key onCreate reads; commit
				// writes synchronously, so the unlock survives a restart.
				if(rewardedSuitIndex ==2)
					prefsEditor.putBoolean("two",false);
				else if(rewardedSuitIndex ==7)
					prefsEditor.putBoolean("seven",false);
				else if(rewardedSuitIndex ==12)
					prefsEditor.putBoolean("twelve",false);
				else if(rewardedSuitIndex ==17)
					prefsEditor.putBoolean("seventheen",false);
				prefsEditor.commit();
				AdState.rewardEarned = true;
				((SampleData) suitItems.get(rewardedSuitIndex)).setLocked(false);
				backgroundAdapter.notifyDataSetChanged();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewardedVideoAdClosed() {

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int i) {
				loadingDialog.dismiss();
			}

			@Override
			public void onRewardedVideoAdLoaded() {
				// Shown as soon as it loads, since the load was started by the user's tap.
				rewardedAd.show();
				loadingDialog.dismiss();
			}

			@Override
			public void onRewardedVideoAdOpened() {

			}

			@Override
			public void onRewardedVideoStarted() {

			}

			@Override
			public void onRewardedVideoCompleted() {

			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{


	    getMenuInflater().inflate(R.menu.edit_menu, menu);
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		rewardedAd.destroy(this);
	}
	/**
	 * The menu's Save does the same as the save button and Home finishes the activity; both still
	 * pass the item to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.Save:
			{
				save();
				break;
			}
			case android.R.id.home:
			{
				finish();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		rewardedAd.pause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		rewardedAd.resume(this);
		// A cropped face goes to the side the user picked, the man's or the woman's. It is applied
		// once, on the first resume after a crop was started and finished.
		if (cropPending && SharedData.croppedBitmap != null)
		{
			cropPending = false;
			if (pickedSide == manSide)
			{
				cropManImage.setImageBitmap(SharedData.croppedBitmap);
			}
			else if (pickedSide == womanSide)
			{
				cropWomanImage.setImageBitmap(SharedData.croppedBitmap);
			}
			// Cleared so the same crop is not applied again on a later resume.
			SharedData.croppedBitmap = null;
		}
		// Bars stay hidden until the first reveal; afterwards this also restores them when the
		// user returns from the final screen, since save hid them for the capture.
		int visibility;
		if (firstReveal)
		{
			visibility= View.INVISIBLE;
		} else
		{
			visibility=View.VISIBLE;
		}
		topLayout.setVisibility(visibility);
		bottomBar.setVisibility(visibility);
	}
	/**
	 * Deselects clip art and hides the bars and panels so the capture shows only the composition,
	 * copies mainLayout's drawing cache and scales it to screenWidth by screenHeight. It then
	 * writes a timestamped JPEG into appFolder.
	 */
	public void save()
	{
		try
		{
			disableall();
		}
		catch (Exception e)
		{

		}
		topLayout.setVisibility(View.INVISIBLE);
		bottomBar.setVisibility(View.INVISIBLE);
		disableAllOnClickClipArt();
		mainLayout.setDrawingCacheEnabled(true);
		// The cache bitmap belongs to the view, so a copy is made before it is scaled.
		Bitmap b = Bitmap.createBitmap(mainLayout.getDrawingCache());
		Bitmap bm = Bitmap.createScaledBitmap(b, screenWidth, screenHeight, true);
		String imageName = "suits-" + System.currentTimeMillis() + ".jpg";
		savedFile = new File(appFolder, imageName);
		if (savedFile.exists())
		{
			savedFile.delete();
		}
		else
		{
			FileOutputStream fout = null;
			try
			{
				Log.e("msg", "try statement");
				fout = new FileOutputStream(savedFile);
				// A false return from compress is turned into an exception so it reaches the
				// cleanup below.
				if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, fout))
				{
					throw new IOException("JPEG not written");
				}
				fout.flush();
				fout.close();
				Toast.makeText(this, "Image saved successfully",Toast.LENGTH_SHORT).show();
				mainLayout.setDrawingCacheEnabled(false);
				savedPath=savedFile.getAbsolutePath();
				// The media scanner broadcast makes the new image show up in galleries;
				// FilesFragment is given the same path.
				scanMediaFile(savedFile);
				FilesFragment.update(savedFile.getAbsolutePath(),false);

			}
			catch (Exception e)
			{
				// Nothing was saved: the stream is closed, the part written removed, and the
				// editor stays with its bars back.
				try
				{
					if (fout != null)
					{
						fout.close();
					}
				}
				catch (Exception closing)
				{

				}
				savedFile.delete();
				topLayout.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
				Toast.makeText(this, "Image could not be saved",Toast.LENGTH_SHORT).show();
				return;
			}
			// Online order: the splash interstitial if loaded, then the exit interstitial, whose
			// listener opens the final screen on close. Otherwise the rating dialog appears when
			// actionCount is exactly 3 and the app has not been rated, and it resets the count.
			// Text clip art ids also advance actionCount.
			if(isOnline)
			{
				actionCount += 1;
				if (splashInterstitial != null && splashInterstitial.isLoaded())
				{
					splashInterstitial.show();
					// The listener is attached right after show and opens the final screen when
					// the ad closes.
					splashInterstitial.setAdListener(new AdListener()
					{
						@Override
						public void onAdClosed()
						{
							Log.e(" Ad loading ", "  ========   Splashscreen  ===========   ");
							startIntent();
						}

						@Override
						public void onAdLoaded()
						{
							super.onAdLoaded();
						}
					});
				}
				else if (interstitialAd != null && interstitialAd.isLoaded())
				{
					interstitialAd.show();
				}
				else {
					if (actionCount == 3 && !rated) {
						actionCount = 0;
						showRateDialog();
					} else {
						startIntent();
					}
				}
			}
			else
			{
				startIntent();
			}
		}
	}
	/**
	 * Opens the final screen with the saved image's path; savedFile must already have been set by
	 * save.
	 */
	public void startIntent()
	{
		Intent in = new Intent(EditingActivity.this,FinalScreenActivity.class);
		in.putExtra("index",1);
		in.putExtra("temp_savedPath",savedFile.getAbsolutePath());
		startActivity(in);
	}
	/**
	 * Both callback forms apply the picked color to textColor and the editor.
	 */
	private void pickTextColor()
	{
		new ColorPickerDialog(this, textColor,new ColorPickerDialog.OnColorSelectedListener()
		{
			@Override
			public void onColorSelected(int color)
			{
				textColor = color;
				textEditor.setTextColor(textColor);
			}
			@Override
			public void onColorSelected(int color, Boolean isFirst)
			{
				textColor = color;
				textEditor.setTextColor(textColor);
			}
		}).show();
	}
	/**
	 * Only the two-argument callback applies the color, storing it so the next picker opens with
	 * it.
	 */
	private void pickBackgroundColor()
	{
		new ColorPickerDialog(this, backgroundColor,new ColorPickerDialog.OnColorSelectedListener()
		{
			@Override
			public void onColorSelected(int color)
			{
			}
			@Override
			public void onColorSelected(int color, Boolean isFirst)
			{
				backgroundColor = color;
				mainLayout.setBackgroundColor(backgroundColor);
			}
		}).show();
	}
	/**
	 * Rating prompt: the rate image sets rated, which lives only in this instance, and opens the
	 * store listing through a market Uri. "Not now" goes on to the final screen.
	 */
	private void showRateDialog() {

		rateDialogBuilder = new AlertDialog.Builder(appContext);

		LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = inflater.inflate(R.layout.dialog_rateus_edit, null);

		rateDialogBuilder.setView(view);




		ImageView rating = (ImageView) view.findViewById(R.id.rateimage);
		rating.getLayoutParams().width = (int) (screenWidth / 1.6);
		rating.getLayoutParams().height = (int) (screenWidth / 1.6);

		ImageView notnow = (ImageView) view.findViewById(R.id.notnowImage);
		notnow.getLayoutParams().width = screenWidth / 2;
		notnow.getLayoutParams().height = screenWidth / 2;

		rateDialog = rateDialogBuilder.create();
		rateDialog.setCanceledOnTouchOutside(false);
		rateDialog.show();
		// The window size is set after show so it replaces the default dialog size: 900 by 900 on
		// a 1080 pixel screen.
		rateDialog.getWindow().setLayout((int)(screenWidth / 1.2), (int)(screenWidth / 1.2));
		rating.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				rateDialog.dismiss();
				rated = true;
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
			}
		});

		notnow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rateDialog.dismiss();
				startIntent();
			}
		});
	}

	/**
	 * Asks the media scanner to index one file by broadcasting its file Uri.
	 */
	private void scanMediaFile(File photo)
	{
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri contentUri = Uri.fromFile(photo);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}
	/**
	 * The 30 suit pictures. Positions match suitItems, the thumbnails and SharedData.suitIndex,
	 * and positions 2, 7, 12 and 17 are the ones that can be locked.
	 */
	static ArrayList<Integer>suitDrawables= new ArrayList<Integer>(Arrays.asList(R.drawable.newsuit1,R.drawable.newsuit2,R.drawable.newsuit3,R.drawable.newsuit4,R.drawable.newsuit5,
			R.drawable.newsuit6,R.drawable.newsuit7,R.drawable.newsuit8,R.drawable.newsuit9,R.drawable.newsuit10,
			R.drawable.newsuit11,R.drawable.newsuit12,R.drawable.newsuit13,R.drawable.newsuit14,R.drawable.newsuit15,
			R.drawable.newsuit16,R.drawable.newsuit17,R.drawable.newsuit18,R.drawable.newsuit19,R.drawable.newsuit20,
			R.drawable.newsuit21,R.drawable.newsuit22,R.drawable.newsuit23,R.drawable.newsuit24,R.drawable.newsuit25,
			R.drawable.newsuit26,R.drawable.newsuit27,R.drawable.newsuit28,R.drawable.newsuit29,R.drawable.newsuit30));
	/**
	 * Entry 0 is the color picker tile, which the pattern click handler turns into a color dialog;
	 * entries 1 to 9 are set directly as the canvas background.
	 */
	ArrayList<Integer>backgroundDrawables= new ArrayList<Integer>(Arrays.asList(R.drawable.color_picker,R.drawable.bg1,R.drawable.bg2,R.drawable.bg3,R.drawable.bg4,R.drawable.bg5,R.drawable.bg6,R.drawable.bg7,R.drawable.bg8,R.drawable.bg9));
	/**
	 * Order must match the style spinner's switch: Regular, Bold, Italic, BoldItalic.
	 */
	String[] choiceStyle = { "Regular", "Bold", "Italic", "BoldItalic" };

}
