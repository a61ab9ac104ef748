package fusion;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

/**
 * Stand-in for the fusion server: serves POST /Api/Common/FusionInit on 127.0.0.1 for one app id
 * and app key, recomputes each request's sign and answers {"result":true} when app id and sign
 * match, {"result":false,...} otherwise; other paths are 404.
 * By hand: java -cp target/classes fusion.FusionServer port appId appKey
 */
public class FusionServer {

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1], args[2]);
	}

	public static HttpServer start(int port, final String appId, final String appKey) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/Api/Common/FusionInit", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					Map<String, String> params = new TreeMap<String, String>();
					for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
						String[] kv = pair.split("=", 2);
						params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
					}
					String sign = params.remove("sign");
					StringBuilder text = new StringBuilder();
					for (Map.Entry<String, String> entry : params.entrySet()) {
						text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
					}
					byte[] md5 = MessageDigest.getInstance("MD5").digest((text + appKey).getBytes("UTF-8"));
					boolean ok = appId.equals(params.get("appid")) && String.format("%032x", new BigInteger(1, md5)).equals(sign);
					byte[] body = (ok ? "{\"result\":true}" : "{\"result\":false,\"msg\":\"sign error\"}").getBytes("UTF-8");
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} catch (Exception e) {
					e.printStackTrace();
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

}
