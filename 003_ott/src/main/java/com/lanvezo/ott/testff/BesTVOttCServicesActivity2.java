/*
 * An Android activity with buttons for the root category list, the weather list and a switch to
 * BesTVOttBServicesActivity. The activity is its own connection listener, so it passes itself to
 * connect in onCreate. When the connection reports success it logs the root category count. The
 * manager in mng is released in onDestroy.
 */
package com.lanvezo.ott.testff;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvezo.ott.BesTVOttServices.BesTVOttMng;
import com.lanvezo.ott.BesTVOttServices.BesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.ContentService.IContentService;
import com.lanvezo.ott.BesTVOttServices.IBesTVOttConnListener;
import com.lanvezo.ott.BesTVOttServices.WeatherService.IWeatherService;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.Category;
import com.lanvezo.ott.util.bean.Weather;

import java.util.List;

public class BesTVOttCServicesActivity2 extends Activity implements View.OnClickListener , IBesTVOttConnListener{
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		OttLog.d("onCreate222222222222");
		
		btn = (Button) findViewById(R.id.btnRootCategories);
		btn.setOnClickListener(this);
		btn2 = (Button) findViewById(R.id.btnWeather);
		btn2.setOnClickListener(this);
		btn3 = (Button) findViewById(R.id.btnNextScreen);
		btn3.setOnClickListener(this);
		
		// The manager kept in mng is the one destoryOttConManage receives in onDestroy.
		mng = BesTVOttServices.createOttConManage(this);
		mng.connect(this);
	}
	
	private BesTVOttMng mng = null;
	 
	@Override
	protected void onDestroy() {
		BesTVOttServices.destoryOttConManage(mng);
		OttLog.d("onDestroy2222222");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		OttLog.d("onPause22222222");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		OttLog.d("onRestart22222222");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		OttLog.d("onResume22222222");
		super.onResume();
	}

	@Override
	protected void onStart() {
		OttLog.d("onStart22222222");
		super.onStart();
	}

	@Override
	protected void onStop() {
		OttLog.d("onStop22222222222");
		super.onStop();
	}
	
	private Button btn;
	private Button btn2;
	private Button btn3;
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.btnRootCategories){
			IContentService contentService = BesTVOttServices.createContentService();
			List<Category> rootCategories = contentService.getRootCategoryList();
			OttLog.i("first category list size : " + rootCategories.size());

		}else if(v.getId()==R.id.btnWeather){
			
			// Logs the weather list size and then each entry's getWeather value. The list is
			// dereferenced without a null check.
			IWeatherService ws = BesTVOttServices.createWeatherService();
			List<Weather> items = ws.getweather();
			OttLog.i("weather size :   " + items.size());
			for(Weather w : items){
				OttLog.i("weather  :" + w.getWeather());
			}
		}else{
			Intent i = new Intent();
			i.setClass(this, BesTVOttBServicesActivity.class);
			this.startActivity(i);
			OttLog.i("start activity back...");
			this.finish();
		}
	}
	@Override
	public void onBesTVOttServiceConnected() {
		OttLog.i("c service connect success");
		
		IContentService contentService = BesTVOttServices.createContentService();
		List<Category> rootCategories = contentService.getRootCategoryList();
		OttLog.e("sizi ====== " + rootCategories.size());
		
	}

}
