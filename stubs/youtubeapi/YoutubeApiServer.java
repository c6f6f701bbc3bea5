/*
 * Stand-in for the YouTube Data API v3 server, which these machines can't reach: a small HTTP
 * server on this machine's loopback address serving search, playlistItems and videos, with the
 * fields that the app reads, from catalogue.tsv beside this file, and the placeholder
 * thumbnail.png for each video of the catalogue. Pages hold maxResults items (5 by default) and
 * carry a nextPageToken while more remain; a request without a key gets 400.
 */
package youtubeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YoutubeApiServer {
    // Columns of catalogue.tsv.
    private static final int ID = 0, PLAYLISTS = 1, TITLE = 2, CHANNEL = 3, PUBLISHED = 4, DURATION = 5,
            VIEWS = 6, LIKES = 7, DISLIKES = 8;

    private final List<String[]> videos = new ArrayList<>();
    private final byte[] thumbnail;
    private final HttpServer server;
    private final String address;

    /**
     * Starts the server on a free port of the loopback address.
     */
    public YoutubeApiServer() throws IOException {
        BufferedReader catalogue = new BufferedReader(new InputStreamReader(
                YoutubeApiServer.class.getResourceAsStream("catalogue.tsv"), "UTF-8"));
        for (String line; (line = catalogue.readLine()) != null; ) {
            if (!line.startsWith("#")) {
                videos.add(line.split("\t", -1));
            }
        }
        catalogue.close();
        InputStream image = YoutubeApiServer.class.getResourceAsStream("thumbnail.png");
        thumbnail = image.readAllBytes();
        image.close();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        address = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/youtube/v3/", this::answer);
        server.createContext("/thumbnails/", this::sendThumbnail);
        server.start();
    }

    /**
     * The API's base URL, ending with a slash.
     */
    public String url() {
        return address + "/youtube/v3/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        JSONObject response = new JSONObject();
        int status = 200;
        String body;
        try {
            if (query.getOrDefault("key", "").isEmpty()) {
                status = 400;
                response.put("error", new JSONObject().put("code", status).put("message", "Required parameter: key"));
            } else if (method.equals("search")) {
                List<String> words = words(query.getOrDefault("q", ""));
                List<String[]> found = new ArrayList<>();
                for (String[] video : videos) {
                    // A video matches only when every word of q, lower-cased and split on non-word
                    // characters, is among its title's words; the real search also returns
                    // channels and playlists unless a type limits it.
                    if (words(video[TITLE]).containsAll(words)) {
                        found.add(video);
                    }
                }
                for (String[] video : page(found, query, response)) {
                    response.append("items", new JSONObject().put("id", new JSONObject().put("videoId", video[ID]))
                            .put("snippet", snippet(video)));
                }
            } else if (method.equals("playlistItems")) {
                List<String[]> inPlaylist = new ArrayList<>();
                for (String[] video : videos) {
                    if (Arrays.asList(video[PLAYLISTS].split(",")).contains(query.get("playlistId"))) {
                        inPlaylist.add(video);
                    }
                }
                for (String[] video : page(inPlaylist, query, response)) {
                    response.append("items", new JSONObject().put("snippet", snippet(video)
                            .put("resourceId", new JSONObject().put("videoId", video[ID]))));
                }
            } else if (method.equals("videos")) {
                response.put("items", new JSONArray());
                List<String> ids = Arrays.asList(query.getOrDefault("id", "").split(","));
                List<String> parts = Arrays.asList(query.getOrDefault("part", "").split(","));
                for (String[] video : videos) {
                    if (ids.contains(video[ID])) {
                        JSONObject item = new JSONObject().put("id", video[ID]);
                        // Without a part value the item holds only its id, while the real API
                        // rejects such a request because part is required.
                        if (parts.contains("snippet")) {
                            item.put("snippet", snippet(video));
                        }
                        if (parts.contains("statistics")) {
                            item.put("statistics", new JSONObject().put("viewCount", video[VIEWS])
                                    .put("likeCount", video[LIKES]).put("dislikeCount", video[DISLIKES]));
                        }
                        if (parts.contains("contentDetails")) {
                            item.put("contentDetails", new JSONObject().put("duration", video[DURATION]));
                        }
                        response.append("items", item);
                    }
                }
            } else {
                status = 404;
                response.put("error", new JSONObject().put("code", status).put("message", "Not found"));
            }
            body = response.toString();
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            body = "{\"error\":{\"code\":400,\"message\":" + JSONObject.quote(e.toString()) + "}}";
        }
        send(exchange, status, "application/json; charset=UTF-8", body.getBytes("UTF-8"));
    }

    /**
     * The page of list that the pageToken and maxResults of query ask for; sets nextPageToken on
     * response while more remain. A page without items still has an empty items array.
     */
    private static List<String[]> page(List<String[]> list, Map<String, String> query, JSONObject response)
            throws JSONException {
        String token = query.getOrDefault("pageToken", "");
        // The page token is the decimal index of the page's first item rather than the real API's
        // opaque string, so a token that isn't a number ends in a 400 through the catch in answer.
        int from = token.isEmpty() ? 0 : Integer.parseInt(token);
        // maxResults is used as given, without the real API's range of 0 to 50; for example,
        // maxResults=2 over 5 matches gives items 0 and 1 and nextPageToken "2".
        int size = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        int to = Math.min(list.size(), from + size);
        if (to < list.size()) {
            response.put("nextPageToken", String.valueOf(to));
        }
        response.put("items", new JSONArray());
        return from < to ? list.subList(from, to) : new ArrayList<String[]>();
    }

    private JSONObject snippet(String[] video) throws JSONException {
        return new JSONObject().put("title", video[TITLE]).put("channelTitle", video[CHANNEL])
                .put("publishedAt", video[PUBLISHED])
                .put("description", video[TITLE] + ", from " + video[CHANNEL] + ".\nMore songs: http://www.example.com/"
                        + video[ID] + " #karaoke")
                .put("thumbnails", new JSONObject().put("medium", new JSONObject()
                        .put("url", address + "/thumbnails/" + video[ID] + ".png")));
    }

    private void sendThumbnail(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/thumbnails/".length());
        for (String[] video : videos) {
            if (name.equals(video[ID] + ".png")) {
                send(exchange, 200, "image/png", thumbnail);
                return;
            }
        }
        send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static List<String> words(String text) {
        return Arrays.asList(text.toLowerCase().trim().split("\\W+"));
    }

    private static Map<String, String> parameters(String query) throws UnsupportedEncodingException {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return parameters;
    }
}
