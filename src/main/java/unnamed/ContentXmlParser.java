/*
 * Turns XML strings into lists of item objects with a pull parser, using one method per content
 * type. Each method walks the events to the end, creates its list at that section's root tag, and
 * fills one item from the attributes of each Content tag. Attributes are read by position, not by
 * name, so their order in the XML decides which field gets which value. Exceptions are swallowed,
 * and the method returns the items collected so far, or null if the root tag was never reached.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContentXmlParser
{
	public ArrayList<AudioItem> parseRingTones(String xmlData)
	{
		// This is true only when the current Content tag had exactly ten attributes; only such
		// items are added at the Content end tag.
		Boolean elementOn = false;
		ArrayList<AudioItem> MyArr = null;
		AudioItem xmlObj = null;
		// A fresh list is made for each Content, and every CallerTunes child adds to it and sets
		// it on the item again.
		ArrayList<CallerTune> xmlObjCT = null;

		try
		{
			// Get the XmlPullParserFactory
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

			// Get the XmlPullParser
			XmlPullParser xpp = factory.newPullParser();

			// With namespace processing off, getName returns the raw tag name, and the
			// equalsIgnoreCase checks compare against that.
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

			// Set the input source
			InputStream inputStream = toInputStream(xmlData);
			xpp.setInput(inputStream, "UTF-8");

			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				// Get the event type
				switch (event)
				{
					case XmlPullParser.END_DOCUMENT:
						break;
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						// Each Audio start tag creates a new list, so items gathered under an
						// earlier Audio element are dropped.
						if (xpp.getName().equalsIgnoreCase("Audio"))
						{
							MyArr = new ArrayList<AudioItem>();
						}
						if (xpp.getName().equalsIgnoreCase("Content"))
						{
							xmlObj = new AudioItem();
							xmlObjCT = new ArrayList<CallerTune>();
							// Example: a Content tag with nine attributes still creates an item
							// and takes its CallerTunes children, but elementOn stays false, so
							// the item is never added.
							if (xpp.getAttributeCount() == 10)
							{
								xmlObj.setId(xpp.getAttributeValue(0));
								xmlObj.setTitle(xpp.getAttributeValue(1));
								xmlObj.setAlbum(xpp.getAttributeValue(2));
								xmlObj.setImageUrl(xpp.getAttributeValue(3));
								xmlObj.setAudioUrl(xpp.getAttributeValue(4));
								xmlObj.setDuration(xpp.getAttributeValue(5));
								xmlObj.setSize(xpp.getAttributeValue(6));
								xmlObj.setDescription(xpp.getAttributeValue(7));
								xmlObj.setDownloadUrl(xpp.getAttributeValue(8));
								xmlObj.setShareUrl(xpp.getAttributeValue(9));
								elementOn = true;
							}
						}

						if (xpp.getName().equalsIgnoreCase("CallerTunes"))
						{
							CallerTune xmlObjInner = new CallerTune();
							// A CallerTunes tag that appears before any Content finds xmlObjCT
							// null; the exception ends the parse, and the list built so far is
							// returned.
							if (xpp.getAttributeCount() == 4)
							{
								xmlObjInner.setOperator(xpp.getAttributeValue(0));
								xmlObjInner.setCode(xpp.getAttributeValue(1));
								xmlObjInner.setNumber(xpp.getAttributeValue(2));
								xmlObjInner.setMessage(xpp.getAttributeValue(3));

								xmlObjCT.add(xmlObjInner);
								xmlObj.setCallerTunes(xmlObjCT);
							}
						}
						break;

					case XmlPullParser.END_TAG:
						// Items are added at the end tag rather than the start tag so their nested
						// CallerTunes are collected first.
						if (xpp.getName().equalsIgnoreCase("Content"))
						{
							if (elementOn == true)
							{
								MyArr.add(xmlObj);
								elementOn = false;
							}
						}
						break;
				}
				// Advances to the next event; the loop ends when next() reports END_DOCUMENT.
				event = xpp.next();
			}

		}
		catch (Exception e)
		{
		}
		return MyArr;
	}

	/**
	 * Reads six attributes of each Content inside a Video section, in the order title, artist,
	 * url, thumbnail, description, duration, without checking the count. A Content with fewer
	 * attributes throws, which ends the parse and returns the items so far.
	 */
	public ArrayList<MediaItem> parseVideos(String xmlData)
	{
		ArrayList<MediaItem> MyArr = null;
		String parentType = "";
		try
		{
			// Get the XmlPullParserFactory
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			InputStream inputStream = toInputStream(xmlData);

			xpp.setInput(inputStream, "UTF-8");
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				// Get the event type
				switch (event)
				{
					// Detect start event.
					case XmlPullParser.START_TAG:
						if (xpp.getName().equalsIgnoreCase("Video"))
						{
							parentType = "Video";
							MyArr = new ArrayList<MediaItem>();
						}
						// A Lyrics tag switches parentType, so Content tags after it are skipped
						// until another Video tag appears, and that tag also starts a new list.
						if (xpp.getName().equalsIgnoreCase("Lyrics"))
						{
							parentType = "Lyrics";
						}
						if (xpp.getName().equalsIgnoreCase("Content"))
						{
							MediaItem xmlObj = new MediaItem();
							if (parentType.equalsIgnoreCase("Video"))
							{
								xmlObj.setTitle(xpp.getAttributeValue(0));
								xmlObj.setArtist(xpp.getAttributeValue(1));
								xmlObj.setUrl(xpp.getAttributeValue(2));
								xmlObj.setThumbnailUrl(xpp.getAttributeValue(3));
								xmlObj.setDescription(xpp.getAttributeValue(4));
								xmlObj.setDuration(xpp.getAttributeValue(5));
								MyArr.add(xmlObj);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				event = xpp.next();
			}
		}
		catch (Exception e)
		{
		}
		return MyArr;
	}

	/**
	 * Same positional layout as parseVideos, but only Content tags after a Lyrics tag are kept,
	 * and each Lyrics tag starts a new list.
	 */
	public ArrayList<MediaItem> parseLyrics(String xmlData)
	{
		ArrayList<MediaItem> MyArr = null;
		String parentType = "";
		try
		{
			// Get the XmlPullParserFactory
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			InputStream inputStream = toInputStream(xmlData);

			xpp.setInput(inputStream, "UTF-8");
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				// Get the event type
				switch (event)
				{
					// Detect start event.
					case XmlPullParser.START_TAG:
						if (xpp.getName().equalsIgnoreCase("Lyrics"))
						{
							parentType = "Lyrics";
							MyArr = new ArrayList<MediaItem>();
						}
						if (xpp.getName().equalsIgnoreCase("Content"))
						{
							MediaItem xmlObj = new MediaItem();
							if (parentType.equalsIgnoreCase("Lyrics"))
							{
								xmlObj.setTitle(xpp.getAttributeValue(0));
								xmlObj.setArtist(xpp.getAttributeValue(1));
								xmlObj.setUrl(xpp.getAttributeValue(2));
								xmlObj.setThumbnailUrl(xpp.getAttributeValue(3));
								xmlObj.setDescription(xpp.getAttributeValue(4));
								xmlObj.setDuration(xpp.getAttributeValue(5));
								MyArr.add(xmlObj);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				event = xpp.next();
			}
		}
		catch (Exception e)
		{
		}
		return MyArr;
	}

	/**
	 * Only Content tags with exactly two attributes are kept: the thumbnail URL first, then the
	 * image URL.
	 */
	public ArrayList<WallpaperItem> parseWallpapers(String xmlData)
	{
		ArrayList<WallpaperItem> MyArr = null;
		WallpaperItem xmlObj = null;

		try
		{
			// Get the XmlPullParserFactory
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

			// Set the input source
			InputStream inputStream = toInputStream(xmlData);
			xpp.setInput(inputStream, "UTF-8");

			// Get the event type
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				switch (event)
				{
					case XmlPullParser.END_DOCUMENT:
						break;
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if (xpp.getName().equalsIgnoreCase("Wallpapers"))
						{
							MyArr = new ArrayList<WallpaperItem>();
						}
						if (xpp.getName().equalsIgnoreCase("Content"))
						{
							xmlObj = new WallpaperItem();
							// A Content before any Wallpapers tag meets a null list, and the
							// exception ends the parse with a null result.
							if (xpp.getAttributeCount() == 2)
							{
								xmlObj.setThumbnailUrl(xpp.getAttributeValue(0));
								xmlObj.setImageUrl(xpp.getAttributeValue(1));
								MyArr.add(xmlObj);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				event = xpp.next();
			}
		}
		catch (Exception ex)
		{
		}
		return MyArr;
	}

	/**
	 * Only Content tags with exactly three attributes are kept; the first attribute is skipped,
	 * the name is at index 1 and the link at index 2.
	 */
	public ArrayList<MoreAppItem> parseMoreApps(String xmlData)
	{
		ArrayList<MoreAppItem> MyArr = null;
		MoreAppItem xmlObj = null;

		try
		{
			// Get the XmlPullParserFactory
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);

			// Set the input source
			InputStream inputStream = toInputStream(xmlData);
			xpp.setInput(inputStream, "UTF-8");

			// Get the event type
			int event = xpp.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				switch (event)
				{
					case XmlPullParser.END_DOCUMENT:
						break;
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						if (xpp.getName().equalsIgnoreCase("Moreapps"))
						{
							MyArr = new ArrayList<MoreAppItem>();
						}
						if (xpp.getName().equalsIgnoreCase("Content"))
						{
							xmlObj = new MoreAppItem();
							if (xpp.getAttributeCount() == 3)
							{
								xmlObj.setName(xpp.getAttributeValue(1));
								xmlObj.setLink(xpp.getAttributeValue(2));
								MyArr.add(xmlObj);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				event = xpp.next();
			}
		}
		catch (Exception ex)
		{
		}
		return MyArr;
	}

	/** Convert the content of a string into a byte array stream which can easily be read by a string reader.
	 * @param xmlString The XML content we want to convert. @return A byte array stream which can be easily be read by a
	 *         string reader. */
	InputStream toInputStream(String xmlString)
	{
		try
		{
			// Encodes as UTF-8 to match the encoding every parse method passes to setInput.
			return new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();

			return null;
		}
	}
}
