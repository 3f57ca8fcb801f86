/*
 * Shows a purchase confirmation screen with the product name and price taken from the starting
 * intent, plus the app name and service provider from string resources. The layout and each view
 * id are looked up by name at runtime rather than through a generated R class. Tapping back or
 * confirm calls doCancel or doBuy on the MMPJOperatorSDK instance through reflection and then
 * closes the screen.
 */
package com.gardatro.operatorsdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.api.ApiDriverManager;

import java.lang.reflect.Method;

public class MMPJdialog extends Activity implements View.OnClickListener{
	   private ImageView imgback;
	   private TextView tvappname, tvcompany;
	   private TextView tvsingleprice, productname, tvprice;
	   private Button btnconfirm;

	@Override 
    protected void onCreate(Bundle savedInstanceState) 
    { 
        super.onCreate(savedInstanceState); 
        // This comes before setContentView, which the title feature request requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 

        setContentView(getResources().getIdentifier("activity_mmpj", "layout", getPackageName()));
        initView();
    	}
	
	
	private void initView() { 
		imgback = findViewById(ResUtil.getId(this, "imgback"));
		tvappname = findViewById(ResUtil.getId(this, "tvappname"));
		tvcompany = findViewById(ResUtil.getId(this, "tvcompany"));
		tvsingleprice = findViewById(ResUtil.getId(this, "tvsingleprice"));
		productname = findViewById(ResUtil.getId(this, "productname"));
		tvprice = findViewById(ResUtil.getId(this, "tvprice"));
		btnconfirm = findViewById(ResUtil.getId(this, "btnconfirm"));
		String name = getIntent().getStringExtra("name");
		String price = getIntent().getStringExtra("price");
		productname.setText(name);
		// The price extra is read as an integer count of hundredths and divided by 100.0, so "600"
		// shows as "6.0元". A missing or non-numeric extra makes Integer.valueOf throw.
		tvprice.setText(Integer.valueOf(price)/100.0+"元");
		tvsingleprice.setText(Integer.valueOf(price)/100.0+"元");
		tvappname.setText(ResUtil.getResStr(this, "app_name"));
		
		tvcompany.setText(ResUtil.getResStr(this,"service_provider"));
		imgback.setOnClickListener(this);
		btnconfirm.setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v) {
		if(v.getId() == ResUtil.getId(this, "imgback")){
			try{
				// getInstance is invoked with a null receiver, so it is called as a static method;
				// its result becomes the target object for doCancel.
				Object obj = ApiDriverManager
					.getMethod(
							"com.gardatro.operatorsdk.MMPJOperatorSDK",
									"getInstance").invoke(null);
							Log.d("AAA", "class is " + obj);
							final Method method = ApiDriverManager.getMethod(
									"com.gardatro.operatorsdk.MMPJOperatorSDK",
									"doCancel");
							Log.d("AAA", "method is " + method);
							method.invoke(obj);
				
				}catch(Exception e){
					e.printStackTrace();
				}
			// The screen closes whether or not the reflective call succeeded, since failures are
			// only printed.
			finish();
		}else if(v.getId() == ResUtil.getId(this, "btnconfirm")){
			try{
				Object obj = ApiDriverManager
					.getMethod(
							"com.gardatro.operatorsdk.MMPJOperatorSDK",
									"getInstance").invoke(null);
					Log.d("AAA", "class is " + obj);
					final Method method = ApiDriverManager.getMethod(
						"com.gardatro.operatorsdk.MMPJOperatorSDK", "doBuy");
					Log.d("AAA", "method is " + method);
					method.invoke(obj);
			}catch(Exception e){
				e.printStackTrace();}
			
			finish();
		}
		
		
	}

}
