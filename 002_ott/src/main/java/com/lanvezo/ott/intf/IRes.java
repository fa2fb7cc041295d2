package com.lanvezo.ott.intf;

import com.lanvezo.ott.util.bean.Weather;

import java.util.List;

/**
 * <p>Description: 资源</p>
 */
public interface IRes extends IBase{

    /**
     * 获取默认城市
     * @return
     */
    String getDefaultCity();

    /**
     * 设置默认城市
     * @param city
     */
    void setDefaultCity(String city);

    /**
     * 获取天气
     * @param city 城市名字 如北京，上海，或深圳
     * @return
     */
    List<Weather> getWeather(String city);
}
