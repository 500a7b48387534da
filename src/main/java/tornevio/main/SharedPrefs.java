/*
 * Stores two video paths and two integer sizes in a private shared-preferences file, one key for
 * each value. Getters return null for an unset path and 0 for an unset size, so callers cannot
 * tell a stored 0 from no value. Each setter writes its one key through its own editor.
 */
package tornevio.main;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    
    SharedPreferences prefs;
     
    public SharedPrefs(Context context) {
        // Every instance opens the same preferences file by name, so values set through one
        // instance are seen by all others.
        prefs = context.getSharedPreferences("videos_prfs", Context.MODE_PRIVATE);
    }
    public String getMovie1_path() {
        return prefs.getString("movie1_path", null);
    }
    public void setMovie1_path(String movie1_path) {
    	SharedPreferences.Editor edit = prefs.edit();
        edit.putString("movie1_path", movie1_path);
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here.
        edit.commit();
    }
    public String getMovie2_path() {
        return prefs.getString("movie2_path", null);
    }
    public void setMovie2_path(String movie2_path) {
    	SharedPreferences.Editor edit = prefs.edit();
        edit.putString("movie2_path", movie2_path);
        edit.commit();
    }
    public int getMovie1_size() {
        return prefs.getInt("movie1_size", 0);
    }
    public void setMovie1_size(int movie1_size) {
    	SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("movie1_size", movie1_size);
        edit.commit();
    }
    public int getMovie2_size() {
        return prefs.getInt("movie2_size", 0);
    }
    public void setMovie2_size(int movie2_size) {
    	SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("movie2_size", movie2_size);
        edit.commit();
    }
}
