/*
 * Snapshot of one artist, read once from ArtistData's parallel arrays.
 */
package unnamed;

/**
 * One singer of the grid, by its index into ArtistData's arrays.
 */
public class Singer {
    public final String name;
    public final int imageId;

    /**
     * index must be valid in both arrays, or array access throws ArrayIndexOutOfBoundsException.
     */
    public Singer(int index) {
        name = ArtistData.artistNames[index];
        imageId = ArtistData.artistImageIds[index];
    }
}
