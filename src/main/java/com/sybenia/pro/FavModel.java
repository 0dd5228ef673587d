package com.sybenia.pro;

/**
 * A place kept as a favourite from the map screen: the friend's number, where it was and when.
 */
public class FavModel {
	private String phone_number, date_time;
	private double lattitude, longtitude;

	public FavModel(String phone_number, double lattitude, double longtitude, String date_time) {
		this.phone_number = phone_number;
		this.lattitude = lattitude;
		this.longtitude = longtitude;
		this.date_time = date_time;
	}

	public String getPhone_number() {
		return phone_number;
	}

	public double getLattitude() {
		return lattitude;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public String getDate_time() {
		return date_time;
	}
}
