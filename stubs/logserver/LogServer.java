// Stand-in for the vendor's log server, which can't be had.
package logserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class LogServer {

    public volatile String heartReply = "{}";
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

    public LogServer() throws IOException {
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String report = path + " " + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            System.out.println(report);
            reports.add(report);
            byte[] answer = (path.endsWith("/heart") ? heartReply : "{}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /** The next report as "PATH BODY", waiting up to 5 s. */
    public String take() throws InterruptedException { return reports.poll(5, TimeUnit.SECONDS); }
}
