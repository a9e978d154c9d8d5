// A plain android.app.Activity stands in for the React Native activity, which is not built here.
package com.belsatra.vidoza;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The splash theme, set in the manifest, gives way to the app's theme.
    setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);
  }
}
