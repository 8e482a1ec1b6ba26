/*
 * Declares an empty public class with no fields or methods.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_com_elvevex_tonghui_utils_httpUtils_MyOkHttpGlideModule {
}
