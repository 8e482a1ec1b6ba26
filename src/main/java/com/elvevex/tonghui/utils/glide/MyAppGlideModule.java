/*
 * Sets up Glide for the app, excluding the OkHttp integration module from registration and
 * disabling module discovery through the manifest.
 */
package com.elvevex.tonghui.utils.glide;

import com.bumptech.glide.annotation.Excludes;
import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.module.AppGlideModule;

@Excludes({OkHttpLibraryGlideModule.class})
public class MyAppGlideModule extends AppGlideModule {
  @Override
  public boolean isManifestParsingEnabled() {
    // Do not let Glide parse the manifest.
    return false;
  }
}
