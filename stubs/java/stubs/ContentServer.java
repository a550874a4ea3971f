// Stand-in for the ad-content server: the click, image and video domains that PrineRa.AddUrlDomins
// sets (BlockInfo builds each URL as domain + path). A static HTTP server on 127.0.0.1, on a free or
// given port, serving the files of a folder (stubs/content, from the working directory, by default)
// by path; a missing file gives 404.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ContentServer
{
    private final HttpServer m_server;
    private final File m_folder;

    public ContentServer() throws IOException
    {
        this(0, "stubs/content");
    }

    public ContentServer(int p_port, String p_folder) throws IOException
    {
        m_folder = new File(p_folder);
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", p_port), 0);
        m_server.createContext("/", this::Handle);
    }

    public void Start()
    {
        m_server.start();
    }

    public void Stop()
    {
        m_server.stop(0);
    }

    // The domain to give PrineRa.AddUrlDomins, e.g. "http://127.0.0.1:40123/".
    public String GetBaseUrl()
    {
        return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/";
    }

    private void Handle(HttpExchange p_exchange) throws IOException
    {
        File l_file = new File(m_folder, p_exchange.getRequestURI().getPath());
        if (!l_file.isFile())
        {
            p_exchange.sendResponseHeaders(404, -1);
            p_exchange.close();
            return;
        }
        byte[] l_bytes = Files.readAllBytes(l_file.toPath());
        p_exchange.sendResponseHeaders(200, l_bytes.length);
        try (OutputStream l_out = p_exchange.getResponseBody())
        {
            l_out.write(l_bytes);
        }
    }
}
