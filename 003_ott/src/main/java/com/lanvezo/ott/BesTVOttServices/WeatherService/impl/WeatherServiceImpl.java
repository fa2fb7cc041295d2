/*
 * Fetches the weather forecast through the service returned by cs(). It turns the cross-process
 * Weather beans carried in an OttResult into the app's own Weather beans with
 * OttBeanUtil.copyList. One instance is created eagerly and reached through getInstance.
 * Exceptions are logged and not rethrown, so callers get a list back rather than an exception.
 */
package com.lanvezo.ott.BesTVOttServices.WeatherService.impl;

import com.lanvezo.ott.BesTVOttServices.AbsBesTVOttServices;
import com.lanvezo.ott.BesTVOttServices.WeatherService.IWeatherService;
import com.lanvezo.ott.aidl.OttResult;
import com.lanvezo.ott.util.OttBeanUtil;
import com.lanvezo.ott.util.OttLog;
import com.lanvezo.ott.util.bean.Weather;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WeatherServiceImpl
 * @Description: 天气服务获取接口
 * 
 */
public class WeatherServiceImpl extends AbsBesTVOttServices implements
        IWeatherService {
    private static final String TARGET = "WeatherService";

    private WeatherServiceImpl() {
    }

    /**
     * 获得唯一实例
     **/
    public static WeatherServiceImpl getInstance() {
        return weatherServiceImpl;
    }

    /**
     * 唯一实例
     **/
    private static WeatherServiceImpl weatherServiceImpl = new WeatherServiceImpl();

    @Override
    public List<Weather> getweather() {
        OttLog.serviceIn(TARGET + "getweather");
        // Because the list starts empty, a null OttResult or a caught exception returns an empty
        // or partly handled list instead of null.
        List<Weather> result = new ArrayList<Weather>();
        try {
            OttResult or = cs().queryWeather();
            if (or != null) {
                // The unchecked cast assumes getObj holds a list of the aidl Weather type.
                List<com.lanvezo.ott.aidl.Weather> cresult = (List<com.lanvezo.ott.aidl.Weather>) or
                        .getObj();

                OttBeanUtil.copyList(cresult, result, Weather.class, null);
            }
            OttLog.serviceOut(TARGET + "getweather");
        } catch (Exception e) {
            OttLog.serviceWarning(TARGET, e);
        }

        return result;
    }

}
