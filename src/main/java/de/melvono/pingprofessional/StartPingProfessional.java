/*
 * Shows a splash screen that swaps an image through six pictures, one every 300 ms, then at 1900
 * ms opens PingActivity with a fade and closes itself. onCreate starts both timelines: the picture
 * changes run through Handlers on the main thread, and the launch runs through a Timer on its own
 * thread. The Timer field is shared with onDestroy so the launch can be cancelled.
 */
package de.melvono.pingprofessional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class StartPingProfessional extends Activity {

	private Timer timer;

	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Must come before setContentView, because Android rejects window features requested after
	    // content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);            
	    setContentView(R.layout.main_start);
	    
	    // The pictures are queued before the timer starts, so the last one, at 1800 ms, appears
	    // just before the 1900 ms launch.
	    showBlocks();
	    
	    int timeSplashScreenShowsInMilliseconds = 1900;

	    timer = new Timer();
	    // The task runs once, on the Timer's background thread rather than the main thread.
	    timer.schedule(new TimerTask() {
	        @Override
	        public void run() {
	        	
	            Intent my_main_intent = new Intent();
	    	    // The target is named by package and class strings, so renaming PingActivity
	    	    // breaks this launch at runtime, not at compile time.
	    	    my_main_intent.setClassName("de.melvono.pingprofessional", "de.melvono.pingprofessional.PingActivity");
	    	    startActivity(my_main_intent);
	    	    // Has to follow startActivity to replace the default transition with the fade
	    	    // pair.
	    	    StartPingProfessional.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Removes the splash from the back stack, so Back in PingActivity does not return
                // here.
                finish();
	        }
	    }, timeSplashScreenShowsInMilliseconds);
		
}
		
	@Override
	protected void onDestroy() {
	    // Cancels the delayed launch if it has not fired yet.
	    timer.cancel();
	    finish();
	    super.onDestroy();

	}	
	
	public void onStop(){
		super.onStop();
		finish();
	}
	
	/**
	 * Pausing or stopping the splash screen finishes it, and onDestroy cancels the timer, so the
	 * delayed launch never fires once the user leaves early.
	 */
	@Override
	public void onPause(){
	    super.onPause();
		finish();	
	}
	
	
		
	private void showBlocks() {
		
		///////////////////////////////////////////////////////////////////
		// Add the blocks


		   final ImageView iv_blocks = (ImageView) findViewById(R.id.imageview_start);
		 
		 	// Each Handler is created on the main thread during onCreate, so its Runnable runs
		 	// there and may change the view; delays count from this call, 300 to 1800 ms in 300 ms
		 	// steps for pic_01 to pic_06.
		 	Handler h1 = new Handler();
			h1.postDelayed(new Runnable() { 
		        public void run() 
		        {
		        	iv_blocks.setImageResource(R.drawable.pic_01);

		}
		    }, 300); 
		   
		 	Handler h2 = new Handler();
			h2.postDelayed(new Runnable() { 
		        public void run() 
		        {
		        	iv_blocks.setImageResource(R.drawable.pic_02);
		}
		    }, 600); 			
	        
		 	Handler h3 = new Handler();
			h3.postDelayed(new Runnable() { 
		        public void run() 
		        {
		        	iv_blocks.setImageResource(R.drawable.pic_03);
		}
		    }, 900); 	

		 	Handler h4 = new Handler();
			h4.postDelayed(new Runnable() { 
		        public void run() 
		        {
		        	iv_blocks.setImageResource(R.drawable.pic_04);
		}
		    }, 1200); 			
		 	
		 	Handler h5 = new Handler();
			h5.postDelayed(new Runnable() { 
		        public void run() 
		        {
		        	iv_blocks.setImageResource(R.drawable.pic_05);
		}
		    }, 1500); 
		 	
		 	Handler h6 = new Handler();
			h6.postDelayed(new Runnable() { 
		        public void run() 
		        {
		        	
		        	iv_blocks.setImageResource(R.drawable.pic_06);
		}
		    }, 1800); 
			



		}
	    private void unbindDrawables(View view) {
	        if (view.getBackground() != null) {
	        view.getBackground().setCallback(null);
	        }
	        if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	        unbindDrawables(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	        }
	    }		
}
