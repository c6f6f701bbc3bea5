/*
 * Reads JSON response strings with an items array into Song lists or onto existing Song and
 * VideoDetails objects. The detail and statistics parsers write every item onto the one target, so
 * with several items the last wins and with none the target is unchanged. The search and playlist
 * parsers create one Song per item, pass it to YoutubeRequests.getVideoDetails with its video id,
 * fill the snippet fields and append it, tagging each with the page's nextPageToken. A
 * JSONException is printed and ends the loop, keeping songs and fields set before it.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeJsonParser {

    public static void parseVideoDetails(VideoDetails videoDetail, String result) {

        // A missing key, such as an absent likeCount, throws JSONException and ends parsing before
        // that item's setters run.
        try {
            JSONObject responseObject = new JSONObject(result);
            JSONArray videoArray = responseObject.getJSONArray("items");
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject video = videoArray.getJSONObject(i);

                JSONObject snippetObject = video.getJSONObject("snippet");
                String title = snippetObject.getString("title");
                String desc = snippetObject.getString("description");
                String publishedAt = snippetObject.getString("publishedAt");

                JSONObject statsObject = video.getJSONObject("statistics");
                long likeCount = statsObject.getLong("likeCount");
                long dislikeCount = statsObject.getLong("dislikeCount");
                long viewCount = statsObject.getLong("viewCount");

                videoDetail.setTitle(title);
                videoDetail.setDescription(desc);
                // Keeps the first ten characters, the date part of an ISO 8601 timestamp; a
                // shorter string throws StringIndexOutOfBoundsException, which the JSONException
                // handler does not catch.
                publishedAt = publishedAt.substring(0, 10);
                videoDetail.setPublishedAt(publishedAt);
                videoDetail.setLikeCount(likeCount);
                videoDetail.setDislikeCount(dislikeCount);
                videoDetail.setViewCount(viewCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void parseSongStatistics(Song song, String result){

        try{
            JSONObject responseObject = new JSONObject(result);
            JSONArray videoArray = responseObject.getJSONArray("items");

            for(int i = 0; i < videoArray.length(); i++) {
                JSONObject video = videoArray.getJSONObject(i);

                JSONObject statsObject = video.getJSONObject("statistics");
                long likeCount = statsObject.getLong("likeCount");
                long dislikeCount = statsObject.getLong("dislikeCount");
                long viewCount = statsObject.getLong("viewCount");

                JSONObject contentDetails = video.getJSONObject("contentDetails");
                // Stored raw; TimeUtils.parseDuration converts this form to clock text.
                String duration = contentDetails.getString("duration");

                song.setLikeCount(likeCount);
                song.setDislikeCount(dislikeCount);
                song.setViewCount(viewCount);
                song.setDuration(duration);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }


    }



    public static void parseSearchResults(String result, List<Song> songArray) {
        // pageToken starts empty so songs carry an empty token when the response has no
        // nextPageToken.
        String videoId, title, thumbnailURL, channelTitle, pageToken = "", publishedAt;

        try {
            JSONObject responseObject = new JSONObject(result);

            if(responseObject.has("nextPageToken"))
                pageToken = responseObject.getString("nextPageToken");

            JSONArray videoArray = responseObject.getJSONArray("items");

            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject video = videoArray.getJSONObject(i);

                JSONObject videoIdObject = video.getJSONObject("id");
                // An item whose id object has no videoId throws here, and the remaining items are
                // not parsed.
                videoId = videoIdObject.getString("videoId");

                JSONObject snippetObject = video.getJSONObject("snippet");

                title = snippetObject.getString("title");
                publishedAt = snippetObject.getString("publishedAt");
                channelTitle = snippetObject.getString("channelTitle");

                JSONObject thumbnailsObject = snippetObject.getJSONObject("thumbnails");
                thumbnailURL = thumbnailsObject.getJSONObject("medium").getString("url");


                Song song = new Song();
                // Called with the new song before its title, video id and other snippet fields are
                // set.
                YoutubeRequests.getVideoDetails(song, videoId);
                song.setTitle(title);
                publishedAt = publishedAt.substring(0, 10);
                song.setPublishedAt(publishedAt);
                song.setThumbnail(thumbnailURL);
                song.setVideoId(videoId);
                song.setChannelTitle(channelTitle);
                // Every song of this page receives the same token.
                song.setPageToken(pageToken);

                songArray.add(song);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void parsePlaylistItems(String result, List<Song> songArray) {

        String title, thumbnailURL, videoId, pageToken = "", publishedAt;

        try {
            JSONObject responseObject = new JSONObject(result);

            if(responseObject.has("nextPageToken"))
                pageToken = responseObject.getString("nextPageToken");

            JSONArray videoArray = responseObject.getJSONArray("items");

            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject video = videoArray.getJSONObject(i);

                JSONObject snippetObject = video.getJSONObject("snippet");
                title = snippetObject.getString("title");
                publishedAt = snippetObject.getString("publishedAt");

                JSONObject thumbnailsObject = snippetObject.getJSONObject("thumbnails");
                thumbnailURL = thumbnailsObject.getJSONObject("medium").getString("url");

                // Playlist items carry the video id under snippet.resourceId instead of an id
                // object, and no channel title is read.
                JSONObject resourceId = snippetObject.getJSONObject("resourceId");

                videoId = resourceId.getString("videoId");



                Song song = new Song();
                YoutubeRequests.getVideoDetails(song, videoId);

                song.setTitle(title);
                publishedAt = publishedAt.substring(0, 10);
                song.setPublishedAt(publishedAt);
                song.setThumbnail(thumbnailURL);
                song.setVideoId(videoId);
                song.setPageToken(pageToken);


                songArray.add(song);
                System.out.println("------------------------->" + songArray.size());

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
