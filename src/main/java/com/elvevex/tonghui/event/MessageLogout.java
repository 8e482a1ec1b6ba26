package com.elvevex.tonghui.event;

/**
 * EventBus event posted when the member logs out.
 */
public class MessageLogout {
}
