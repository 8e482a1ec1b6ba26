/*
 * Contract for items that expose title and content text.
 */
package com.elvevex.tonghui.model.entity;

public interface GuideBean {
    String getTitle();

    String getContent();
}
