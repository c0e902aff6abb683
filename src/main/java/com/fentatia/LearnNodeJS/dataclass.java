/*
 * Wraps one private SharedPreferences file with typed write overloads that each commit at once, a
 * read method that picks the getter from a type code, and a helper that reads a raw resource into
 * a String; it also holds a static counter shared across the app.
 */
package com.fentatia.LearnNodeJS;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class dataclass {
    /**
     * Static, so one value is shared by every instance; TutorialWebView reads it when deciding on
     * a back-press ad.
     */
    public static int counter = 0;
    private final String FILENAME = "vrpme";
    private SharedPreferences preferences;
    private Context ctx;
    /**
     * One editor is reused by every write; each write commits synchronously before returning.
     */
    private SharedPreferences.Editor writer;
    /**
     * Type codes passed to read to choose which getter to call.
     */
    final public static int INTEGER=1;
    final public static int FLOAT = 2;
    final public static int LONG=3;
    final public static int BOOLEAN = 4;
    final public static int STRING = 5;

    public dataclass(Context c) {
        this.ctx = c;
        preferences = ctx.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
        writer = preferences.edit();
    }

    public void write(String name,int data){
        writer.putInt(name,data);
        writer.commit();
    }
    public void write(String name,float data){
        writer.putFloat(name,data);
        writer.commit();
    }
    public void write(String name, String data){
        writer.putString(name,data);
        writer.commit();
    }
    public void write(String name,long data){
        writer.putLong(name, data);
        writer.commit();
    }
    public void write(String name,boolean data){
        writer.putBoolean(name,data);
        writer.commit();
    }

    /**
     * Missing keys give 0, 0f, "", 0L or false by type; an unknown type code returns a plain
     * Object, so callers must cast to the type they asked for.
     */
    public Object read(String name,int dtype){
        Object data = new Object();
        if(dtype==INTEGER)
        {
            data = preferences.getInt(name,0);
        }
        else if(dtype==FLOAT)
        {
            data = preferences.getFloat(name,0);
        }
        else if(dtype==STRING)
        {
            data = preferences.getString(name,"");
        }
        else if(dtype==LONG)
        {
            data = preferences.getLong(name,0);
        }
        else if(dtype==BOOLEAN)
        {
            data = preferences.getBoolean(name,false);
        }
        return data;
    }
    /**
     * Each line is appended with a newline, so non-empty content ends with one; an IOException
     * returns an error message string instead of throwing.
     */
    public String Readfile(int id)
    {
        InputStream ins = ctx.getResources().openRawResource(id);
        InputStreamReader reader = new InputStreamReader(ins);
        BufferedReader buffer = new BufferedReader(reader);
        String line;
        StringBuffer buff = new StringBuffer(8000);
        try
        {
            while((line=buffer.readLine())!=null)
                buff.append(line+"\n");
            return buff.toString();
        }catch (IOException e)
        {
            return "Error in reading file "+e.getMessage();
        }finally
        {
            try
            {
                // Closing the BufferedReader also closes the reader and stream it wraps.
                buffer.close();
            }catch (IOException e)
            {
            }
        }
    }
}
