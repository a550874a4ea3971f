/*
 * Fetches the resource at m_channelMessage.m_urlDomin in one of two ways: LoadVideo saves it to a
 * file in a private app directory, and LoadImages decodes it into a Bitmap. Both methods share
 * m_messageError to decide the outcome. Their finally blocks report it through SendHandlerDone or
 * the inherited SendHandleError. SendHandlerDone places the bitmap, which is null for videos, on
 * m_channelMessage and then calls Send.
 */
package com.prinera.yovoplugin.channels;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.yovoImplementations.view.YBitmapCreator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;

public abstract class AChannel
	 extends AChannelBase
{
	public  static final String m_yovoPath = "yovoadsvideopath";
	/**
	 * Becomes true only when CreateFolder gets through getDir, mkdir and setWritable without an
	 * exception; a failure leaves it as it was.
	 */
	public  static boolean      m_isVideoPath = false;


	/**
	 * Exceptions are logged and reported under code 401 rather than thrown to the caller.
	 */
	public static void CreateFolder(Activity act)
	{
		try
		{
			File yovoVideopath = act.getDir(m_yovoPath, Context.MODE_PRIVATE);
			if(!yovoVideopath.exists())
			{
				yovoVideopath.mkdir();
				yovoVideopath.setWritable(true);
			}
			else
			{
				yovoVideopath.mkdir();
				yovoVideopath.setWritable(true);
			}
			m_isVideoPath = true;
		}
		catch (Exception e)
		{
			PrineRa.PrintLog("AChannel", "CreateFolder", "401: " + e.getMessage());
			PrineRa.CrashError("AChannel", "CreateFolder", "401", e.getMessage());
		}
	}

	/**
	 * Downloads m_urlDomin into a file named after adNetworkIndex, first through a channel and then
	 * with a buffered stream if that fails.
	 */
	public void LoadVideo(int adNetworkIndex)
	{
		String filePath = null;
		ReadableByteChannel inputChannel = null;
		FileOutputStream fileOutputStream = null;
		InputStream input = null;
		// clear the error left over from a previous video
		m_messageError = "";

		try
		{
			URL url = new URL(m_channelMessage.m_urlDomin);
			// Each ad network index owns one file in the private directory, so index 3 always
			// writes to the file named "3" and replaces the earlier copy.
			filePath = new File(PrineRa.GetA().getDir(m_yovoPath, Context.MODE_PRIVATE), String.valueOf(adNetworkIndex)).getPath();
			File file = new File(filePath);

			// Removes the stale copy so the download starts from an empty file.
			if(file.exists())
				file.delete();

			try
			{
				inputChannel = Channels.newChannel(url.openStream());
				fileOutputStream = new FileOutputStream(file);
				FileChannel fileChannel = fileOutputStream.getChannel();
				// Long.MAX_VALUE as the count makes transferFrom copy from position 0 until the
				// source stream ends.
				fileChannel.transferFrom(inputChannel, 0, Long.MAX_VALUE);
			}
			catch (Exception ex)
			{
				PrineRa.PrintLog("AChannel", "LoadVideo", "402: " + ex.getMessage());
				PrineRa.CrashError("AChannel", "LoadVideo", "402", ex.getMessage());

				// Fall back to a buffered stream copy when the channel transfer fails
				try
				{
					// The URL is reopened because the first stream may be partly consumed, and the
					// old output stream is closed so the new one rewrites the file from the start.
					input = new BufferedInputStream(url.openStream());
					if (fileOutputStream != null)
						fileOutputStream.close();
					fileOutputStream = new FileOutputStream(file);

					byte data[] = new byte[8192];
					int count;
					while ((count = input.read(data, 0, 8192)) != -1)
						fileOutputStream.write(data, 0, count);

					Log.e("GGTT 55", filePath);
				}
				catch (Exception ex2)
				{
					// Only a failure of the fallback sets m_messageError, so a failed channel
					// transfer followed by a successful copy still counts as success.
					m_messageError = ex2.getMessage();
					PrineRa.PrintLog("AChannel", "LoadVideo", "403: " + ex2.getMessage());
					PrineRa.CrashError("AChannel", "LoadVideo", "403", ex2.getMessage());
				}
			}
		}
		catch (MalformedURLException e)
		{
			m_messageError = e.getMessage();
			PrineRa.PrintLog("AChannel", "LoadVideo", "404: " + e.getMessage());
			PrineRa.CrashError("AChannel", "LoadVideo", "404", e.getMessage());
		}
		finally
		{
			try
			{
				if (fileOutputStream != null)
					fileOutputStream.close();
			}
			catch (IOException e)
			{
				PrineRa.PrintLog("AChannel", "LoadVideo", "405: " + e.getMessage());
				PrineRa.CrashError("AChannel", "LoadVideo", "405", e.getMessage());
			}

			try
			{
				if (inputChannel != null)
					inputChannel.close();
			}
			catch (IOException e)
			{
				PrineRa.PrintLog("AChannel", "LoadVideo", "406: " + e.getMessage());
				PrineRa.CrashError("AChannel", "LoadVideo", "406", e.getMessage());
			}

			try
			{
				if (input != null)
					input.close();
			}
			catch (IOException e)
			{
				PrineRa.PrintLog("AChannel", "LoadVideo", "407: " + e.getMessage());
				PrineRa.CrashError("AChannel", "LoadVideo", "407", e.getMessage());
			}

			// Runs on every path, so each call reports exactly one outcome: done with a null
			// bitmap, meaning the file is on disk, or the recorded error.
			if (m_messageError.isEmpty())
				SendHandlerDone(null);
			else
				SendHandleError(m_messageError);
		}
	}

	protected void LoadImages()
	{
		HttpURLConnection urlConnection = null;
		Bitmap            bitmap = null;

		try
		{
			URL url = new URL(m_channelMessage.m_urlDomin);
			urlConnection = (HttpURLConnection) url.openConnection();
			// Connecting and each read give up after 6100 ms.
			urlConnection.setConnectTimeout(6100);
			urlConnection.setReadTimeout(6100);
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();

			InputStream  input = urlConnection.getInputStream();
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			byte[] buff = new byte[3 * 1024];
			int        byteRead;

			// The whole response is buffered in memory because it is decoded twice.
			while ((byteRead = input.read(buff, 0, buff.length)) != -1)
				outputStream.write(buff, 0, byteRead);

			input.close();
			outputStream.flush();
			byte[]  buffer = outputStream.toByteArray();
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass reads only outWidth and outHeight and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(buffer, 0, buffer.length, options);
			// The bitmap is sized from those bounds, and the second decode writes its pixels into
			// it through inBitmap, so that call's return value is not needed.
			bitmap = YBitmapCreator.CreateBitmap(options.outWidth, options.outHeight);
			BitmapFactory.Options bfo = new BitmapFactory.Options();
			// A sample size of 1 keeps full resolution, which matches the dimensions of the target
			// bitmap.
			bfo.inSampleSize = 1;
			bfo.inBitmap     = bitmap;
			BitmapFactory.decodeByteArray(buffer, 0, buffer.length, bfo);
		}
		catch (Exception e)
		{
			// Clearing the bitmap makes the finally block report an error instead of success.
			bitmap = null;
			m_messageError = e.toString();
			PrineRa.PrintLog("AChannel", "LoadImages", "408: " + e.getMessage());
			PrineRa.CrashError("AChannel", "LoadImages", "408", e.getMessage());
		}
		finally
		{
			if (urlConnection != null)
				urlConnection.disconnect();

			if (bitmap == null)
			{
				// The error carries the class name when a message was recorded; otherwise a fixed
				// text is sent.
				if (!m_messageError.isEmpty())
					SendHandleError(getClass().getName() + "_1825146666: " + m_messageError);
				else
					SendHandleError("bitmap == null and m_messageError = empty");
			}
			else
				SendHandlerDone(bitmap);
		}
	}

	protected void SendHandlerDone(Bitmap bitmap)
	{
		m_channelMessage.m_bitmap = bitmap;
		Send();
	}
}
