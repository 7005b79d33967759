/*
 * Holds a video's or a lyric's strings, set one field at a time. VideoLyricsAct opens the item's
 * getUrl value when its row is tapped.
 */
package unnamed;

/** A video or a lyric of the content. */
public class MediaItem
{
	String title, artist, url, thumbnailUrl, description, duration;

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setArtist(String artist)
	{
		this.artist = artist;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setDuration(String duration)
	{
		this.duration = duration;
	}

	public String getTitle()
	{
		return title;
	}

	public String getArtist()
	{
		return artist;
	}

	public String getUrl()
	{
		return url;
	}

	public String getThumbnailUrl()
	{
		return thumbnailUrl;
	}

	public String getDescription()
	{
		return description;
	}
}
