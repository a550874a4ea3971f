/*
 * Sends an HTTP POST and hands the response text, or an error string, back to the handler held by
 * Channels as an Android Message. The URL is built from a domain, an optional "api/" segment, a
 * command string and a static auth token shared by all instances. Subclasses own the worker
 * thread, the queue and the current ChannelMessage. LoadData writes that message's m_json or
 * m_errorMessage, and Send posts it and then clears m_channelMessage so the worker can take its
 * next item. m_channelMessage must therefore be set before LoadData runs, because Send
 * dereferences it.
 */
package com.prinera.yovoplugin.channels;

import android.os.Message;

import com.prinera.yovoplugin.PrineRa;
import com.prinera.yovoplugin.enums.EWwwCommand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;
import java.util.zip.GZIPInputStream;

public class AChannelBase 
{
	/**
	 * Static, so one SetAuthToken call affects every channel; until then an empty string is
	 * appended to each URL.
	 */
	private static String 						m_authToken = "";
	
	public static void SetAuthToken(String v_authToken)
	{
		AChannelBase.m_authToken = v_authToken;
	}
	
	protected Thread							m_thread = null;
    protected boolean     						m_isRun = false;
	
	protected BlockingQueue<ChannelMessage> 	ml_queue = null;
	/**
	 * The item being processed; null means idle, and Send sets it back to null after posting.
	 */
	protected ChannelMessage 					m_channelMessage = null;
	
	/**
	 * Milliseconds a subclass worker loop sleeps between queue polls.
	 */
	protected Long 								m_sleepMiliSecund = 80L;
	/**
	 * Empty means success; LoadData clears it on entry and checks it in its finally block to
	 * choose the done or error path.
	 */
	protected String                            m_messageError = "";

	
	/**
	 * The outcome is reported from the finally block: the text goes to SendHandlerDone if
	 * m_messageError is still empty, otherwise an error goes to SendHandleError.
	 */
	protected void LoadData( String v_urlDomin, boolean v_isApi, EWwwCommand v_WwwComand, String v_postParams)
	{
		StringBuilder result = new StringBuilder();
        URL url = null;
        PrintWriter writer = null;
        OutputStream os = null;
        HttpURLConnection urlConnc = null;
        BufferedReader br = null;
        String lUrl = v_urlDomin;

        // clear the error left over from a previous request
        m_messageError = "";

        try
        {
        	// Segments are joined with no separator added, so the domain must end with one; with
        	// isApi true, domain D becomes D + "api/" + command string + token.
        	if( v_isApi)
        		lUrl +=  "api/";
        	
        	// _EMPTY leaves out the command segment, so the token follows the domain or "api/"
        	// directly.
        	if( v_WwwComand != EWwwCommand._EMPTY)
        		lUrl += EWwwCommand.GetString(v_WwwComand);

            lUrl += AChannelBase.m_authToken;
        	
            url = new URL(lUrl);
            urlConnc = (HttpURLConnection) url.openConnection();
            
            // Both timeouts are 6.1 s, and redirects are not followed, so a 3xx reply is read as
            // it stands rather than chased.
            urlConnc.setDoOutput(true);
            urlConnc.setConnectTimeout(6100);
            urlConnc.setReadTimeout(6100);
            urlConnc.setInstanceFollowRedirects(false);
            urlConnc.setUseCaches(false);
            urlConnc.setRequestMethod("POST");
            urlConnc.setRequestProperty("User-Agent", "Java client");
            urlConnc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnc.setRequestProperty("Connection", "close");
            urlConnc.setRequestProperty("Accept-Encoding", "");

            // getOutputStream already opens the connection, so the later connect() call is
            // ignored.
            os = urlConnc.getOutputStream();
            writer = new PrintWriter(
                    new OutputStreamWriter(os, Charset.forName("UTF-8")));
            // Params are written as given, so the caller must supply a form-encoded string.
            writer.append(v_postParams);
            
            writer.flush();
            writer.close();
            os.close();
            
            urlConnc.connect();
            
            // plain responses are read line by line, gzip ones are unpacked whole
            if( !urlConnc.getRequestProperty("Accept-Encoding").equals("gzip")) 
        	{ 
        		br = new BufferedReader(new InputStreamReader(urlConnc.getInputStream()));
        	} 
        	else 
        	{
        		result.append( ParseGZIP(urlConnc.getInputStream()));
                br = null;
        	}
            
            while (br != null)
            {
                String line = br.readLine();
                if (line == null)
                    break;
                // Each line gets "\n" back, so the text keeps its line breaks and always ends with
                // one.
                result.append(line + "\n");
            }
        }
        catch (ProtocolException ProtocolExc)
        {
            // ProtocolException and MalformedURLException are subclasses of IOException, so their
            // catches must come before the IOException catch; the <2>/<3>/<4> tags tell the three
            // cases apart.
            m_messageError = "URL=" + lUrl + " <2> " + ProtocolExc.getMessage();
            PrineRa.PrintLog("AChannelBase", "LoadData", "401: " + ProtocolExc.getMessage());
            PrineRa.CrashError("AChannelBase", "LoadData", "401", ProtocolExc.getMessage());
        }
        catch (MalformedURLException MalformedURLExc)
        {
            m_messageError = "URL=" + lUrl + " <3> " + MalformedURLExc.getMessage();
            PrineRa.PrintLog("AChannelBase", "LoadData", "402: " + MalformedURLExc.getMessage());
            PrineRa.CrashError("AChannelBase", "LoadData", "402", MalformedURLExc.getMessage());
        }
        catch (IOException IOExc)
        {
            m_messageError = "URL=" + lUrl + " <4> " + IOExc.getMessage();
            PrineRa.PrintLog("AChannelBase", "LoadData", "403: " + IOExc.getMessage());
            PrineRa.CrashError("AChannelBase", "LoadData", "403", IOExc.getMessage());
        }
        finally
        {
            // Close failures are only logged; they don't set m_messageError, so they never turn a
            // success into an error.
            if (os != null)
            {
                try
                {
                    os.close();
                } catch (IOException e)
                {
                    PrineRa.PrintLog("AChannelBase", "LoadData", "404: " + e.getMessage());
                    PrineRa.CrashError("AChannelBase", "LoadData", "404", e.getMessage());
                }
            }
            if (writer != null)
            {
                try
                {
                    writer.flush();
                    os.close();
                } catch (IOException e)
                {
                    PrineRa.PrintLog("AChannelBase", "LoadData", "405: " + e.getMessage());
                    PrineRa.CrashError("AChannelBase", "LoadData", "405", e.getMessage());
                }
            }
            if (br != null)
            {
                try
                {
                    br.close();
                } catch (IOException e)
                {
                    PrineRa.PrintLog("AChannelBase", "LoadData", "406: " + e.getMessage());
                    PrineRa.CrashError("AChannelBase", "LoadData", "406", e.getMessage());
                }
            }
            if( urlConnc != null)
            	urlConnc.disconnect();

            // The error text carries the URL twice, because m_messageError already starts with
            // "URL=" + lUrl.
            if( m_messageError.isEmpty())
                SendHandlerDone( result.toString() );
            else
                SendHandleError(this.getClass().getName() + "_5524525: URL=" + lUrl + " <55> " + m_messageError);
        }
	}


	
	/**
	 * Only m_errorMessage is set here, so m_json keeps its constructor default "".
	 */
	protected void SendHandleError(String v_errorMessage)
	{
		m_channelMessage.m_errorMessage = v_errorMessage;
		
		Send();
	}
	
	private void SendHandlerDone(String v_json)
	{
		m_channelMessage.m_json = v_json;

		Send();
	}

	/**
	 * The receiving handler gets the message object itself; clearing the field afterwards marks
	 * this channel idle.
	 */
	protected void Send()
	{
		Message msg = new Message();
		msg.what = m_channelMessage.m_handlerCode;
		msg.obj = m_channelMessage;
		
		msg.setTarget( Channels._get().m_handler);
		msg.sendToTarget();
		
		m_channelMessage = null;
	}
	
	/**
	 * Decompresses and rebuilds the text with println. Any exception returns "", and since
	 * m_messageError stays empty, LoadData then reports an empty success.
	 */
	private static String ParseGZIP( InputStream v_in)
	{
		StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        try
        {
            BufferedReader bufferedReader = new BufferedReader (new InputStreamReader(new GZIPInputStream(v_in)));
            String inputStr;
            while ((inputStr = bufferedReader.readLine()) != null)
                printWriter.println(inputStr);
        }
        catch( Exception ex)
        {
        	PrineRa.PrintLog("AChannelBase", "ParseGZIP", "407: " + ex.getMessage());
        	PrineRa.CrashError("AChannelBase", "ParseGZIP", "407", ex.getMessage());

        	return "";
        }
		
       return stringWriter.toString();
	}

}
