/*
 * Mutable holder for one video entry, filled by YoutubeJsonParser from search, playlist and
 * statistics responses and by FavoritesDatabase from its song table. The database keeps only the
 * video id, title, thumbnail and view count, so songs read back from it have null strings and zero
 * counts in the other fields.
 */
package unnamed;

public class Song {
    private String title, duration, channelTitle, videoId, thumbnail, pageToken, publishedAt;
    private long viewCount, likeCount, dislikeCount;

    public String getTitle() {
        return title;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Holds the duration text as parsed from contentDetails, an ISO 8601 duration that
     * TimeUtils.parseDuration can turn into clock form.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setDislikeCount(long dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }



    public String getVideoId() {
        return videoId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    /**
     * All songs parsed from one response page get the same token, or an empty string when the
     * response had none.
     */
    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public long getLikeCount() {
        return likeCount;
    }
    public long getDislikeCount() {
        return dislikeCount;
    }
}
