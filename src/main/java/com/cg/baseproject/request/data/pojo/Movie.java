/*
 * Public-field holder for one movie record, with nested holders for its image links by size and
 * its rating numbers; field names double as JSON keys under default Gson naming.
 */
package com.cg.baseproject.request.data.pojo;

public class Movie {
    public String collect_count;
    public MovieImage images;
    public String original_title;
    public Rate rating;
    public String subtype;
    public String title;
    public String year;

    public static class MovieImage {
        public String large;
        public String medium;
        public String small; //图片

    }

    public static class Rate {
        public float average;
        public int max;
        public int min;
        public String stars;
    }
}
