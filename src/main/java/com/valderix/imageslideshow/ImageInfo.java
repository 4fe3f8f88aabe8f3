package com.valderix.imageslideshow;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One image found by the folder scan: its file name and its document URI.
 */
public class ImageInfo implements Serializable {

    private final int id;
    private final String filename;
    private final String uri;

    public ImageInfo(int id, String filename, String uri) {
        this.id = id;
        this.filename = filename;
        this.uri = uri;
    }

    public String getFilename() {
        return filename;
    }

    public String getUri() {
        return uri;
    }

    public static final Comparator<ImageInfo> FilenameComparator = new Comparator<ImageInfo>() {
        @Override
        public int compare(ImageInfo a, ImageInfo b) {
            return a.filename.compareTo(b.filename);
        }
    };
}
