/*
 * Holds one record's name, path, duration and date; FavoritesDatabase writes these four fields to
 * its record table and reads them back through the no-argument constructor and the setters.
 */
package unnamed;

public class Record {
    private String name, path, date;
    private long duration;

    public Record(){}

    /**
     * Parameter order is name, path, duration, date; duration is a long that the database stores
     * as text.
     */
    public Record(String name, String path, long duration, String date){
        this.date = date;
        this.name = name;
        this.duration = duration;
        this.path = path;
    }

    public String getDate(){
        return date;
    }
    public void setDuration(long duration){
        this.duration = duration;
    }
    public void setDate(String date){
        this.date = date;
    }
    public long getDuration(){
        return duration;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return name;
    }
    public void setPath(String path){
        this.path = path;
    }
    public String getPath(){
        return path;
    }

}
