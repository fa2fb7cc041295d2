package com.lanvezo.ott.BesTVOttServices.WeatherService;

import com.lanvezo.ott.util.bean.Weather;

import java.util.List;

/**
 * @ClassName: IWeatherService
 * @Description: 天气数据获取
 * 
 */
public interface IWeatherService {

	/**
	 * @Title: getweather
	 * @Description: 获取天气预报数据
	 * @return List<Weather>
	 */
	List<Weather> getweather();
}
