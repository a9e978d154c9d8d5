/*
 * Robolectric tests check the app's launcher entry and its generated R class against the packaged
 * resources. The first test resolves the launcher intent and checks the activity, label, icon and
 * splash theme declared for it, then starts MainActivity and checks that its theme has moved off
 * the splash. The second test walks every nested R class by reflection and checks that each id
 * maps to the same name in both directions and that its value loads.
 */
package com.belsatra.vidoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  @Test
  public void launchStartsMainActivityThatGoesFromSplashToAppTheme() {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    // Setting the package limits resolution to this app's launcher activity.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.belsatra.vidoza");
    ResolveInfo info = pm.resolveActivity(launch, 0);
    assertEquals(MainActivity.class.getName(), info.activityInfo.name);
    assertEquals("Vidoza", info.loadLabel(pm).toString());
    assertEquals(R.mipmap.ic_launcher, info.getIconResource());
    assertEquals(R.style.Theme_App_SplashScreen, info.activityInfo.theme);

    // setup() drives the activity through onCreate, so its setTheme call has already replaced the
    // splash theme.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(activity.getColor(R.color.colorPrimary), value.data);
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    // After onCreate the window background must come from the app theme rather than the splash
    // background colour.
    assertNotEquals(R.color.splashscreen_background, value.resourceId);
  }

  @Test
  public void everyIdInRFindsItsResourceByIdAndByName() throws Exception {
    Resources res = RuntimeEnvironment.getApplication().getResources();
    for (Class<?> type : R.class.getClasses()) {
      String typeName = type.getSimpleName();
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // R fields replace the dots of style names with underscores, so Theme_App_SplashScreen is
        // looked up as Theme.App.SplashScreen.
        String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
        // getResourceName gives "package:type/name", and the split keeps the part after the
        // package.
        assertEquals(typeName + "/" + name, res.getResourceName(id).split(":")[1]);
        assertEquals(name, id, res.getIdentifier(name, typeName, "com.belsatra.vidoza"));
        switch (typeName) {
          case "string" -> assertFalse(name, res.getString(id).isEmpty());
          // Only checks that the value resolves, since a failed lookup throws.
          case "integer" -> res.getInteger(id);
          case "color" -> res.getColor(id, null);
          case "drawable", "mipmap" -> assertNotNull(name, res.getDrawable(id, null));
          case "raw" -> {
            // readInt reads the first four bytes as a big-endian int.
            int head = new DataInputStream(res.openRawResource(id)).readInt();
            if (name.contains("_fonts_")) assertEquals(name, 0x00010000, head);
          }
          // Any other type, styles included, is applied to a fresh theme.
          default -> res.newTheme().applyStyle(id, true);
        }
      }
    }
  }
}
