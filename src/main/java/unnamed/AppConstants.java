/*
 * Static shared strings: a default URL, a preference key for audio quality, two network labels and
 * an empty value.
 */
package unnamed;

public class AppConstants
{
	public static String defaultUrl = "http://www.google.com/";
	
	public static String audioQualityKey = "audioQuality";
	
	public static String networkLabel2G = "2G/EDGE";
	public static String networkLabel3G = "3G/WIFI";

    public static String emptyValue = "";
}
