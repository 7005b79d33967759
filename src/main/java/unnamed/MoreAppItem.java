/*
 * Carries an app's name and link, and writes them to a parcel so a list of them can travel as an
 * intent extra. CREATOR rebuilds each item through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Another app of the maker, passed to MoreAppsAct as a parcel. */
public class MoreAppItem implements Parcelable
{
	String name, link;

	public MoreAppItem()
	{
	}

	MoreAppItem(Parcel in)
	{
		// Reads in the order writeToParcel writes, name then link. Changing one order without the
		// other swaps the two fields.
		name = in.readString();
		link = in.readString();
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setLink(String link)
	{
		this.link = link;
	}

	public String getName()
	{
		return name;
	}

	public String getAppUrl()
	{
		return link;
	}

	@Override
	public int describeContents()
	{
		// Nothing special such as a file descriptor is parcelled, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeString(name);
		out.writeString(link);
	}

	public static final Parcelable.Creator<MoreAppItem> CREATOR = new Parcelable.Creator<MoreAppItem>()
	{
		@Override
		public MoreAppItem createFromParcel(Parcel in)
		{
			return new MoreAppItem(in);
		}

		@Override
		public MoreAppItem[] newArray(int size)
		{
			return new MoreAppItem[size];
		}
	};
}
