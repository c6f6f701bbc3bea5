/*
 * Static lookup tables for the singer list, with no code of their own. A new singer needs an entry
 * at the same index in all three arrays, since nothing checks that their lengths match.
 */
package unnamed;

import bth.studio.karaoke.R;

/**
 * The singers of the Singer tab. The three arrays go index for index: a singer's picture, name
 * and playlist.
 */
public class ArtistData {

    public static final int[] artistImageIds = {R.drawable.singer_1, R.drawable.singer_2,
            R.drawable.singer_3, R.drawable.singer_4, R.drawable.singer_5};

    public static final String[] artistNames = {"Lan Huong", "Minh Quan", "Thu Ha", "Bao Long",
            "Ngoc Anh"};

    public static final String[] playlistIds = {"PLsingerLanHuong", "PLsingerMinhQuan",
            "PLsingerThuHa", "PLsingerBaoLong", "PLsingerNgocAnh"};
}
