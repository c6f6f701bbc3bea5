/*
 * Holds one video's title, description, publish date and like, dislike and view counts, filled by
 * YoutubeJsonParser.parseVideoDetails.
 */
package unnamed;

public class VideoDetails {
    private String title, description, publishedAt;
    /**
     * Counts start at zero on a new object and stay zero when the parsed response has no items.
     */
    private long viewCount, likeCount, dislikeCount;

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDislikeCount(long dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getPublishedAt() {
        return publishedAt;
    }
}
