/*
 * Each public method builds a relative request path and passes it to get with an empty
 * StringBuilder. It hands the collected body to a YoutubeJsonParser method only when get reports
 * 200. get appends the API key, makes a blocking HttpURLConnection request and reads the body as
 * UTF-8, so every method here must run off the Android main thread. Paged requests share page()
 * for their maxResults and pageToken parameters.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * GET requests to the YouTube Data API v3 at ApiConfig.baseUrl. Each returns the HTTP status, and
 * only on 200 fills the list or object it is given through YoutubeJsonParser. A request that gets
 * no answer returns -1.
 */
public class YoutubeRequests {

    /**
     * One page of the home playlist. An empty pageToken asks for the first page.
     */
    public static int loadPlaylist(List<Song> videos, String pageToken) {
        return loadPlaylistItems(videos, ApiConfig.homePlaylistId, pageToken);
    }

    public static int loadPlaylistItems(List<Song> videos, String playlistId, String pageToken) {
        StringBuilder body = new StringBuilder();
        // With playlistId PL1 and an empty token the path is
        // playlistItems?part=snippet&playlistId=PL1&maxResults=<ApiConfig.maxResults>, and get
        // then appends &key.
        int status = get("playlistItems?part=snippet&playlistId=" + playlistId + page(pageToken), body);
        if (status == HttpURLConnection.HTTP_OK) {
            // On any other status, including -1, nothing is parsed and videos is left as it was.
            YoutubeJsonParser.parsePlaylistItems(body.toString(), videos);
        }
        return status;
    }

    /**
     * One page of videos matching query, which arrives with its spaces already encoded as %20.
     */
    public static int searchVideos(List<Song> items, String query, String pageToken) {
        StringBuilder body = new StringBuilder();
        // query is pasted in as given, so "night%20market" becomes q=night%20market; a raw space
        // or ampersand would reach the URL unencoded.
        int status = get("search?part=snippet&type=video&q=" + query + page(pageToken), body);
        if (status == HttpURLConnection.HTTP_OK) {
            YoutubeJsonParser.parseSearchResults(body.toString(), items);
        }
        return status;
    }

    /**
     * Fills the statistics and the duration of song.
     */
    public static int getVideoDetails(Song song, String videoId) {
        StringBuilder body = new StringBuilder();
        // The statistics part carries the view and vote counts, and the contentDetails part
        // carries the duration.
        int status = get("videos?part=statistics,contentDetails&id=" + videoId, body);
        if (status == HttpURLConnection.HTTP_OK) {
            YoutubeJsonParser.parseSongStatistics(song, body.toString());
        }
        return status;
    }

    /**
     * Fills the snippet and the statistics of videoDetails.
     */
    public static int getVideoInfo(VideoDetails videoDetails, String videoId) {
        StringBuilder body = new StringBuilder();
        // Asks for the snippet rather than contentDetails, so the title and description come with
        // the counts.
        int status = get("videos?part=snippet,statistics&id=" + videoId, body);
        if (status == HttpURLConnection.HTTP_OK) {
            YoutubeJsonParser.parseVideoDetails(videoDetails, body.toString());
        }
        return status;
    }

    private static String page(String pageToken) {
        // maxResults goes on every page request, so each page holds the same number of items.
        String query = "&maxResults=" + ApiConfig.maxResults;
        // An empty token leaves pageToken out, which asks for the first page; a token "abc" gives
        // &maxResults=N&pageToken=abc. A null token throws NullPointerException here, before get
        // runs.
        return pageToken.isEmpty() ? query : query + "&pageToken=" + pageToken;
    }

    /**
     * Appends the response text to body when the status is 200.
     */
    private static int get(String request, StringBuilder body) {
        try {
            // The key always comes last. A malformed baseUrl throws MalformedURLException, an
            // IOException, so it returns -1.
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.baseUrl + request
                    + "&key=" + ApiConfig.apiKey).openConnection();
            try {
                // getResponseCode sends the request, and throws IOException when the host cannot
                // be reached. It gives -1 itself for a reply that is not valid HTTP.
                int status = connection.getResponseCode();
                // Error bodies are never read, so body stays empty for any status other than 200.
                if (status == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    for (String line; (line = reader.readLine()) != null; ) {
                        // Every line gets a trailing newline, so a non-empty body always ends with
                        // '\n'.
                        body.append(line).append('\n');
                    }
                    reader.close();
                }
                return status;
            } finally {
                // Runs on both the return and the throw, so the connection is always released.
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // -1 cannot clash with a real HTTP status, so callers can tell "no answer" apart from
            // a server error.
            return -1;
        }
    }
}
