/*
 * Holds a wallpaper's thumbnail URL and full image URL, set through the two setters.
 */
package unnamed;

public class WallpaperItem
{
	String thumbnailUrl, imageUrl;

	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}
}
