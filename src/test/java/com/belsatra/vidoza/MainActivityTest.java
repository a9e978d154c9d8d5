package com.belsatra.vidoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.TypedValue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launcherStartsMainActivityThatGoesFromSplashToAppTheme() {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.belsatra.vidoza");
    ResolveInfo info = pm.resolveActivity(launch, 0);
    assertEquals(MainActivity.class.getName(), info.activityInfo.name);
    assertEquals("Vidoza", info.loadLabel(pm).toString());
    assertEquals(R.mipmap.ic_launcher, info.getIconResource());
    assertEquals(R.style.Theme_App_SplashScreen, info.activityInfo.theme);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    TypedValue value = new TypedValue();
    activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
    assertEquals(activity.getColor(R.color.colorPrimary), value.data);
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    assertNotEquals(R.color.splashscreen_background, value.resourceId);
  }
}
