/*
 * Formats times as clock strings: formatMillis from milliseconds, parseDuration from ISO 8601
 * duration text.
 */
package unnamed;

public class TimeUtils {


    /**
     * Minutes are never padded and the hour part appears only when nonzero: 3,725,000 ms is 3725
     * s, giving 1:2:05, while 65,000 ms gives 1:05.
     */
    public static String formatMillis(long millis) {

        int hour =  (int) ((millis / 1000) / 3600);
        int min = (int) (((millis / 1000) % 3600) / 60);
        int sec = (int) (((millis / 1000) % 3600) % 60);

        String s0 = hour > 0 ? hour + ":" : "";
        String s1 = sec < 10 ? "0" + sec : "" + sec;
        return s0 + min + ":" + s1;

    }


    /**
     * Drops the first two characters, then for H, M and S in that order takes the digits before
     * each letter and cuts them off. PT4M13S becomes 4M13S; H is absent, M adds 240,000 ms and
     * leaves 13S, S adds 13,000 ms, and 253 s formats as 04:13. Hours wrap at 24 through the
     * modulo.
     */
    public static String parseDuration(String duration){
        duration = duration.substring(2);

        Object duration_map[][] = new Object[][] { { "H", 60 * 60}, { "M", 60}, {"S", 1} };

        String value = null;
        int pos = 0;

        long val = 0;
        for(int i = 0; i < duration_map.length; i++){
            if((pos = duration.indexOf((String) duration_map[i][0])) == -1)
                continue;

            value = duration.substring(0, pos);
            val += Integer.parseInt(value) * (int) duration_map[i][1] * 1000;

            duration = duration.substring(value.length()+1);
        }

        int sec = (int) ((val / 1000) % 60);
        int min = (int) ((val / 1000) / 60 % 60);
        int hour = (int) ((val / 1000) / 3600 % 24);

        String result;

        if(hour > 0)
            result = String.format("%02d:%02d:%02d", hour, min, sec);
        else
            result = String.format("%02d:%02d", min, sec);


        return result;
    }


}
