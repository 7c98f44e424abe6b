/*
 * Runs the system ping command against a user-entered host and shows its raw output, round-trip
 * statistics, host details, a hardware address and a bar chart of reply times on one screen. A
 * start click launches three background tasks in a fixed chain. First a two-packet probe ping
 * records the IPv4 address and an average time used to size the chart. Then a name lookup fills
 * the host fields and reads the ARP table, and finally the main ping's lines are parsed as they
 * arrive. The tasks share the activity's fields (ping_runs, total_text, first_hostip4, firstping,
 * checker, the min/max/average values) and each starts the next from its onPostExecute, so
 * cancelling one stops the chain. Settings and a five-entry address history persist in two
 * SharedPreferences files, and initAll rebuilds the whole screen on creation and on each
 * configuration change.
 */
package de.melvono.pingprofessional;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.NumberFormat;
import java.util.Locale;

public class PingActivity extends Activity {

	/**
	 * Preferences file holding the last typed address and the address history, written by
	 * saveArray and read by loadArray and initAll.
	 */
	private static String PREF_ARRAY_NAME = "prefarrayfile";

	/**
	 * Preferences file for timeout, packet size, ping count and the sound, autoscroll and chart
	 * switches.
	 */
	public String PREF_FILE_NAME = "ping_preffile";
	
	private String my_language = "english_us";
	
	private FrameLayout fl_error = null;

	private FrameLayout fl_server = null;

	private ImageView iv_blocks = null;

	private ScrollView sv_output = null;

	private Button bu_start_ping = null;
	private Button bu_sound = null;

	private TextView tv_ping_output = null;

	private TextView tv_ping_min = null;
	private TextView tv_ping_average = null;
	private TextView tv_ping_max = null;

	private TextView tv_error = null;
	private TextView tv_server = null;

	private TextView tv_macmanufacturer = null;
	private TextView tv_mac = null;
	private TextView tv_hostname = null;
	private TextView tv_hostaddress = null;
	private TextView tv_canonicalhost = null;

	private AutoCompleteTextView et_address = null;

	private EditText et_pingbytes = null;

	private EditText et_pingnumber = null;

	private EditText et_pingtimeout = null;

	private ProgressBar pb_ping = null;
	
	private ImageView iv_sv_size = null;

	private ImageView iv_draw = null;
	private Bitmap bitmap = null;
	private Canvas mycanvas = null;
	private Paint mypaint = null;


	/**
	 * True when isTabletDim finds a diagonal of at least 5.7; every other device is locked to
	 * portrait in initAll.
	 */
	private boolean is_tablet = false;

	/**
	 * Holds the display density after initAll, then the clamped 1.5 or 2 set by initBitmap, which
	 * the chart offsets and text sizes multiply.
	 */
	private double scale = 0;

	/**
	 * Remembers whether the touch listener last showed the keyboard, so each touch on the address
	 * field toggles it.
	 */
	private boolean hasFocus = false;
	
	/**
	 * Set from the start click until a task finishes or is cancelled; the start button reads it to
	 * choose between starting a run and cancelling one.
	 */
	private boolean ping_runs = false;

	/**
	 * Autocomplete list and address history of five entries; it is static, so loadArray and
	 * saveArray change it for every instance, and saveArray shifts entries by fixed index.
	 */
	private static final String[] PING_ADDRESSES = new String[] {
		"www.pingsoft.example", "www.google.com", "www.yandex.ru", "192.168.0.1", "192.168.1.1"
	};

	private int pingtimeout = 60;
	private int pingbytes = 64;
	private int pingnumber = 4;

	/**
	 * myPing holds the last line the main ping published and is split on '=' in onPostExecute;
	 * checker is 0 once any line was read and negative when exec, reading, closing or the header
	 * line failed.
	 */
	private String[] split_ping = null;
	private String myPing = "  ";
	private int checker = -1;

	/**
	 * Last line read by the probe ping; its part after '=' supplies the average time that picks
	 * the chart scale.
	 */
	private String firstping = "";

	private GetMyHostName my_getMyHostName = null;
	private StartPingAsync my_startPingAsync = null;
	private WriteLinuxArpFileAsync my_WriteLinuxArpFileAsync = null;

	private String hostname = null;
	private String hostip4 = null;
	private String hostip6 = null;
	private String mac = null;
	private String canonicalHostname = null;

	private boolean sound_on = false;
	private boolean autoscroll_on = true;
	private boolean pingbars_show = true;
	
	boolean landscape = false;
	private String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView = null;
	
	/**
	 * Bar capacity of the chart; initAll recomputes it from the screen width and reallocates the
	 * three arrays below to match.
	 */
	private int MAX_BARS = 32; // Leisten im Diagramm

	/**
	 * Per-bar history used to redraw the chart when it scrolls; the two spare slots let startPaint
	 * copy index i+1 into i up to MAX_BARS-3.
	 */
	private double ping_array[] = new double[MAX_BARS+2];
	private int ping_colorfill[] = new int[MAX_BARS+2];
	private int ping_colorborder[] = new int[MAX_BARS+2];

	/**
	 * Set by the first back press and cleared when counter_backbutton finishes, so a second press
	 * within 2.5 seconds closes the screen.
	 */
	private boolean can_close = false;


	private MyBackPressCount counter_backbutton = new MyBackPressCount(2500, 1000);

	/**
	 * Accumulated ping output for display and sharing; GetMyHostName clears it just before each
	 * main ping starts.
	 */
	private StringBuilder total_text = new StringBuilder();

	private double ping_max = 0;
	private double ping_min = 0;
	private double ping_average = 0;

	/**
	 * Counts replies carrying a time= value in the current run; the first one seeds min and max,
	 * and the count is the average's divisor.
	 */
	private int ping_counter = 0;
	/**
	 * IPv4 address taken from the probe ping's reply line, used by GetMyHostName when the lookup
	 * yields only an IPv6 address.
	 */
	private String first_hostip4 = null;



	/**
	 * Chart geometry: breite and hoehe are the bitmap width and height in pixels, bottom is the
	 * baseline y, max_ping the ms value at the top edge and abstand the horizontal pixel step per
	 * bar.
	 */
	private double bitmap_scale_faktor = 1.0;
	private int bitmap_breite = 150;
	private int bitmap_hoehe = 202;

	private float bottom = 200.0f;
	private float max_ping = 500f;
	private float abstand = 29f;
	
	public Configuration config;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		initAll();
		
		
	}
	/**
	 * Builds the whole screen from scratch, so it first cancels any task still holding references
	 * to the views about to be replaced.
	 */
	private void initAll() {

		
		// Vorsichtshalber die AsyncTasks killen
		if(my_WriteLinuxArpFileAsync != null) my_WriteLinuxArpFileAsync.cancel(true);
		if(my_getMyHostName != null) my_getMyHostName.cancel(true);
		if(my_startPingAsync != null) my_startPingAsync.cancel(true);
		
		
		// ***********************************************************
		// Versuchen herauszufinden, ob handy oder tablet
		is_tablet = isTabletDim();


		// Bei allen Smartphones auf Portrait-Modus festlegen
		if (is_tablet==false) this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Display display = getWindowManager().getDefaultDisplay();
		// Orientation is judged only by comparing the current display width with its height.
		landscape = isLandscape(display, display.getWidth(), display.getHeight());
		

		// ***********************************************************
		SharedPreferences prefs   = this.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
		pingtimeout = prefs.getInt("PINGTIMEOUT", pingtimeout);
		pingbytes = prefs.getInt("PINGBYTES", pingbytes);
		pingnumber = prefs.getInt("PINGNUMBER", pingnumber);
		sound_on = prefs.getBoolean("SOUNDONOFF", sound_on);
		autoscroll_on = prefs.getBoolean("AUTOSCROLLONOFF", autoscroll_on);
		pingbars_show = prefs.getBoolean("PINGBARSONOFF", pingbars_show);

		// letzte Adresse aufrufen
		SharedPreferences prefs2 = getSharedPreferences(PREF_ARRAY_NAME, MODE_PRIVATE);
		// A single space marks an absent entry and falls back to the first history address.
		String myLastInetAddress = prefs2.getString("Last_inetaddress", " ");
		if(myLastInetAddress.equals(" ")) myLastInetAddress = PING_ADDRESSES[0];
		
		
		// ***********************************************************
		// ***********************************************************
		// Akutelle android-version ermitteln
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {  // Ice Cream Sandwich
			// ***********************************************************
			// Android 4.0 und größer
			// Hintergrund der Actionbar setzen
			ActionBar my_bar = getActionBar();
			my_bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_actionbar));
			
		} else {
			// Android 2.x, 3.x
			// Hintergrund der Titelleiste setzen
			View titleView = getWindow().findViewById(android.R.id.title);
			if (titleView != null) {
				ViewParent parent = titleView.getParent();
				if (parent != null && (parent instanceof View)) {
					View parentView = (View)parent;
					parentView.setBackgroundResource(R.drawable.mygradient);
				}
			}	
		}


		// für Querformat anderes Layout aufrufen
		if (landscape) this.setContentView(R.layout.main_landscape);
		else this.setContentView(R.layout.main);
		
		// Nur für ältere Android-Versionen (API <= 11) bei den Headers einen flexibleren Hintergrund.
		if (currentapiVersion <= android.os.Build.VERSION_CODES.HONEYCOMB) {
			ImageView iv_header = (ImageView) findViewById(R.id.imageview_header);
			iv_header.setImageResource(R.drawable.leer_480);
			ImageView iv_header2 = (ImageView) findViewById(R.id.imageview_header2);
			iv_header2.setImageResource(R.drawable.leer_480);
		}
		
		
		
		// **********************************************************
		// Create the adView
	    adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
	    
	    LinearLayout layout = (LinearLayout)findViewById(R.id.linearlayout_ad);		// In das Layout gehen
	    layout.addView(adView);
	    AdRequest adRequest = new AdRequest();
	    adRequest.setGender(Gender.MALE);
	    adView.loadAd(adRequest);
	    
	    
		// **********************************************************
		hostname = getString(R.string.str_unknown);
		hostip4 = getString(R.string.str_unknown);
		hostip6 = getString(R.string.str_unknown);
		mac = getString(R.string.str_unknown);
		canonicalHostname = getString(R.string.str_unknown);

		ping_runs = false;

		// **********************************************************
		iv_blocks = (ImageView) findViewById(R.id.imageview_blocks);

		// error-framelayout und server-framelayout
		fl_error    = (FrameLayout) findViewById(R.id.framelayout_error);
		fl_error.setVisibility(View.GONE);

		fl_server    = (FrameLayout) findViewById(R.id.framelayout_server);
		tv_server = (TextView) findViewById(R.id.textview_server);

		// Scrollview_Output 
		sv_output = (ScrollView) findViewById(R.id.scrollview_output);

		// Progress
		pb_ping = (ProgressBar) findViewById(R.id.progress_ping);
		pb_ping.setVisibility(View.INVISIBLE);

		// Buttons
		bu_start_ping = (Button) findViewById(R.id.button_start_ping);
		bu_sound = (Button) findViewById(R.id.button_sound);

		// TextViews Output
		tv_ping_output   = (TextView) findViewById(R.id.textview_output);

		// TextViews Error
		tv_error   = (TextView) findViewById(R.id.textview_error);

		// Textviews Hosteigenschaften
		tv_hostname   = (TextView) findViewById(R.id.textview_hostname);
		tv_hostaddress   = (TextView) findViewById(R.id.textview_hostaddress);
		tv_canonicalhost  = (TextView) findViewById(R.id.textview_canonicalhostname);

		tv_macmanufacturer  = (TextView) findViewById(R.id.textview_macmanufacturer);
		tv_mac  = (TextView) findViewById(R.id.textview_mac);

		tv_ping_min = (TextView) findViewById(R.id.textview_ping_min);
		tv_ping_average = (TextView) findViewById(R.id.textview_ping_average);
		tv_ping_max = (TextView) findViewById(R.id.textview_ping_max);

		// Edittexts Servereingabe und Einstellungen
		et_address = (AutoCompleteTextView) findViewById(R.id.edittext_ping_address);
		et_pingtimeout = (EditText) findViewById(R.id.edittext_timeout);
		et_pingbytes = (EditText) findViewById(R.id.edittext_bytes);
		et_pingnumber = (EditText) findViewById(R.id.edittext_number);

		// Einstellungen anzeigen
		et_pingtimeout.setText(""+pingtimeout);
		et_pingbytes.setText(""+pingbytes);
		et_pingnumber.setText(""+pingnumber);

		
		// --------------------------------------------------------------------------------------
		// ImageView-Größen ermitteln
		iv_sv_size = (ImageView) findViewById(R.id.imageview_sv_size);

		scale = getBaseContext().getResources().getDisplayMetrics().density;
		int display_with = display.getWidth();

		// Example: a 720-pixel portrait width gives (720+20)/29 = 25, minus 4 is 21 bars and a
		// 700-pixel sizing view; in landscape a 1280 width becomes 660, giving 680/29 = 23, minus
		// 4 is 19 bars and a 310-pixel view.
		if(landscape){
			display_with = (display_with / 2) + 20;
			MAX_BARS = (int) ((display_with+20) / abstand) - 4;

			ping_array  = new double[MAX_BARS+2];
			ping_colorfill = new int[MAX_BARS+2];
			ping_colorborder = new int[MAX_BARS+2];

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(display_with/2-20, 1);
			iv_sv_size.setLayoutParams(layoutParams);
		} else {
			MAX_BARS = (int) ((display_with+20) / abstand) - 4;

			ping_array  = new double[MAX_BARS+2];
			ping_colorfill = new int[MAX_BARS+2];
			ping_colorborder = new int[MAX_BARS+2];

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(display_with-20, 1);
			iv_sv_size.setLayoutParams(layoutParams);
		}
		// --------------------------------------------------------------------------------------
		
		
		// Bitmap ermitteln
		iv_draw = (ImageView) findViewById(R.id.imageview_bitmap);

		// gespeicherte Adressen laden
		loadArray();

		
		
		// ***********************************************************
		// Adressliste für die Autovervollständigung
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item, PING_ADDRESSES);

		// A threshold of 1 offers suggestions from the first typed character.
		et_address.setThreshold(1);
		et_address.setAdapter(adapter);

		et_address.setText(myLastInetAddress);
		
		tv_server.setText(""+myLastInetAddress);

		if(sound_on) bu_sound.setBackgroundResource(R.drawable.sound_is_on);
		else bu_sound.setBackgroundResource(R.drawable.sound_is_off);

		
		// ***********************************************************
		// DHCP-Info abfragen (Ergebnis wird nicht verwendet)

		WifiManager wifiManager = (WifiManager)  getSystemService(Context.WIFI_SERVICE);
		wifiManager.getDhcpInfo();

		bu_start_ping.setFocusable(true);
		bu_start_ping.requestFocus();

		// Works as a toggle: while ping_runs is set it cancels all three tasks, otherwise it
		// clears the result views and starts the chain with the probe task, which passes the
		// address on.
		bu_start_ping.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The address is saved on every click, cancels included, so the history updates
				// even for runs that never finish.
				saveArray(); // adresse sichern
				
				hideSoftKeyboard(et_address);  // keyboard ausblenden und focus für edittext entfernen.
				et_address.clearFocus();
				et_pingtimeout.clearFocus();
				et_pingbytes.clearFocus();
				et_pingnumber.clearFocus();
				
				if(ping_runs) {
					if(my_WriteLinuxArpFileAsync != null) {
						my_WriteLinuxArpFileAsync.cancel(true);
					}
					if(my_getMyHostName != null) {
						my_getMyHostName.cancel(true);
					}
					if(my_startPingAsync != null) {
						my_startPingAsync.cancel(true);
					}
					bu_start_ping.setText(getString(R.string.str_ping));
				} else {
					pb_ping.setVisibility(View.VISIBLE);
					bu_start_ping.setText(getString(R.string.str_cancel));
					tv_error.setText(" ");
					tv_hostname.setText(" ");
					tv_hostaddress.setText(" ");
					tv_canonicalhost.setText(" ");
					tv_macmanufacturer.setText(" ");
					tv_mac.setText(" ");

					tv_ping_min.setText(" ");
					tv_ping_average.setText(" ");
					tv_ping_max.setText(" ");

					String ip_address = et_address.getText().toString();
					bu_start_ping.setFocusable(true);
					bu_start_ping.requestFocus();

					tv_ping_output.setText(" ");
					tv_ping_output.setTextColor(Color.WHITE);

					my_WriteLinuxArpFileAsync = (WriteLinuxArpFileAsync) new WriteLinuxArpFileAsync().execute(ip_address);
				}

			}
		});


		// Flips sound and commits at once, so the settings dialog reads the same value the next
		// time it opens.
		bu_sound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(sound_on) {
					sound_on  = false;
					bu_sound.setBackgroundResource(R.drawable.sound_is_off);
				} else {
					sound_on  = true;
					bu_sound.setBackgroundResource(R.drawable.sound_is_on);
				}
				SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
				SharedPreferences.Editor mEdit1 = prefs.edit();
				mEdit1.putBoolean("SOUNDONOFF", sound_on);
				mEdit1.commit();
			}
		});


		et_address.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(v == et_address) {
					if(hasFocus==false) {
						showSoftKeyboard(et_address);
						hasFocus = true;
					} else {
						hideSoftKeyboard(et_address);
						hasFocus = false;
						bu_start_ping.setFocusable(true);
						bu_start_ping.requestFocus();
					}
				}
				// Returning false lets the field still handle the touch itself, placing the cursor
				// as usual.
				return false;
				
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Keeps the typed address for the next start, where initAll reads it back.
		saveArray();
		
		if(my_WriteLinuxArpFileAsync != null) my_WriteLinuxArpFileAsync.cancel(true);
		if(my_getMyHostName != null) my_getMyHostName.cancel(true);
		if(my_startPingAsync != null) my_startPingAsync.cancel(true);
		if (adView != null) {
		      adView.removeAllViews();
		      adView.destroy();
		}
		finish();
	}


	@Override
	protected void onPause() {
		super.onPause();

		// bei onPause die asynctasks beenden
		if(my_getMyHostName != null) my_getMyHostName.cancel(true);
		if(my_startPingAsync != null) my_startPingAsync.cancel(true);

	}


	@Override
	protected void onResume() {
		super.onResume();
		
	}


	@Override
	protected void onStop() {
		super.onStop();

		if(my_getMyHostName != null) my_getMyHostName.cancel(true);
		if(my_startPingAsync != null) my_startPingAsync.cancel(true);
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	  super.onConfigurationChanged(newConfig);

	  // initAll() neu aufrufen, damit das Layout neu aufgebaut wird
	  initAll();
	  
	}
	
	
	
	@Override
	public void onBackPressed() {
		// Only the lookup and main ping tasks are cancelled before the screen closes.
		if(ping_runs) {
			if(my_getMyHostName != null) my_getMyHostName.cancel(true);
			if(my_startPingAsync != null) my_startPingAsync.cancel(true);
		}
		finish();
		super.onBackPressed();
		
	}


	/**
	 * Reads the int with its lowest byte as the first octet; for example 0x04030201 gives 1.2.3.4.
	 */
	private String intToIp(int i) {
		return ( i & 0xFF)+ "."+((i >> 8 ) & 0xFF) + "." + ((i >> 16 ) & 0xFF) + "." + ( i >> 24 & 0xFF );
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home: {
		    finish();
		    break;
		}
		case R.id.share_result: {
			// Shares the accumulated output as plain text; the size in the chooser title is the
			// string length.
			String output = total_text.toString();
			int size = output.length();
			
			Intent myIntent = new Intent(Intent.ACTION_SEND);
			myIntent.putExtra(Intent.EXTRA_SUBJECT, "ping_result.txt");
			myIntent.putExtra(Intent.EXTRA_TEXT,total_text.toString());
			myIntent.setType("text/text");
			startActivity(Intent.createChooser(myIntent, getString(R.string.str_share_output)+" - size: "+size+" Bytes"));
			break;
		}
		case R.id.settings: {
			startSettings();
			
			break;
		}
		case R.id.info: {
			startInfo();
			break;
		}
		case R.id.exit: {
			finish();
			break;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_ping, menu);
		return true;
	}

	
	// ***********************************************************************************
	// ***********************************************************************************
	private void startInfo() {
		// Shows a title-less info dialog; if inflating its layout runs out of memory the dialog is
		// not shown, while a failed background image is simply skipped.
		final Dialog dialoginfo = new Dialog(this);
		dialoginfo.getWindow();
		dialoginfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		try {
			dialoginfo.setContentView(R.layout.information);
		} catch (OutOfMemoryError oome){
			return;
		}
		
		try {
			FrameLayout fl_info = (FrameLayout) dialoginfo.findViewById(R.id.framelayout_info);
			fl_info.setBackgroundResource(R.drawable.stoneback);
			
		} catch (OutOfMemoryError oome) {}

		dialoginfo.setCanceledOnTouchOutside(true);  // außerhalb des dialogs mit Touch abbrechen

		// Each link button opens a store page through an ACTION_VIEW intent.
		ImageButton button_link1 = (ImageButton) dialoginfo.findViewById(R.id.Button_link1);
		button_link1.setOnClickListener(new OnClickListener() {
		  @Override
		  public void onClick(View v) {
			Intent intent_marketlink = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=de.melvono.telnet2"));
			startActivity(intent_marketlink);
		  }
		});

		ImageButton button_link2 = (ImageButton) dialoginfo.findViewById(R.id.Button_link2);
		button_link2.setOnClickListener(new OnClickListener() {
		  @Override
		  public void onClick(View v) {
			Intent intent_marketlink = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=de.melvono.wifiscanner"));
			startActivity(intent_marketlink);
		  }
		});

		ImageButton button_link3 = (ImageButton) dialoginfo.findViewById(R.id.Button_link3);
		button_link3.setOnClickListener(new OnClickListener() {
		  @Override
		  public void onClick(View v) {
			Intent intent_marketlink = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=de.melvono.wifioverviewpro"));
			startActivity(intent_marketlink);
		  }
		});

		ImageButton button_link4 = (ImageButton) dialoginfo.findViewById(R.id.Button_link4);
		button_link4.setOnClickListener(new OnClickListener() {
		  @Override
		  public void onClick(View v) {
			Intent intent_marketlink = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=de.melvono.scarejoke"));
			startActivity(intent_marketlink);
		  }
		});

		ImageButton button_link5 = (ImageButton) dialoginfo.findViewById(R.id.Button_link5);
		button_link5.setOnClickListener(new OnClickListener() {
		  @Override
		  public void onClick(View v) {
			Intent intent_marketlink = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=de.andoid.math"));
			startActivity(intent_marketlink);
		  }
		});

		ImageButton button_link6 = (ImageButton) dialoginfo.findViewById(R.id.Button_link6);
		button_link6.setOnClickListener(new OnClickListener() {
		  @Override
		  public void onClick(View v) {
			Intent intent_marketlink = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=de.melvono.capitalslite"));
			startActivity(intent_marketlink);
		  }
		});


		dialoginfo.setCancelable(true);
		dialoginfo.show();
	}
	
	
	
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back needs two presses: the first starts the 2.5-second counter, shows a hint and sets
		// can_close, and a second press before the counter's onFinish clears it closes the screen;
		// other keys go to the default handling.
		boolean eventProcessed = true;

		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if(!can_close) {
				counter_backbutton.start();

				Toast.makeText(this, getString(R.string.str_press_back_again_to_close), Toast.LENGTH_SHORT).show();

				can_close = true;
			} else {
				finish();
			}

			break;
		default:
			eventProcessed = super.onKeyDown(keyCode, event);
		}
		return eventProcessed;
	} 


	protected  void showSoftKeyboard(EditText input) {
		// keyboard als dialog anzeigen
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// SHOW_FORCED with toggleSoftInput flips the keyboard of the focused window rather than
		// targeting the passed field.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	protected  void hideSoftKeyboard(EditText input) {
		// verstecke keyboard als dialog
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides by the field's window token, so the field must be attached to a window for this to
		// act.
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}


	/**
	 * Opens the settings dialog; each switch is a pair of buttons where either one flips the same
	 * flag, repaints both halves to show yes or no, and commits the value immediately.
	 */
	private void startSettings() {
		// einen tollen dialog starten
		final Dialog dialogsettings = new Dialog(this);
		dialogsettings.getWindow();
		dialogsettings.requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			dialogsettings.setContentView(R.layout.settings);
		} catch (OutOfMemoryError oome){
			Toast.makeText(this, "Out of memory error", Toast.LENGTH_SHORT).show();
			return;
		}

		try {
			FrameLayout fl_settings = (FrameLayout) dialogsettings.findViewById(R.id.framelayout_settings);
			fl_settings.setBackgroundResource(R.drawable.stoneback);
	        
	     } catch (OutOfMemoryError oome) {}

		// Prefs:
		SharedPreferences prefs   = this.getSharedPreferences(PREF_FILE_NAME, Context.MODE_MULTI_PROCESS);
		sound_on = prefs.getBoolean("SOUNDONOFF", sound_on);
		autoscroll_on = prefs.getBoolean("AUTOSCROLLONOFF", autoscroll_on);
		pingbars_show = prefs.getBoolean("PINGBARSONOFF", pingbars_show);
		
		// buttons
		final Button bu_showbars_left  = (Button) dialogsettings.findViewById(R.id.button_switch_left_pingbars);
		final Button bu_showbars_right  = (Button) dialogsettings.findViewById(R.id.button_switch_right_pingbars);

		final Button bu_autoscroll_left  = (Button) dialogsettings.findViewById(R.id.button_switch_left_autoscroll);
		final Button bu_autoscroll_right  = (Button) dialogsettings.findViewById(R.id.button_switch_right_autoscroll);

		final Button bu_sound_left   = (Button) dialogsettings.findViewById(R.id.button_switch_left_sound);
		final Button bu_sound_right   = (Button) dialogsettings.findViewById(R.id.button_switch_right_sound);

		if(pingbars_show) {
			bu_showbars_left.setBackgroundResource(R.drawable.button_back_dark_left);
			bu_showbars_left.setText(" ");
			bu_showbars_right.setBackgroundResource(R.drawable.button_back_blue_right);
			bu_showbars_right.setText(getString(R.string.str_yes));
		} else {
			bu_showbars_left.setBackgroundResource(R.drawable.button_back_grey_left);
			bu_showbars_left.setText(getString(R.string.str_no));
			bu_showbars_right.setBackgroundResource(R.drawable.button_back_dark_left);
			bu_showbars_right.setText(" ");
		}

		if(autoscroll_on) {
			bu_autoscroll_left.setBackgroundResource(R.drawable.button_back_dark_left);
			bu_autoscroll_left.setText(" ");
			bu_autoscroll_right.setBackgroundResource(R.drawable.button_back_blue_right);
			bu_autoscroll_right.setText(getString(R.string.str_yes));
		} else {
			bu_autoscroll_left.setBackgroundResource(R.drawable.button_back_grey_left);
			bu_autoscroll_left.setText(getString(R.string.str_no));
			bu_autoscroll_right.setBackgroundResource(R.drawable.button_back_dark_left);
			bu_autoscroll_right.setText(" ");
		}

		if(sound_on) {
			bu_sound_left.setBackgroundResource(R.drawable.button_back_dark_left);
			bu_sound_left.setText(" ");
			bu_sound_right.setBackgroundResource(R.drawable.button_back_blue_right);
			bu_sound_right.setText(getString(R.string.str_yes));
		} else {
			bu_sound_left.setBackgroundResource(R.drawable.button_back_grey_left);
			bu_sound_left.setText(getString(R.string.str_no));
			bu_sound_right.setBackgroundResource(R.drawable.button_back_dark_left);
			bu_sound_right.setText(" ");
		}

		// exit
		Button bu_back  = (Button) dialogsettings.findViewById(R.id.button_back);
		bu_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogsettings.cancel();
			}
		});

		// buttons switches
		bu_autoscroll_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(autoscroll_on == false) {
					autoscroll_on = true;
					bu_autoscroll_left.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_autoscroll_left.setText(" ");
					bu_autoscroll_right.setBackgroundResource(R.drawable.button_back_blue_right);
					bu_autoscroll_right.setText(getString(R.string.str_yes));
				} else {
					autoscroll_on = false;
					bu_autoscroll_left.setBackgroundResource(R.drawable.button_back_grey_left);
					bu_autoscroll_left.setText(getString(R.string.str_no));
					bu_autoscroll_right.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_autoscroll_right.setText(" ");
				}
				SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
				SharedPreferences.Editor mEdit1 = prefs.edit();
				mEdit1.putBoolean("AUTOSCROLLONOFF", autoscroll_on);	
				mEdit1.commit();
			}
		});
		bu_autoscroll_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(autoscroll_on == false) {
					autoscroll_on = true;
					bu_autoscroll_left.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_autoscroll_left.setText(" ");
					bu_autoscroll_right.setBackgroundResource(R.drawable.button_back_blue_right);
					bu_autoscroll_right.setText(getString(R.string.str_yes));
				} else {
					autoscroll_on = false;
					bu_autoscroll_left.setBackgroundResource(R.drawable.button_back_grey_left);
					bu_autoscroll_left.setText(getString(R.string.str_no));
					bu_autoscroll_right.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_autoscroll_right.setText(" ");
				}
				SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
				SharedPreferences.Editor mEdit1 = prefs.edit();
				mEdit1.putBoolean("AUTOSCROLLONOFF", autoscroll_on);	
				mEdit1.commit();
			}
		});


		bu_showbars_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pingbars_show == false) {
					pingbars_show = true;
					bu_showbars_left.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_showbars_left.setText(" ");
					bu_showbars_right.setBackgroundResource(R.drawable.button_back_blue_right);
					bu_showbars_right.setText(getString(R.string.str_yes));
				} else {
					pingbars_show = false;

					// leere Bitmap setzen
					bitmap = Bitmap.createBitmap(1, 3, Bitmap.Config.ARGB_8888);
					mycanvas = new Canvas(bitmap);
					iv_draw.setImageBitmap(bitmap);

					bu_showbars_left.setBackgroundResource(R.drawable.button_back_grey_left);
					bu_showbars_left.setText(getString(R.string.str_no));
					bu_showbars_right.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_showbars_right.setText(" ");
				}
				SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
				SharedPreferences.Editor mEdit1 = prefs.edit();
				mEdit1.putBoolean("PINGBARSONOFF", pingbars_show);	
				mEdit1.commit();
			}
		});
		bu_showbars_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pingbars_show == false) {
					pingbars_show = true;
					bu_showbars_left.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_showbars_left.setText(" ");
					bu_showbars_right.setBackgroundResource(R.drawable.button_back_blue_right);
					bu_showbars_right.setText(getString(R.string.str_yes));
				} else {
					pingbars_show = false;

					// leere Bitmap setzen
					bitmap = Bitmap.createBitmap(1, 3, Bitmap.Config.ARGB_8888);
					mycanvas = new Canvas(bitmap);
					iv_draw.setImageBitmap(bitmap);

					bu_showbars_left.setBackgroundResource(R.drawable.button_back_grey_left);
					bu_showbars_left.setText(getString(R.string.str_no));

					bu_showbars_right.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_showbars_right.setText(" ");
				}
				SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
				SharedPreferences.Editor mEdit1 = prefs.edit();
				mEdit1.putBoolean("PINGBARSONOFF", pingbars_show);	
				mEdit1.commit();
			}
		});


		bu_sound_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sound_on == false) {
					sound_on = true;
					bu_sound_left.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_sound_left.setText(" ");
					bu_sound_right.setBackgroundResource(R.drawable.button_back_blue_right);
					bu_sound_right.setText(getString(R.string.str_yes));
				} else {
					sound_on = false;
					bu_sound_left.setBackgroundResource(R.drawable.button_back_grey_left);
					bu_sound_left.setText(getString(R.string.str_no));
					bu_sound_right.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_sound_right.setText(" ");
				}
				// Mirrors the new state on the main screen's sound button.
				if(sound_on) bu_sound.setBackgroundResource(R.drawable.sound_is_on);
				else bu_sound.setBackgroundResource(R.drawable.sound_is_off);

				SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
				SharedPreferences.Editor mEdit1 = prefs.edit();
				mEdit1.putBoolean("SOUNDONOFF", sound_on);	
				mEdit1.commit();
			}
		});

		bu_sound_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(sound_on == false) {
					sound_on = true;
					bu_sound_left.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_sound_left.setText(" ");
					bu_sound_right.setBackgroundResource(R.drawable.button_back_blue_right);
					bu_sound_right.setText(getString(R.string.str_yes));
				} else {
					sound_on = false;
					bu_sound_left.setBackgroundResource(R.drawable.button_back_grey_left);
					bu_sound_left.setText(getString(R.string.str_no));
					bu_sound_right.setBackgroundResource(R.drawable.button_back_dark_left);
					bu_sound_right.setText(" ");
				}
				if(sound_on) bu_sound.setBackgroundResource(R.drawable.sound_is_on);
				else bu_sound.setBackgroundResource(R.drawable.sound_is_off);

				SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
				SharedPreferences.Editor mEdit1 = prefs.edit();
				mEdit1.putBoolean("SOUNDONOFF", sound_on);	
				mEdit1.commit();
			}
		});


		dialogsettings.setCancelable(true);
		dialogsettings.show();
	}
	
	
	// ***********************************************************************************
	private boolean saveArray () {
		// Prüfungen für rechner-aufrufe, um die Adressen besser anordnen zu können:
		

		String myString = et_address.getText().toString();
				
		// Always stores the typed text as the last address, falling back to the first history
		// entry when empty. If the text contains any history entry only that is committed;
		// otherwise the list shifts down, the oldest entry drops off, the text becomes entry 0 and
		// all five entries are rewritten as Status_0 to Status_4 with Status_size.
		SharedPreferences prefs = getSharedPreferences(PREF_ARRAY_NAME, MODE_PRIVATE);
		SharedPreferences.Editor mEdit1 = prefs.edit();
				
		if(myString.length() < 1) myString = PING_ADDRESSES[0];
		mEdit1.putString("Last_inetaddress", myString);
				
		for(int i = 0; i < PING_ADDRESSES.length; i++) {
			if(myString.contains(PING_ADDRESSES[i])) return mEdit1.commit();

		}
		// Empty text never reaches the shift, because its fallback matches entry 0 itself in the
		// loop above.
		PING_ADDRESSES[4] = PING_ADDRESSES[3];
		PING_ADDRESSES[3] = PING_ADDRESSES[2];
		PING_ADDRESSES[2] = PING_ADDRESSES[1];
		PING_ADDRESSES[1] = PING_ADDRESSES[0];
		PING_ADDRESSES[0] = et_address.getText().toString();

		mEdit1.putInt("Status_size", PING_ADDRESSES.length);
		for(int i = 0; i < PING_ADDRESSES.length; i++) {
			mEdit1.remove("Status_" + i);
			mEdit1.putString("Status_" + i, PING_ADDRESSES[i]);
		}

		return mEdit1.commit();
	}	



	// ***********************************************************************************
	// liefert true, wenn das Feld NICHT leer ist
	private boolean editTextIsNotEmpty(EditText etText) {
		// Whitespace-only text counts as empty, so the callers substitute their defaults.
		if (etText.getText().toString().trim().length() > 0) return true;
		else return false;
	}


	private boolean isLandscape(Display display, int displayWidth, int displayHeight) {
		return displayWidth > displayHeight;
	}

	private boolean isTabletDim() {
		Display mydisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		mydisplay.getMetrics(dm);

		// Integer division truncates each side to whole inches before squaring; for example
		// 1080x1920 pixels at 480 dpi give 2 and 4, a diagonal of about 4.47, so the device counts
		// as a phone.
		double x = dm.widthPixels/dm.densityDpi;
		double y = dm.heightPixels/dm.densityDpi;

		double screenInches = Math.sqrt(x*x+y*y);
		if(screenInches >= 5.7) return true;
		else return false;
	}

	private void loadArray() {
		SharedPreferences prefs = getSharedPreferences(PREF_ARRAY_NAME, MODE_PRIVATE);
		// A stored size of 0 keeps the built-in defaults; missing keys load as null.
		int size = prefs.getInt("Status_size", 0);

		for(int i=0;i<size;i++) {
			PING_ADDRESSES[i] = prefs.getString("Status_" + i, null);
		}
	}



	/**
	 * Scans the kernel ARP table, where splitting on runs of spaces puts the IP in field 0 and the
	 * hardware address in field 3. The first row for the IP decides: a six-pair colon pattern is
	 * returned unless it is all zeros, and anything else, no matching row, a null IP or a read
	 * error gives the unknown text.
	 */
	private String getMacFromArpCache(String ip) {
		if (ip == null) return getString(R.string.str_unknown);
		BufferedReader br = null;
		String[] splitted;
		try {
			br = new BufferedReader(new FileReader("/proc/net/arp"));
			String line;
			while ((line = br.readLine()) != null) {
				splitted = line.split(" +");
				if ((splitted != null) && (splitted.length >= 4)) {
					if (ip.equals(splitted[0])) {
						
						String mac = splitted[3];
						if (mac.matches("..:..:..:..:..:..")) {
							if(mac.equals("00:00:00:00:00:00")) {
								return getString(R.string.str_unknown);
							} else {
								return mac;
							}
						} else {
							return getString(R.string.str_unknown);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return getString(R.string.str_unknown);
	}



	// ***********************************************************************************
	private String getManufacturerFromMac(String mac) {

		// Compares the upper-cased first eight characters, such as AA:BB:CC, with entries shaped
		// prefix*name; a later match overwrites an earlier one, and the result is the text after
		// the first asterisk. The input needs at least eight characters.
		String myManufacturer = "unknown"; 

		if(mac.contains("ERROR")|mac.equals("unknown") ) {
			myManufacturer = "unknown";
			return myManufacturer;
		}

		String maccut = mac.toUpperCase().substring(0, 8);


		// Einträge im Format "MAC-Präfix*Hersteller"
		String[] myMAC_manufacturer = getResources().getStringArray(R.array.mac_manufacturer);


		int laenge = myMAC_manufacturer.length;
		for(int i = 0; i < laenge; i++) {
			if(myMAC_manufacturer[i].contains(maccut)) {
				myManufacturer = myMAC_manufacturer[i].split("\\*")[1];
			}
		}

		return myManufacturer;
	}


	// ***********************************************************************************
	private void initBitmap(int ms_faktor, int anzahl_pings) {
		// Sets up a fresh chart for a run: ms_faktor, the probe's average time, picks the value at
		// the top edge, and anzahl_pings, capped at MAX_BARS, sets the width.
		if(pingbars_show) {
			if(anzahl_pings > MAX_BARS) anzahl_pings = MAX_BARS;
			bitmap_scale_faktor = 1.0;
			bitmap_breite = 150;
			bitmap_hoehe = 202;

			scale = getBaseContext().getResources().getDisplayMetrics().density;

			// Density is clamped to 1.5 up to 2.0 and to 2 above, so bitmap_scale_faktor ends at
			// 2.5 or 3 and the height at 250 or 300 pixels.
			if(scale < 2.0) scale = 1.5;
			else if(scale == 2.0) scale = 1.5;
			else if(scale > 2.0) scale = 2; 

			if(is_tablet) bitmap_scale_faktor += scale;
			else bitmap_scale_faktor += scale;

			// Example: an average of 12 ms gives a 100 ms scale, 80 ms gives 150, 200 ms gives 250
			// and anything above 250 gives 1000.
			if(ms_faktor <= 40) {
				bitmap_hoehe = (int) (100 * bitmap_scale_faktor);
				max_ping = 100f;
			} else if(ms_faktor <= 100) {
				bitmap_hoehe = (int) (100 * bitmap_scale_faktor);
				max_ping = 150f;
			} else if(ms_faktor <= 250) {
				bitmap_hoehe = (int) (100 * bitmap_scale_faktor);
				max_ping = 250f;
			} else {
				bitmap_hoehe = (int) (100 * bitmap_scale_faktor);
				max_ping = 1000f;
			}

			bottom = bitmap_hoehe;

			// Below capacity four extra bar steps are added for the axis labels, so 4 pings give
			// (4+4)*29 = 232 pixels; a full chart is MAX_BARS*29.
			if(anzahl_pings < MAX_BARS) {
				bitmap_breite = ((anzahl_pings+4)*(int) abstand);
			} else {
				bitmap_breite = (anzahl_pings*(int) abstand);
			}

			bitmap = Bitmap.createBitmap(bitmap_breite, bitmap_hoehe+2, Bitmap.Config.ARGB_8888);
			mycanvas = new Canvas(bitmap);
			iv_draw.setImageBitmap(bitmap);

			mypaint = new Paint();  
			mypaint.setAntiAlias(true);  
			mypaint.setFlags(Paint.ANTI_ALIAS_FLAG);  
			mypaint.setStyle(Paint.Style.STROKE);


			// Linie unten
			mypaint.setColor(0xffcccccc);
			// Both axes start 30*scale pixels in, leaving room on the left for the labels.
			mycanvas.drawLine((float) (30 * scale), bottom, bitmap_breite, bottom, mypaint);

			// Linie links
			mycanvas.drawLine((float) (30 * scale), 0, (float) (30 * scale), bitmap_hoehe, mypaint);

			// helle Hilfslinien:
			mypaint.setColor(0x55ffffff);
			// Guide lines sit at a quarter, half and three quarters of the height and are labelled
			// max, max/2 and max/4 from the top down, with 0 at the baseline.
			float bottomfaktor = bottom / 4.0f;
			mycanvas.drawLine((float) (30 * scale), 1f * bottomfaktor, bitmap_breite, 1f * bottomfaktor, mypaint);
			mycanvas.drawLine((float) (30 * scale), 2f * bottomfaktor, bitmap_breite, 2f * bottomfaktor, mypaint);
			mycanvas.drawLine((float) (30 * scale), 3f * bottomfaktor, bitmap_breite, 3f * bottomfaktor, mypaint);

			mypaint.setStyle(Paint.Style.FILL);
			mypaint.setColor(0xaaffffff);
			if(is_tablet) mypaint.setTextSize(((float)(16*scale)	));
			else mypaint.setTextSize(((float)(16*scale)));

			mycanvas.drawText(""+(int)max_ping, 0, 1f * bottomfaktor, mypaint);
			mycanvas.drawText(""+(int)max_ping/2, 0, 2f * bottomfaktor, mypaint);
			mycanvas.drawText(""+(int)max_ping/4, 0, 3f * bottomfaktor, mypaint);
			mycanvas.drawText("0", 0, bottom-5, mypaint);

			mypaint.setColor(0xff00fdff);
			if(is_tablet) mypaint.setTextSize(((float)(12*scale)));
			else mypaint.setTextSize(((float)(12*scale)));

			mycanvas.drawText(" (ms)", 0, 18, mypaint);
		}
	}  



	// ***********************************************************************************
	private void startPaint(int count, int my_ms) {
		if(pingbars_show) {
			// Draws one bar per reply, with count the 0-based reply index and my_ms the truncated
			// time. Height is my_ms*bottom/max_ping, so 50 ms on a 250-pixel chart scaled to 100
			// ms reaches y 125. Bars are abstand-8 = 21 pixels wide, abstand apart, starting
			// 37*scale pixels from the left.
			float x_offset = (float) (37 * scale);
			float top = 0;
			float breite = abstand-8;
			float left = 0;
			float y = (my_ms * bottom) / max_ping; // Messgerätehöhe in Pixel
			top = bottom - y;

			int farbeumrandung = 0;
			int farbe_fuellen = 0;

			// Colour bands run from 200 ms and above down to under 10 ms; each fill is its border
			// colour with 0x44 alpha, so it is translucent.
			if(my_ms >= 200) {
				farbeumrandung = 0xffff4400;
				farbe_fuellen = 0x44ff4400;
			} else if(my_ms >= 100) {
				farbeumrandung = 0xffff5900;
				farbe_fuellen =  0x44ff5900;
			} else if(my_ms >= 50) {
				farbeumrandung = 0xfffe8b02;
				farbe_fuellen =  0x44fe8b02;
			} else if(my_ms >= 40) {
				farbeumrandung = 0xffdf9822;
				farbe_fuellen =  0x44df9822;
			} else if(my_ms >= 30) {
				farbeumrandung = 0xff00c4e9;
				farbe_fuellen =  0x4400c4e9;
			} else if(my_ms >= 25) {
				farbeumrandung = 0xff00d5ba;
				farbe_fuellen =  0x4400d5ba;
			} else if(my_ms >= 20) {
				farbeumrandung = 0xff00e675;
				farbe_fuellen =  0x4400e675;
			} else if(my_ms >= 15) {
				farbeumrandung = 0xff00f43a;
				farbe_fuellen =  0x4400f43a;
			} else if(my_ms >= 10) {
				farbeumrandung = 0xff00ff0c;
				farbe_fuellen =  0x4400ff0c;
			} else {
				farbeumrandung = 0xff56ff00;
				farbe_fuellen =  0x4456ff00;
			}


			// Diagramm voll: alles neu zeichnen und die Leisten um eine Position nach links schieben
			if(count >= (MAX_BARS-3)) {

				ping_array[MAX_BARS-3] = my_ms;
				ping_colorfill[MAX_BARS-3] = farbe_fuellen;
				ping_colorborder[MAX_BARS-3] = farbeumrandung;

				bitmap = Bitmap.createBitmap(bitmap_breite, bitmap_hoehe+2, Bitmap.Config.ARGB_8888);
				mycanvas = new Canvas(bitmap);
				iv_draw.setImageBitmap(bitmap);
				mypaint.setStyle(Paint.Style.STROKE);


				// Linie unten
				mypaint.setColor(0xffcccccc);
				mycanvas.drawLine((float) (30 * scale), bottom, bitmap_breite, bottom, mypaint);

				// Linie links
				mycanvas.drawLine((float) (30 * scale), 0, (float) (30 * scale), bitmap_hoehe, mypaint);

				// helle Hilfslinien:
				mypaint.setColor(0x55ffffff);
				float bottomfaktor = bottom / 4.0f;
				mycanvas.drawLine((float) (30 * scale), 1f * bottomfaktor, bitmap_breite, 1f * bottomfaktor, mypaint);
				mycanvas.drawLine((float) (30 * scale), 2f * bottomfaktor, bitmap_breite, 2f * bottomfaktor, mypaint);
				mycanvas.drawLine((float) (30 * scale), 3f * bottomfaktor, bitmap_breite, 3f * bottomfaktor, mypaint);

				mypaint.setStyle(Paint.Style.FILL);
				mypaint.setColor(0xaaffffff);
				mypaint.setTextSize(((float)(16*scale)));

				mycanvas.drawText(""+(int)max_ping, 0, 1f * bottomfaktor, mypaint);
				mycanvas.drawText(""+(int)max_ping/2, 0, 2f * bottomfaktor, mypaint);
				mycanvas.drawText(""+(int)max_ping/4, 0, 3f * bottomfaktor, mypaint);
				mycanvas.drawText("0", 0, bottom-5, mypaint);

				mypaint.setColor(0xff00fdff);
				mypaint.setTextSize(((float)(12*scale)));
				mycanvas.drawText(" (ms)", 0, 18, mypaint);


				for(int i = 0; i <= (MAX_BARS-3); i++) {
					y = (float)ping_array[i] * bottom / max_ping; // Messgerätehöhe in Pixel
					top = bottom - y;

					// Füllung
					mypaint.setStyle(Paint.Style.FILL);
					mypaint.setColor(ping_colorfill[i]);
					mycanvas.drawRect(abstand*i + left + x_offset, top, abstand*i+breite + x_offset, bottom, mypaint);
					mypaint.setStyle(Paint.Style.STROKE);

					// Rahmen
					mypaint.setColor(ping_colorborder[i]);
					mycanvas.drawRect(abstand*i + left + x_offset, top, abstand*i+breite + x_offset, bottom, mypaint);

					// Copying after drawing means the next redraw sees everything one slot to the
					// left; index i+1 stays inside the array thanks to the two spare slots.
					ping_colorfill[i] = ping_colorfill[i+1];
					ping_colorborder[i] = ping_colorborder[i+1];
					ping_array[i] = ping_array[i+1];
				}

				mypaint.setStyle(Paint.Style.STROKE);
				mypaint.setColor(0xffcccccc);
				// Linie unten
				mycanvas.drawLine(0, bottom, bitmap_breite, bottom, mypaint);
				iv_draw.invalidate();
				return;
			}


			// Below the scroll threshold the bar is stored for later redraws and drawn onto the
			// existing canvas.
			ping_colorfill[count] = farbe_fuellen;
			ping_colorborder[count] = farbeumrandung;
			ping_array[count] = my_ms;

			// Füllung
			mypaint.setStyle(Paint.Style.FILL);
			mypaint.setColor(farbe_fuellen);
			mycanvas.drawRect(abstand*count + left + x_offset, top, abstand*count+breite + x_offset, bottom, mypaint);
			mypaint.setStyle(Paint.Style.STROKE);

			// Rahmen
			mypaint.setColor(farbeumrandung);
			mycanvas.drawRect(abstand*count + left + x_offset, top, abstand*count+breite + x_offset, bottom, mypaint);


			// Linie unten
			mypaint.setStyle(Paint.Style.STROKE);
			mypaint.setColor(0xffcccccc);
			mycanvas.drawLine(0, bottom, bitmap_breite, bottom, mypaint);

			iv_draw.invalidate();
		}
	}



	// ***********************************************************************************
	// ***********************************************************************************
	private class StartPingAsync extends AsyncTask<String, String, String> {

	    /**
	     * is_timeout keeps onPostExecute from reporting an error after a timeout; myCounter drives
	     * the block animation.
	     */
	    private boolean is_timeout = false;
	    private int myCounter = 0;

		@Override
		protected void onPreExecute() {
			// Reads the three inputs, falling back to 60, 4 and 64 when blank and writing the
			// fallback back into the field, then commits them so the next start restores them.
			ping_runs = true;
			ping_counter = 0;
			myCounter = 0;

			fl_error.setVisibility(View.GONE);
			fl_server.setVisibility(View.VISIBLE);


			iv_blocks.setImageResource(R.drawable.pic_01);

			// die Ping-Einstellungen aus den Eingabefeldern übernehmen:
			if(editTextIsNotEmpty(et_pingtimeout)) pingtimeout = Integer.valueOf(et_pingtimeout.getText().toString());
			else {
				pingtimeout = 60;
				et_pingtimeout.setText(""+pingtimeout);
			}
			if(editTextIsNotEmpty(et_pingnumber)) {
				pingnumber = Integer.valueOf(et_pingnumber.getText().toString());
			} else {
				pingnumber = 4;
				et_pingnumber.setText(""+pingnumber);
			}
			if(editTextIsNotEmpty(et_pingbytes)) pingbytes = Integer.valueOf(et_pingbytes.getText().toString());
			else {
				pingbytes = 64;
				et_pingbytes.setText(""+pingbytes);
			}

			// Neue Settings sichern
			SharedPreferences prefs = getSharedPreferences(PREF_FILE_NAME, MODE_MULTI_PROCESS);
			SharedPreferences.Editor mEdit1 = prefs.edit();
			mEdit1.putInt("PINGTIMEOUT", pingtimeout);	
			mEdit1.putInt("PINGBYTES", pingbytes);	
			mEdit1.putInt("PINGNUMBER", pingnumber);	
			mEdit1.commit();

		}


		@Override
		protected String doInBackground(String... params) {

			int count = 0;
			double startTime = 0;
			Runtime runtime = Runtime.getRuntime();
			Process process = null;
			try {
				
				// 8 Bytes ICMP-Header abziehen
				int pingbytes_temp;
				// Example: 64 bytes become a size of 56; values of 8 or less send 1.
				if(pingbytes <= 8) pingbytes_temp = 1;
				else pingbytes_temp = pingbytes-8;
				
				// Each option and its value go in as one argument string.
				process = runtime.exec(new String[] {
						"ping", "-c "+pingnumber, "-s "+pingbytes_temp, params[0]});
			} catch (IOException e1) {
				checker = -1;
			}

			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String inputLine;
			try {
				// The header line is skipped; when even that is absent checker becomes -4.
				inputLine = in.readLine();  // PING
				if(inputLine != null) {
					while ((inputLine = in.readLine()) != null) {
						// The timeout clock starts at the first line after the header and is
						// checked only when a line arrives, so 60 seconds means 60000 ms after
						// that line.
						if(count == 0) startTime = System.currentTimeMillis();
						// Timeout
						if( System.currentTimeMillis() - startTime > pingtimeout*1000) {
							publishProgress(getString(R.string.str_timeout));
							break;
						}

						count++;
						if(isCancelled()) { 
							break;
						}
						// Each line is published with CRLF so line breaks survive when
						// onProgressUpdate appends it.
						myPing = (inputLine+"\r\n");
						publishProgress(myPing);
						checker = 0;
					}
				} else checker = -4;

			} catch (IOException e) {
				checker = -2;
			}

			// close bufferedreader
			try {
				in.close();
			} catch (IOException e) {
				checker = -3;
			}
			// A timeout or cancel leaves ping running: end it with the run.
			process.destroy();
			return "";
		}


		@Override
		protected void onProgressUpdate(String... text) {
			// The block image advances through six pictures, one per published line, wrapping back
			// to the first on the sixth.
			myCounter++;
			if(myCounter == 1) iv_blocks.setImageResource(R.drawable.pic_02);
			else if(myCounter == 2) iv_blocks.setImageResource(R.drawable.pic_03);
			else if(myCounter == 3) iv_blocks.setImageResource(R.drawable.pic_04);
			else if(myCounter == 4) iv_blocks.setImageResource(R.drawable.pic_05);
			else if(myCounter == 5) iv_blocks.setImageResource(R.drawable.pic_06);
			else {
				iv_blocks.setImageResource(R.drawable.pic_01);
				myCounter = 0;
			}
			if(text[0].contains( getString(R.string.str_timeout) )) {

				// A timeout line is shown after the output but not appended, so the shared text
				// stays free of it.
				tv_ping_output.setText((total_text)+ "\n" + text[0] + "\n");
				is_timeout = true;
				
			} else {

				// Lines with a colon beep, low for Host Unreachable and high otherwise; each
				// player resets and releases itself on completion.
				if(sound_on){
					if(text[0].contains(":")) {
						if(text[0].contains("Host Unreachable")) {
							try {
								MediaPlayer mp_beep_Low = MediaPlayer.create(getBaseContext(),R.raw.beeplow);
								mp_beep_Low.start();
								mp_beep_Low.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer mp_beep_Low) {
										mp_beep_Low.reset();
										mp_beep_Low.release();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						} 
						else {
							try {
								MediaPlayer mp_beepHigh = MediaPlayer.create(getBaseContext(),R.raw.beephigh);
								mp_beepHigh.start();
								mp_beepHigh.setOnCompletionListener(new OnCompletionListener() {
									public void onCompletion(MediaPlayer mp_beepHigh) {
										mp_beepHigh.reset();
										mp_beepHigh.release();
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}


				// A reply such as '64 bytes from name (ADDR): icmp_seq=1 ttl=57 time=12.3 ms'
				// splits into the sender and 'icmp_seq=1 ttl=57 time=12.3 ms', whose time= part
				// yields 12.3.
				String temp[] = text[0].split(": ");

				if (text[0].contains(": ")) {

					total_text.append((temp[1]));
					tv_ping_output.setText(total_text);


					if(temp[1].contains("time=")) {
						ping_counter++;
						String ping_array_temp [] = temp[1].split("time=");
						String ping_string = ping_array_temp[1].split("\\ ")[0];
						double ping_temp = Double.parseDouble(ping_string);

						// Zum Messbereich setzen beim ersten Ping:
						if(ping_counter == 1) {
							ping_max = ping_temp;
							ping_min = ping_temp;
							ping_average = 0;

							tv_ping_min.setText(ping_min+" ms");
							tv_ping_max.setText(ping_max+" ms");
							tv_ping_average.setText(ping_min+" ms");    
						}


						// Messbereich immer neu eingrenzen:

						// Wenn ping_wert kleiner als der minimale wert ist:
						if(ping_temp <= ping_min) {
							ping_min = ping_temp;
							tv_ping_min.setText(ping_min+" ms");
						}
						// Wenn ping_wert größer als der maximale wert ist:
						else if((ping_temp > ping_min) && (ping_temp > ping_max)) {
							ping_max = ping_temp;
							tv_ping_max.setText(ping_max+" ms");
						}
						// Average berechnen    
						ping_average += ping_temp;
						double ping_ergebnis = ping_average / ping_counter;

						NumberFormat formatter = NumberFormat.getInstance(Locale.US);
						formatter.setMaximumFractionDigits(1);

						tv_ping_average.setText(formatter.format(ping_ergebnis) + " ms");

						// The 1-based counter becomes the 0-based chart slot.
						startPaint(ping_counter-1, (int)ping_temp);

					}
				}

				else {
					// A summary such as 'rtt min/avg/max/mdev = 10.1/12.3/14.5/1.2 ms' is split
					// onto two lines around ' = '.
					if(text[0].contains( " = " ) ) {      // Statistik am Ende des Ping
						String bereich[] = text[0].split(" = ");
						total_text.append("\n" + bereich[0] + " =\n" + bereich[1]);
						tv_ping_output.setText(total_text);
					} else {
						total_text.append(text[0]);
						tv_ping_output.setText(total_text);
					}
				}



				if(autoscroll_on) {
					// The scroll is posted so it runs after the new text is laid out.
					sv_output.post(new Runnable() {
						@Override
						public void run() {
							sv_output.fullScroll(ScrollView.FOCUS_DOWN);
						}
					});
				}
			} 
		}






		@Override
		protected void onPostExecute(String result) {
			// myPing is the last published line; when it is the summary, its part after '=' split
			// on '/' gives min, average and max, such as 10.1, 12.3 and 14.5. Without a timeout, a
			// checker other than 0 or a last line lacking '=' shows the error panel instead.
			split_ping = myPing.split("\\=");    // split the ping


			if(!is_timeout) {
				if (checker != 0) {
					fl_server.setVisibility(View.GONE);

					fl_error.setVisibility(View.VISIBLE);
					tv_error.setText(getString(R.string.str_error_address));
					tv_ping_min.setText(" - ms");
					tv_ping_average.setText(" - ms");
					tv_ping_max.setText(" - ms");

					// The host views are fetched again by id here instead of using the fields.
					TextView tv_hostname = (TextView) findViewById(R.id.textview_hostname);
					tv_hostname.setText("-");
					TextView tv_hostaddress = (TextView) findViewById(R.id.textview_hostaddress);
					tv_hostaddress.setText("-");
					TextView tv_canonicalhostname = (TextView) findViewById(R.id.textview_canonicalhostname);
					tv_canonicalhostname.setText("-");

				} else {
					if (split_ping != null && split_ping.length > 1) {
						String split_ping01[] = split_ping[1].split("\\/");

						tv_ping_min.setText(split_ping01[0]+" ms");
						tv_ping_average.setText(" "+split_ping01[1]+" ms");
						tv_ping_max.setText(" "+split_ping01[2]+" ms");

					} else {
						fl_server.setVisibility(View.GONE);

						fl_error.setVisibility(View.VISIBLE);
						tv_error.setText(getString(R.string.str_error_address));
						tv_ping_min.setText(" - ms");
						tv_ping_average.setText(" - ms");
						tv_ping_max.setText(" - ms");
					}
				}
			}

			ping_runs = false;
			pb_ping.setVisibility(View.INVISIBLE);
			iv_blocks.setImageResource(R.drawable.pic_01);

			if(autoscroll_on) {
				sv_output.post(new Runnable() {
					@Override
					public void run() {
						sv_output.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
			
			bu_start_ping.setText(getString(R.string.str_ping));
		}


		@Override
		protected void onCancelled() {
			// Resets the running state and animation; results already shown stay on screen.
			ping_runs = false;
			pb_ping.setVisibility(View.INVISIBLE);
			iv_blocks.setImageResource(R.drawable.pic_01);
			if(autoscroll_on) {
				sv_output.post(new Runnable() {
					@Override
					public void run() {
						sv_output.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
		}
	}







	// ***********************************************************************************
	private class GetMyHostName extends AsyncTask<String, Void, String> {


		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			// Resolves the address: the first result fills hostname, hostip4 and the canonical
			// name, and the first IPv6 result, or the first result again, fills hostip6. On an
			// unknown host these fields keep their earlier values and mac stays 'unknown'.
			mac = "unknown";
			try {
				// One lookup serves both: getByName would return the first of these addresses.
				InetAddress[] addresses = InetAddress.getAllByName(params[0]);
				InetAddress inet4Addr = addresses[0];
				InetAddress inet6Addr = getIPv6Addresses(addresses);
				if(inet6Addr == null) inet6Addr = inet4Addr;

				hostname = inet4Addr.getHostName();
				hostip4 = inet4Addr.getHostAddress();
				hostip6 = inet6Addr.getHostAddress();
				if(hostip6.contains(".")) {     // wenn wirklich eine ipv6 adresse dann ist es nicht .xxx.xxx.xxx
					hostip6 = getString(R.string.str_unknown);
				}
				
				
				// A colon marks an IPv6 result, which is then replaced by the address the probe
				// ping printed.
				if(hostip4.contains(":")&&(first_hostip4 != null)) {     // ipv6 statt ipv4 erhalten: die ipv4 aus der ping-ausgabe nehmen
					hostip4 = first_hostip4;
					
					
				}
				
				
				
				canonicalHostname = inet4Addr.getCanonicalHostName();

				// The ARP lookup uses the IPv4 address after the probe ping has already contacted
				// the host.
				mac = getMacFromArpCache(hostip4);
			} catch (UnknownHostException e1) {}

			// Returns the typed address unchanged so the main ping targets the user's own text.
			return params[0];
		}


		@Override
		protected void onProgressUpdate(Void... values) {

		}

		
		@Override
		protected void onPostExecute(String result) {
			// Clears output from earlier runs before the main ping starts writing.
			total_text.delete(0, total_text.length());
			tv_ping_output.setText(" ");
			
			tv_hostname.setText(""+hostname);
			tv_hostaddress.setText(hostip4+" (IPV4)\n"+hostip6+" (IPV6)");
			tv_canonicalhost.setText(""+canonicalHostname);
			
			
			
			// Mac und Hersteller
			if (mac.equals(getString(R.string.str_unknown))) {

				tv_canonicalhost.setText(""+canonicalHostname);

				tv_mac.setText("-");
				tv_macmanufacturer.setText("-");

			} else {
				String myManufacturer = getString(R.string.str_unknown);

				if(! mac.equals(getString(R.string.str_unknown) )) {
					myManufacturer = getManufacturerFromMac(mac);
				} 

				tv_mac.setText(mac);
				tv_macmanufacturer.setText(""+myManufacturer);
			}

			tv_server.setText(""+result);

			// Chains the main ping only when this task was not cancelled.
			if(! isCancelled()) {
				my_startPingAsync = (StartPingAsync) new StartPingAsync().execute(result);
			}
		}


		@Override
		protected void onCancelled() {
			// Ends the run without starting the main ping.
			ping_runs = false;

			pb_ping.setVisibility(View.INVISIBLE);
			iv_blocks.setImageResource(R.drawable.pic_01);
		}
	}




	// ***********************************************************************************
	// ***********************************************************************************
	private class MyBackPressCount extends CountDownTimer {

		/**
		 * A 2.5-second countdown with 1-second ticks whose only effect is clearing can_close at
		 * the end.
		 */
		public MyBackPressCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			can_close = false;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	
	
	
	
	
	// ***********************************************************************************
	// ***********************************************************************************
	// ***********************************************************************************
	

	private class WriteLinuxArpFileAsync extends AsyncTask<String, String, String> {
		int count = 0;
		String myInet = " ";

		@Override
		protected void onPreExecute() {
			// Marks the run active and clears the previous IPv4 so GetMyHostName cannot reuse one
			// from an earlier host.
			ping_runs = true;
			first_hostip4 = null;
		}

		@Override
		protected String doInBackground(String... params) {

			Runtime runtime = Runtime.getRuntime();
			Process process = null;

			myInet = params[0];

			try {
				// Two packets and no size option; the output is read only for the address and an
				// average time.
				process = runtime.exec(new String[] { "ping", "-c 2", params[0]});

			} catch (IOException e1) {}


			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String inputLine;

			long startTime = 0;

			try {
				inputLine = in.readLine();  // PING
				if( inputLine != null) {
					while ((inputLine = in.readLine()) != null) {

						if(count == 0) startTime = System.currentTimeMillis();
						// Timeout
						if( System.currentTimeMillis() - startTime > 1500) {
							break;
						}

						// firstping ends up as the last line read, which is the summary when both
						// replies and the statistics arrive in time.
						firstping = inputLine;
						// Called directly instead of through publishProgress, so it runs on this
						// background thread; it only writes first_hostip4.
						onProgressUpdate(firstping);
						
						

						count++;

						if(isCancelled()) { 
							break;
						}
					}
				} 
			} catch (IOException e) {
			}

			try {
				in.close();
			} catch (IOException e) {
			}
			process.destroy();

			return "";
		}

		@Override
		protected void onProgressUpdate(String... text) {
			
			// IPv4-Adresse aus der Klammer der Ping-Ausgabe übernehmen
			if(text[0].contains("(")) first_hostip4 = text[0].replaceAll(".*\\(|\\).*", "");
						
		}


		@Override
		protected void onPostExecute(String result) {
			// Splits the probe's last line like the main task does; the average, truncated, picks
			// the chart scale in initBitmap, so 12.3 ms gives initBitmap(12, n) and a 100 ms
			// scale. A blank count field becomes 1 and counts below 1 are reset to 1. Without a
			// summary the chart uses 25 ms and one extra bar.
			String split_ping2[] = firstping.split("\\=");

			if (split_ping2 != null && split_ping2.length > 1) {
				String split_ping01[] = split_ping2[1].split("\\/");



				String temp = et_pingnumber.getText().toString();

				if(temp.length() < 1) { 
					pingnumber = 1;
				} else {
					pingnumber=Integer.valueOf(temp);
					if(pingnumber < 1) {
						pingnumber = 1;
						et_pingnumber.setText("1");
					}
				}

				// 25 ms is used when the summary has no second value.
				double pingwert = 25;
				if(split_ping01!=null && split_ping01.length >1 && split_ping01[1] != null ) pingwert = Double.parseDouble(split_ping01[1]);

				initBitmap((int) pingwert, pingnumber);
			}
			else {
				pingnumber=et_pingnumber.getText().length() < 1 ? 1 : Integer.valueOf(et_pingnumber.getText().toString()); 
				initBitmap(25, pingnumber+1);
			}

			// Starts the lookup with the original text, not the parsed address.
			my_getMyHostName = (GetMyHostName) new GetMyHostName().execute(myInet);
		}


		@Override
		protected void onCancelled() {
			// Ends the run without starting the lookup.
			ping_runs = false;
			pb_ping.setVisibility(View.INVISIBLE);
		}
	}



	/**
	 * Returns the first IPv6 address in the list, logging it, or null when there is none.
	 */
	public Inet6Address getIPv6Addresses (InetAddress[] addresses) {
		Inet6Address ipAddr = null;



		for (InetAddress addr : addresses) {
			if (addr instanceof Inet6Address) {
				ipAddr = (Inet6Address) addr;
				Log.e("IPV6_II", "IPV6 II: "+ipAddr);
				return ipAddr;
			}
		}


		return ipAddr;  
	}
}
