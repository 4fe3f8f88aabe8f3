package com.valderix.imageslideshow.data;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import java.io.Serializable;
import java.util.ArrayList;

@Entity(tableName = "slideshow", indices = {@Index(value = "id", unique = true)})
public class SlideShowEntry implements Serializable {
    // 0 means the entry is not yet stored: the insert turns 0 into NULL so the database picks the
    // key.
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String description;
    // The list is kept in a single text column through ListStringConverter, not in a table of its
    // own.
    @TypeConverters({ListStringConverter.class})
    private ArrayList<String> folderlist;
    private int foldertype;
    private int slideshowdelay;
    // This and the other boolean fields are saved as integers, 1 or 0.
    private boolean enableloop;
    private boolean enablerandom;
    private int imagefitfill;
    private boolean showfilename;
    private int pin;

    // constructor to set all the values, will set the value of id
    public SlideShowEntry(int id, String title, String description,
                          ArrayList<String> folderlist,
                          int foldertype, int slideshowdelay,
                          boolean enableloop, boolean enablerandom,
                          int imagefitfill,
                          boolean showfilename,
                          int pin) {
        // Every field is set from its argument, including id, so an entry read from the database
        // keeps its key.
        this.id = id;
        this.title = title;
        this.description = description;
        this.folderlist = folderlist;
        this.foldertype = foldertype;
        this.slideshowdelay = slideshowdelay;
        this.enableloop = enableloop;
        this.enablerandom = enablerandom;
        this.imagefitfill = imagefitfill;
        this.showfilename = showfilename;
        this.pin = pin;
    }

    //constructor to set all values, will not set the value of id
    @Ignore
    public SlideShowEntry(String title, String description,
                          ArrayList<String> folderlist,
                          int foldertype, int slideshowdelay,
                          boolean enableloop, boolean enablerandom,
                          int imagefitfill,
                          boolean showfilename,
                          int pin) {
        // id is never assigned here, so it keeps Java's default of 0 until an insert gives the row
        // a real key.
        this.title = title;
        this.description = description;
        this.folderlist = folderlist;
        this.foldertype = foldertype;
        this.slideshowdelay = slideshowdelay;
        this.enableloop = enableloop;
        this.enablerandom = enablerandom;
        this.imagefitfill = imagefitfill;
        this.showfilename = showfilename;
        this.pin = pin;
    }

    public int getId() {
        return id;
    }

    // Update and delete find their row by this value, so changing it points those calls at a
    // different row.
    public void setId(int id) {
        this.id = id;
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

    public void setDescription(String description) {
        this.description = description;
    }

    // Returns the stored list object itself, so changes made to it change this entry too.
    public ArrayList<String> getFolderlist() {
        return folderlist;
    }

    public void setFolderlist(ArrayList<String> folderlist) {
        this.folderlist = folderlist;
    }

    public int getFoldertype() {
        return foldertype;
    }

    public void setFoldertype(int foldertype) {
        this.foldertype = foldertype;
    }

    public int getSlideshowdelay() {
        return slideshowdelay;
    }

    public void setSlideshowdelay(int slideshowdelay) {
        this.slideshowdelay = slideshowdelay;
    }

    public boolean isEnableloop() {
        return enableloop;
    }

    public void setEnableloop(boolean enableloop) {
        this.enableloop = enableloop;
    }

    public boolean isEnablerandom() {
        return enablerandom;
    }

    public void setEnablerandom(boolean enablerandom) {
        this.enablerandom = enablerandom;
    }

    public int getImagefitfill() {
        return imagefitfill;
    }

    public void setImagefitfill(int imagefitfill) {
        this.imagefitfill = imagefitfill;
    }

    public boolean isShowfilename() {
        return showfilename;
    }

    public void setShowfilename(boolean showfilename) {
        this.showfilename = showfilename;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }
}
