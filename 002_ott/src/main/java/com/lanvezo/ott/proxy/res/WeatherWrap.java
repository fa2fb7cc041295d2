/*
 * JSON target for getWeather; only its weathers list is read.
 */
package com.lanvezo.ott.proxy.res;

import com.lanvezo.ott.util.bean.Weather;

import java.util.List;

public class WeatherWrap
{
    List<Weather> weathers = null;
}
