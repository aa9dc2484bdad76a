/*
 * Loads key-value settings once, when constructed, from the bundled configuration.properties
 * asset. It answers string, boolean and colour lookups from that in-memory table, and keeps the
 * Context only to show a toast when a colour value cannot be parsed.
 */
package com.k2.mobile.presentation.settings;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.inject.Inject;

public class ApplicationSettings {

  private final Properties properties;
  private final Context    context;

  @Inject public ApplicationSettings(Context context) {
    properties = new Properties();
    this.context = context;
    // Both readers are closed by try-with-resources. If the asset cannot be opened or read, the
    // error is printed and later lookups see an empty or partly filled table.
    try (InputStreamReader inputStream = new InputStreamReader(context.getAssets().open("configuration.properties"));
         BufferedReader bufferedReader = new BufferedReader(inputStream)) {

      properties.load(bufferedReader);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public boolean getBooleanProperty(String propertyName) {
    // The comparison ignores case, so "TRUE" gives true and "yes" gives false. The key must be
    // present in the file.
    return properties.getProperty(propertyName).equalsIgnoreCase("true");
  }

  public String getProperty(String propertyName) {
    return properties.getProperty(propertyName);
  }

  public int getColorProperty(String propertyName) {
    int result;
    try {
      result = Color.parseColor(properties.getProperty(propertyName));
    } catch (Exception ex) {
      Toast.makeText(context, "Incorrect Value in Configuration for " + propertyName, Toast.LENGTH_LONG).show();
      result = Color.parseColor("#ffffff");
    }

    return result;
  }
}
