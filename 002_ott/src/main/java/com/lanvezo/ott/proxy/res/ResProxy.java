/*
 * Reads and writes weather data through a content provider: the default city through one URI, and
 * per-city forecasts through another, whose single text column holds JSON that is parsed into
 * WeatherWrap. getInstance hands out one shared instance, and init must run first to store the
 * application context that every query goes through. Any failure is printed and becomes a null
 * result or a silent no-op.
 */
package com.lanvezo.ott.proxy.res;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanvezo.ott.intf.IRes;
import com.lanvezo.ott.util.bean.Weather;
import com.lanvezo.ott.utils.JsonUtils;

import java.util.List;

public class ResProxy implements IRes
{
    /**
     * Application context set by init; while it is null, each provider call throws inside its try
     * and the method returns null or does nothing.
     */
    Context mCT = null;
    final Uri CITY_URI = Uri.parse("content://com.lanvezo.ott.provider.weather/defaultCity");
    final Uri WEATHER_URI = Uri.parse("content://com.lanvezo.ott.provider.weather/weatherInfo");
    private static ResProxy mInstance = null;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static ResProxy getInstance()
    {
    	if (null == mInstance) {
			mInstance = new ResProxy();
    	}
        return mInstance;
    }
    
    private ResProxy()
    {
    }

	@Override
	public void init(Context ct) {
		mCT = ct.getApplicationContext();
	}

    @Override
    public String getDefaultCity()
    {
        String city = null;
        Cursor cursor = null;
        try {
            cursor = mCT.getContentResolver().query(CITY_URI, null, null, null, null);
            if (null != cursor) {
                // On an empty cursor getString(0) throws, and the catch below turns that into a
                // null return.
                cursor.moveToFirst();
                city = cursor.getString(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return city;
    }
    
    /**
     * 设置默认城市
     * @param city
     */
    @Override
    public void setDefaultCity(String city)
    {
        try {
            ContentValues values=new ContentValues();
            // Sent as the City column of an update on CITY_URI with no selection, so the provider
            // alone decides which rows change.
            values.put("City", city);
            mCT.getContentResolver().update(CITY_URI, values, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
	/**
     * 获取天气信息
     * @param city
     * @return
     */
    @Override
    public List<Weather> getWeather(String city)
    {
        List<Weather> weathers = null;
        WeatherWrap weatherWrap = null;
        Cursor cursor = null;
        try {
            String [] projection = new String[1];
            // The city is passed as the only projection entry, not as a selection, and the
            // provider receives it there.
            projection[0] = city;
            cursor = mCT.getContentResolver().query(WEATHER_URI, projection, null, null, null);
            if (null != cursor) {
                cursor.moveToFirst();
                String weatherJson = cursor.getString(0);
                weatherWrap = JsonUtils.ObjFromJson(weatherJson, WeatherWrap.class);
                if (null != weatherWrap) {
                    weathers = weatherWrap.weathers;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return weathers;
    }
}
