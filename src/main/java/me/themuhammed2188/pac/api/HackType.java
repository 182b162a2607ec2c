package me.themuhammed2188.pac.api;

/**
 * The checks, in the order of the plug-in's own list.
 */
public enum HackType {
    SPEED,
    CHAT_FILTER,
    PACKET_FLOOD,
    KILL_AURA,
    SNEAK,
    AIM
}
