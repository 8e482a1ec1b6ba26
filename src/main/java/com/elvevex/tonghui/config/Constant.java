package com.elvevex.tonghui.config;

import com.elvevex.tonghui.BuildConfig;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * Base that the relative image paths of the server (for example "200_150/201503/x.jpg") are
     * appended to. Images are served from the same server as the API, so this is the API base
     * URL: the system property tonghui.server.base when set, otherwise BuildConfig.SERVER_BASE_URL.
     * It is read once, when this class is first used.
     */
    public static final String URL_IMAGE = System.getProperty("tonghui.server.base", BuildConfig.SERVER_BASE_URL);
}
