/*
 * Holds one song's fields as strings, set one at a time and read by the screens and adapters. The
 * getters rename two fields: album is read back as the artist, and id as the download key.
 */
package unnamed;

import java.util.ArrayList;

/** One song of the content: the ringtone, its cover and its caller tunes. */
public class AudioItem
{
	String id, title, album, imageUrl, audioUrl, duration, size, description, downloadUrl, shareUrl;
	/**
	 * Starts as an empty list, so a song with no caller tunes returns an empty list rather than
	 * null, unless setCallerTunes is given null.
	 */
	ArrayList<CallerTune> callerTunes = new ArrayList<CallerTune>();

	public void setId(String id)
	{
		this.id = id;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setAlbum(String album)
	{
		this.album = album;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public void setAudioUrl(String audioUrl)
	{
		this.audioUrl = audioUrl;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public void setShareUrl(String shareUrl)
	{
		this.shareUrl = shareUrl;
	}

	public void setCallerTunes(ArrayList<CallerTune> callerTunes)
	{
		// The list is kept as given, so later changes by the caller show through.
		this.callerTunes = callerTunes;
	}

	/** The id is unique to the song, so it names its download. */
	public String getDownloadKey()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	/** The content names no artist apart from the album. */
	public String getArtist()
	{
		return album;
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

	public String getDescription()
	{
		return description;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public String getShareUrl()
	{
		return shareUrl;
	}

	public ArrayList<CallerTune> getCallerTunes()
	{
		// Returns the held list itself, which BaseAct hands to CallerTuneAct.
		return callerTunes;
	}
}
