// Stand-in for the app's two news hosts (api-server.example and news-site.example), which can't be
// had here. It answers their four endpoints from stubs/news-data.json, read anew for every request,
// on the loopback address; stubs/hosts points both names there.
package newsserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsServer {

	public static final int VIDEOS_PER_PAGE = 10;
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final File DATA = new File("stubs/news-data.json");

	private final HttpServer server;

	public NewsServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/Kabooter/GetNewsByCategory",
				exchange -> reply(exchange, newsPage(MAPPER.readTree(exchange.getRequestBody()))));
		server.createContext("/Kabooter/GetHoroscope", exchange -> reply(exchange, horoscope()));
		server.createContext("/api/news/forex.php", exchange -> reply(exchange, MAPPER.readTree(DATA).get("forex")));
		server.createContext("/api/nv/cat/", exchange -> reply(exchange, videos(exchange.getRequestURI().getQuery())));
	}

	public static void main(String[] args) throws IOException {
		new NewsServer().start();
		System.out.println("News server stand-in on http://127.0.0.1:80");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** A category's items, newest first, page pageNum (from 1) of itemCount items. */
	private static JsonNode newsPage(JsonNode request) throws IOException {
		String category = request.path("category").asText();
		JsonNode items = MAPPER.readTree(DATA).path("news").get(category);
		ObjectNode response = MAPPER.createObjectNode();
		if (items == null) {
			return response.put("error", true).put("errorMessage", "No news in category " + category);
		}
		List<ObjectNode> sorted = new ArrayList<>();
		items.forEach(item -> sorted.add(((ObjectNode) item).put("newsCategory", category)));
		sorted.sort(Comparator.comparing((ObjectNode item) -> item.get("newsPubDate").asText()).reversed());
		int count = request.path("itemCount").asInt();
		ArrayNode newsList = response.put("error", false).putArray("newsList");
		sorted.stream().skip((long) (request.path("pageNum").asInt() - 1) * count).limit(count).forEach(newsList::add);
		return response;
	}

	/** The twelve signs as the data lists them, dated today. */
	private static JsonNode horoscope() throws IOException {
		ObjectNode response = MAPPER.createObjectNode();
		ArrayNode horoscopeList = response.putArray("horoscopeList");
		String today = LocalDate.now().toString();
		MAPPER.readTree(DATA).path("horoscope").forEach(sign -> horoscopeList.add(((ObjectNode) sign).put("date", today)));
		return response;
	}

	/** Page p (from 1) of channel cat's videos; empty past the end. */
	private static JsonNode videos(String query) throws IOException {
		Map<String, String> params = new HashMap<>();
		for (String pair : query.split("&")) {
			String[] keyValue = pair.split("=", 2);
			params.put(keyValue[0], keyValue[1]);
		}
		String channel = params.get("cat");
		int page = Integer.parseInt(params.get("p"));
		JsonNode videos = MAPPER.readTree(DATA).path("videos").path(channel);
		ObjectNode response = MAPPER.createObjectNode();
		ArrayNode vidz = response.putArray("vidz");
		for (int i = (page - 1) * VIDEOS_PER_PAGE; i < Math.min(videos.size(), page * VIDEOS_PER_PAGE); i++) {
			vidz.add(((ObjectNode) videos.get(i)).put("cat", channel));
		}
		return response;
	}

	private static void reply(HttpExchange exchange, JsonNode body) throws IOException {
		byte[] bytes = MAPPER.writeValueAsBytes(body);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
