/*
 * Stores favorite songs and records in a local SQLite database with two tables, song and record,
 * each keyed by an integer id followed by four TEXT columns. Inserts map Song and Record getters
 * onto named columns, while the get methods read rows back by column position, so the column order
 * in onCreate and the indexes in getSongs and getRecords must change together. Deletes match on
 * videoId or path, not on the id column. Raising DATABASE_VERSION makes onUpgrade drop both
 * tables, so stored rows are lost on upgrade.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoritesDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes existing databases go through onUpgrade, which discards both
     * tables.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "favoritesong";
    private static final String TABLE_SONG = "song";
    private static final String TABLE_RECORD = "record";



    private static final String KEY_ID = "id";
    private static final String VIDEO_ID= "videoId";
    private static final String TITLE = "title";
    private static final String IMAGE = "image";
    private static final String COUNT_VIEW = "count_view";

    private static final String NAME = "name";
    private static final String PATH = "path";
    private static final String DURATION = "duration";
    private static final String DATE = "date";

    public FavoritesDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns a raw list of Song objects, empty when the table has no rows. Index 0 is the id and
     * is skipped; indexes 1 to 4 follow the onCreate order videoId, title, image, count_view.
     */
    public ArrayList getSongs(){
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_SONG;

        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList listSong = new ArrayList();

        if(cursor.moveToFirst()) {
            do{
                Song song = new Song();
                song.setVideoId(cursor.getString(1));
                song.setTitle(cursor.getString(2));
                song.setThumbnail(cursor.getString(3));
                // count_view is a TEXT column, so the view count comes back as a string; a null or
                // non-numeric value makes Long.parseLong throw NumberFormatException.
                song.setViewCount(Long.parseLong(cursor.getString(4)));

                listSong.add(song);

            } while(cursor.moveToNext());
        }
        cursor.close();

        return listSong;
    }


    /**
     * Leaves the id column out so SQLite assigns it; the long duration lands in a TEXT column and
     * is parsed back in getRecords.
     */
    public void insertRecord(Record record){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(NAME, record.getName());
        values.put(PATH, record.getPath());
        values.put(DURATION, record.getDuration());
        values.put(DATE, record.getDate());

        db.insert(TABLE_RECORD, null, values);
        db.close();
    }

    /**
     * Adds a row without checking for an existing videoId, so the same video can be stored more
     * than once.
     */
    public void insertSong(Song song){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(VIDEO_ID, song.getVideoId());
        values.put(TITLE, song.getTitle());
        values.put(IMAGE, song.getThumbnail());
        values.put(COUNT_VIEW, song.getViewCount());

        db.insert(TABLE_SONG, null, values);
        db.close();
    }

    public ArrayList getRecords(){
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT  * FROM " + TABLE_RECORD;

        Cursor cursor = db.rawQuery(selectQuery, null);

        ArrayList listRecord = new ArrayList();

        if(cursor.moveToFirst()) {
            do {
                Record record = new Record();

                record.setName(cursor.getString(1));
                record.setPath(cursor.getString(2));
                // Same string-to-long round trip as the view count in getSongs.
                record.setDuration(Long.parseLong(cursor.getString(3)));
                record.setDate(cursor.getString(4));

                listRecord.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return listRecord;
    }

    /**
     * Removes every row whose path equals the record's path, not just one. A null path becomes the
     * string "null" through String.valueOf and matches only rows holding that text.
     */
    public void deleteRecord(Record record){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RECORD, PATH + "=?", new String[]{String.valueOf(record.getPath())});
        db.close();
    }

    /**
     * Keyed on videoId the same way, so all duplicate rows for one video are deleted together.
     */
    public void deleteSong(Song song){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SONG, VIDEO_ID + "=?", new String[]{String.valueOf(song.getVideoId())});
        db.close();
    }




    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of the SQLite rowid, which is why the inserts can
        // omit it.
        String CREATE_SONG_TABLE = "CREATE TABLE " + TABLE_SONG + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + VIDEO_ID + " TEXT,"
                + TITLE + " TEXT," + IMAGE + " TEXT," + COUNT_VIEW + " TEXT" +")";

        String CREATE_RECORD_TABLE = "CREATE TABLE " + TABLE_RECORD + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + NAME + " TEXT,"
                + PATH + " TEXT," + DURATION + " TEXT," + DATE + " TEXT" +")";

        db.execSQL(CREATE_SONG_TABLE);
        db.execSQL(CREATE_RECORD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops instead of migrating, then rebuilds both empty tables through onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SONG);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECORD);
        onCreate(db);
    }
}
