/*
 * Holds values the request code reads. All of them are constants except baseUrl, a plain static
 * field that can be reassigned before any request is made.
 */
package unnamed;

/**
 * Settings of the YouTube Data API v3 requests.
 */
public class ApiConfig {

    public static final String apiKey = "YOUR_YOUTUBE_API_KEY";

    /**
     * Rows a page holds. The scroll listeners ask for the next page only once this many rows are
     * listed.
     */
    public static final int maxResults = 10;

    public static final String homePlaylistId = "PLkaraokeHome";

    /**
     * Where the requests go, ending with a slash: the real API by default. Runs and tests point it
     * at the stand-in server on this machine.
     */
    public static String baseUrl = "https://www.googleapis.com/youtube/v3/";
}
