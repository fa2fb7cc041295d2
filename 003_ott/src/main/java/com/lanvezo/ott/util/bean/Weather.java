/*
 * Holds one weather entry as seven strings with plain accessors, and renders them as text for
 * logging through toDebugString.
 */
package com.lanvezo.ott.util.bean;

public class Weather {
	private String Id;
	private String City;
	private String Weeks;
	private String Date;
	private String Weather;
	private String Imager;
	private String Temperature;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getWeeks() {
		return Weeks;
	}
	public void setWeeks(String weeks) {
		Weeks = weeks;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getWeather() {
		return Weather;
	}
	public void setWeather(String weather) {
		Weather = weather;
	}
	public String getImager() {
		return Imager;
	}
	public void setImager(String imager) {
		Imager = imager;
	}
	public String getTemperature() {
		return Temperature;
	}
	public void setTemperature(String temperature) {
		Temperature = temperature;
	}
	
	/**
	 * Builds the text by appending a header, then one name=value line per field in declaration
	 * order, each ended by CR LF. String concatenation turns an unset field into the word null, so
	 * with Id "7" and nothing else set, the output holds "Id=7\r\nCity=null\r\n" and so on through
	 * Temperature.
	 */
	public String toDebugString() {
		StringBuffer sb = new StringBuffer();
		sb.append("+++++ weather info +++++++");
		sb.append("Id=" + Id).append("\r\n")
		  .append("City=" + City).append("\r\n")
		  .append("Weeks=" + Weeks).append("\r\n")
		  .append("Date=" + Date).append("\r\n")
		  .append("Weather=" + Weather).append("\r\n")
		  .append("Imager=" + Imager).append("\r\n")		 
		  .append("Temperature=" + Temperature).append("\r\n");
		  
	return sb.toString();
	}
	
	
}
