/*
 * Empty abstract root of the page cache types.
 */
package com.elvevex.tonghui.cache;

public abstract class Cache {
}
