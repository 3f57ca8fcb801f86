/*
 * Hosts a Unity player as the whole activity window and connects the game to an in-app payment
 * SDK. Lifecycle, configuration, focus, key and touch events are passed to the UnityPlayer so the
 * engine follows the activity's state. The public init, pay, more and exit methods each post their
 * work to the UI thread. init's callback stores the code that pay later uses to choose between
 * order and order1. SDK results go back to the game through UnitySendMessage: init and payment
 * results to the PayManage object, and exit results to AndroidIFConnecter.
 */
package com.belbelor.game.bkxzbysdtqb;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import com.gardatro.api.ApiDriverManager;
import com.gardatro.interfaces.OnIapExitListener;
import com.gardatro.interfaces.OnIapInitListener;
import com.gardatro.interfaces.OnIapPurchaseListener;
import com.gardatro.operatorsdk.MMPJOperatorSDK;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
	protected UnityPlayer mUnityPlayer;
    /**
     * Result code from the SDK init callback; pay compares it against MMPJOperatorSDK.INIT_NO_SIM
     * to pick the ordering path.
     */
    private int initCode;
    /**
     * Time in milliseconds of the last accepted pay request; it is read and written only inside
     * runnables posted to the UI thread.
     */
    private long mPayTime = 0;

    @Override 
    protected void onCreate(Bundle savedInstanceState)
    {        
        // Window features have to be requested before content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);


        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override protected void onDestroy ()
    {
        // The player is shut down before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        
    }

	// This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events go straight to Unity here; down and up events pass through
        // normal dispatch and reach onKeyDown and onKeyUp, which inject them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    
	public void init(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				ApiDriverManager.getIapSdkApi().initFromActivity(UnityPlayerActivity.this, new OnIapInitListener (){
				
		              @Override  
		             public void setOnListener(int code, String message,String gifts) {
		            	 
		            	 Log.i("Unity", "message:"+message+" \n code:"+code+" \n gifts:"+gifts);
		                 // Until this callback runs initCode is 0, so pay takes the order path.
		                 initCode = code;  
		                 UnityPlayer.UnitySendMessage("PayManage", "PayControlCallBack", gifts);
		                 
		            } 
		         });  
				
			}});
		
	}
    
   
	
	public void pay(final String paycode){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Pads the number to at least three digits: "5" becomes "005" and "12" becomes
				// "012", while "123" becomes "0123" because any value of 10 or more just gets one
				// leading zero. A non-numeric paycode makes parseInt throw a
				// NumberFormatException.
				int j = Integer.parseInt(paycode);
				String mpaycode;
				if(j<10){
					
					mpaycode = "00"+j;
				}else{
					
					mpaycode = "0"+j;
				}
				Log.i("Unity", "paycode:"+mpaycode);
		        // Drops any request that comes within one second of the last accepted one, and
		        // sends no callback to Unity for it. For example, if a request is accepted at 0
		        // ms, a call at 600 ms is ignored and one at 1100 ms goes through.
		        if (System.currentTimeMillis() - mPayTime > 1000) {
					mPayTime = System.currentTimeMillis();

		    		if(initCode==MMPJOperatorSDK.INIT_NO_SIM){
		    			
		    			
		    			ApiDriverManager.getIapSdkApi().order1(UnityPlayerActivity.this, mpaycode, null,  new OnIapPurchaseListener(){
		    	              @Override  
		    	             public void setOnListener(int code, String info) { 
		    	            	 
		    	            	 Toast.makeText(UnityPlayerActivity.this,  info,Toast.LENGTH_LONG).show();
		    	            	 UnityPlayer.UnitySendMessage("PayManage", "CallBack", String.valueOf(code));
		    	            	 
		    	            } 
		    	         }); 
			        	
			        }
		    		else{
		    			
		    			
		    			ApiDriverManager.getIapSdkApi().order(UnityPlayerActivity.this, mpaycode, null,  new OnIapPurchaseListener(){
		    	              @Override  
		    	             public void setOnListener(int code, String info) { 
		    	            	
		    	            	 // A PAY_FAILED result from order is retried once through order1
		    	            	 // with the same code, and only that second result is shown and
		    	            	 // sent to Unity; any other code is reported directly.
		    	            	 if(code==MMPJOperatorSDK.PAY_FAILED){
		    			        		
		    			        	Log.d("Unity","code == 2001");
		    			     		ApiDriverManager.getIapSdkApi().order1(UnityPlayerActivity.this, mpaycode, null,  new OnIapPurchaseListener(){
		    		    	              @Override  
		    		    	             public void setOnListener(int code, String info) { 
		    		    	            	
		    		    	            	 Toast.makeText(UnityPlayerActivity.this,  info,Toast.LENGTH_LONG).show();
		    		    	            	 UnityPlayer.UnitySendMessage("PayManage", "CallBack", String.valueOf(code));
		    		    	            	 
		    		    	            } 
		    		    	         }); 	
		    			        	
		    			        	}
		    		    		 else{
		    		        		Toast.makeText(UnityPlayerActivity.this,  info,Toast.LENGTH_LONG).show();
		    		        		UnityPlayer.UnitySendMessage("PayManage", "CallBack", String.valueOf(code));
		    		        		 
		    		        	}
		    	             
		    	            } 
		    	         }); 
			        	
			        }
		    		
		        }
			}
			
		});
		
	}

	public void more(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ApiDriverManager.getIapSdkApi().moreGame(UnityPlayerActivity.this);
				
			}
		});
	}
	public void exit(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ApiDriverManager.getIapSdkApi().exit(UnityPlayerActivity.this, new OnIapExitListener() {
	                 @Override
	                 public void setOnListener(int result, String resultString) {
	                	// The exit result goes to a different Unity object than the payment
	                	// callbacks.
	                	UnityPlayer.UnitySendMessage("AndroidIFConnecter", "ExitGameCallBack", String.valueOf(result));
	                 }
	                 });	 
			}});
	}

}
