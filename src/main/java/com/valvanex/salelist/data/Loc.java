/*
 * Holds a coordinate pair and address; the E6 getters truncate the value times one million, so
 * 12.3456789 gives 12345678.
 */
package com.valvanex.salelist.data;

public class Loc {

	public double lat = 0;
	public double lon = 0;
	public String addrStr = "";
	
	  public int getLatitudeE6() {

		    return (int)(lat * 1000000);
		  }

		  public int getLongitudeE6() {
		    return (int)(lon * 1000000);
		  }
}
