/*
 * Connects Glide's startup to the app's two modules. The constructor creates the app module once
 * and logs both modules when the "Glide" tag is loggable at DEBUG. Builder options and the
 * manifest-parsing choice come only from the app module. Component registration runs the OkHttp
 * library module first and then the app module on the same registry.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.elvevex.tonghui.utils.glide.MyAppGlideModule;
import com.elvevex.tonghui.utils.httpUtils.MyOkHttpGlideModule;

import java.util.HashSet;
import java.util.Set;

/**
 * Written as Glide's annotation processor generates it for the app module MyAppGlideModule and the
 * library module MyOkHttpGlideModule (indexed by GlideIndexer_GlideModule_..._MyOkHttpGlideModule).
 * Glide 4.12 loads this class by name with its Context constructor.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: com.elvevex.tonghui.utils.glide.MyAppGlideModule");
      Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.elvevex.tonghui.utils.httpUtils.MyOkHttpGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    // Runs before the app module, so anything the app module registers on this registry is added
    // afterwards.
    new MyOkHttpGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    Set<Class<?>> excludedClasses = new HashSet<Class<?>>();
    // Excluding the stock OkHttp3 integration module keeps Glide from registering it alongside
    // MyOkHttpGlideModule.
    excludedClasses.add(com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule.class);
    return excludedClasses;
  }
}
