// Stand-in for the billing service, which is not rebuilt here: a plain HTTP server on localhost
// that answers every activation request as unpaid (hRet=1). Run: java stubs/BillingStub.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class BillingStub {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18077;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            byte[] body = "hRet=1".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("billing stand-in on http://localhost:" + port + "/ (answers unpaid)");
    }
}
