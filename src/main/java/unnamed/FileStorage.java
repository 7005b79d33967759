/*
 * Keeps the app's content XML in a hidden folder on external storage. loadXml downloads it when
 * the network is available, reads the saved copy when offline, and otherwise seeds the copy from
 * the bundled asset. Writes delete any existing file and then stream bytes through copyStream, and
 * reads load a whole file into one string. Failures are logged and reported as false or null
 * instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

@SuppressWarnings("deprecation")
public class FileStorage
{
	/**
	 * Computed once at class load; the trailing slash lets readFile append a file name directly.
	 */
	public final static String storageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/.Mukunda/";

	public static String xmlFileName = "Mukunda.xml";

	Context context;

	public FileStorage(Context context)
	{
		this.context = context;
	}

	static String readStreamToString(InputStream stream)
	{
		// The \A delimiter matches only the start of input, so the single token is the whole
		// stream; an empty stream yields "".
		Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}

	private static void close(Closeable closeable)
	{
		try
		{
			// Accepts null so finally blocks can close streams that were never opened.
			if (closeable != null) closeable.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/** Copy all data from a source stream to a destination stream. */
	private void copyStream(InputStream inputStream, OutputStream outputStream)
			throws IOException
	{
		// Copies in 1 KB chunks and writes only the bytes read; for example, 2500 bytes go out as
		// 1024, 1024 and 452.
		byte[] buffer = new byte[1024];
		int bytesRead;

		while (true)
		{
			bytesRead = inputStream.read(buffer);
			if (bytesRead == -1) break;
			outputStream.write(buffer, 0, bytesRead);
		}
	}

	public boolean copyAssetToStorage()
	{
		AssetManager assetManager = context.getAssets();
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try
		{
			inputStream = assetManager.open(xmlFileName);

			// create all directory for output path if it does not exists

			File directory = new File(storageDir);
			// The result of mkdirs is not checked; if creation fails, FileOutputStream throws
			// FileNotFoundException, which the IOException catch handles.
			if (!directory.exists()) directory.mkdirs();

			// delete the file if it already exists

			File destFile = new File(directory + "/" + xmlFileName);
			if (destFile.exists()) destFile.delete();

			outputStream = new FileOutputStream(destFile);

			copyStream(inputStream, outputStream);

			// These closes cover the success path; the finally block closes both streams again for
			// the failure path.
			inputStream.close();
			outputStream.flush();
			outputStream.close();
			return true;
		}
		catch (IOException e)
		{
			Log.e("tag", "Failed to copy asset file: " + xmlFileName, e);
		}
		finally
		{
			close(inputStream);
			close(outputStream);
		}
		return false;
	}

	public boolean fileExists(String fileName)
	{
		try
		{
			File exFile;
			File directory = new File(storageDir);

			// Checking for a file also creates the storage folder as a side effect.
			if (!directory.exists()) directory.mkdirs();

			exFile = new File(directory + "/" + fileName);

			if (exFile.exists()) return true;

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public boolean writeFile(String fileName, String string)
	{
		Logger.log("writing file", fileName);
		OutputStream outputStream = null;
		try
		{
			InputStream inputStream = new ByteArrayInputStream(string
					.getBytes("UTF-8"));
			File directory = new File(storageDir);

			if (!directory.exists()) directory.mkdirs();

			// delete the destFile if it already exists

			File destFile = new File(directory + "/" + fileName);
			// Deleting first means the new file never keeps trailing bytes from a longer old
			// version.
			if (destFile.exists()) destFile.delete();

			outputStream = new FileOutputStream(destFile);

			copyStream(inputStream, outputStream);

			inputStream.close();
			outputStream.flush();
			outputStream.close();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			close(outputStream);
		}
		return false;
	}

	public String loadXml(String url)
	{
		String result = null;

		// if there is an internet connection, download and store the xml
		if (AppUtils.isNetworkAvailable(context))
		{
			result = downloadXml(url);
			// Only a successful download replaces the saved copy, which the offline branches read
			// later.
			if (result != null) writeFile(xmlFileName, result);

		}
		else if (fileExists(xmlFileName))
		{
			Logger.log("file exists", xmlFileName);
			result = readFile(xmlFileName);
		}
		else
		{
			// else copy the inner file from assets
			copyAssetToStorage();
			result = readFile(xmlFileName);
		}

		return result;
	}

	public String downloadXml(String url)
	{
		String result = null;
		HttpClient client = null;
		try
		{
			BasicHttpParams httpParameters = new BasicHttpParams();
			// The connect timeout is 30 seconds and the read timeout is 50 seconds, both in
			// milliseconds.
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			int timeoutSocket = 50000;
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			client = new DefaultHttpClient(httpParameters);
			HttpGet httpget = new HttpGet(url);
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body for 2xx responses and throws
			// HttpResponseException, a ClientProtocolException, for other statuses, so those give
			// null.
			result = client.execute(httpget, responseHandler);
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Each call builds its own client, so its connections are shut down before returning.
			if (client != null) client.getConnectionManager().shutdown();
		}

		return result;
	}

	/**
	 * Read data from the name file from local storage.
	 * 
	 * @param fileName
	 *            The name of the file.
	 * @return The data from the file.
	 */
	public String readFile(String fileName)
	{
		// storageDir ends in a slash, so this path matches the directory + "/" + name paths the
		// write methods build.
		File file = new File(storageDir + fileName);
		String result = null;
		FileInputStream inputStream = null;

		try
		{
			inputStream = new FileInputStream(file);
			result = readStreamToString(inputStream);
		}
		catch (FileNotFoundException e)
		{
			// A missing file gives null, which loadXml passes straight to its caller.
			e.printStackTrace();
		}
		finally
		{
			close(inputStream);
		}

		return result;
	}
}
